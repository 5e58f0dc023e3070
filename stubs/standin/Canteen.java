/*
 * The stand-in's canteen routes (see StandInServer): weekly menus, dishes, chefs and their likes,
 * ratings, orders (with last week's best sellers counted from them), suggestions and the survey.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.Articles.find;
import static standin.Articles.newestFirst;
import static standin.Articles.select;
import static standin.StandInServer.PARTNER;
import static standin.StandInServer.err;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Canteen {
	private Canteen() {
	}

	/** This week's Monday 00:00, unix seconds. */
	static long thisMonday() {
		return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** The order as stored: lines {food, price, number} from the dishes sent as {id, num}, and its total. */
	static JSONObject order(JSONObject db, JSONObject user, JSONObject o, JSONArray lines) {
		JSONArray detail = new JSONArray();
		double total = 0;
		for (int i = 0; i < lines.size(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject dish = find(db.getJSONArray("dishes"), line.getString("id"));
			int num = line.getIntValue("num");
			if (dish == null || num < 1)
				continue;
			JSONObject l = new JSONObject(true);
			l.put("food", dish.getString("title"));
			l.put("price", dish.getString("price"));
			l.put("number", num);
			l.put("dish_id", dish.getString("id"));
			detail.add(l);
			total += dish.getDoubleValue("price") * num;
		}
		o.put("user_name", user.getString("realname"));
		o.put("user_phone", user.getString("mobile"));
		o.put("price", Math.round(total * 100) / 100.0);
		o.put("detail", detail);
		return o;
	}

	static int likes(JSONObject db, String workerId) {
		return select(db.getJSONArray("likes"), l -> l.getString("worker_id").equals(workerId)).size();
	}

	static boolean liked(JSONObject db, JSONObject user, String workerId) {
		return user != null && !select(db.getJSONArray("likes"),
				l -> l.getString("worker_id").equals(workerId) && l.getString("user_mobile").equals(user.getString("mobile"))).isEmpty();
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		JSONArray dishes = db.getJSONArray("dishes");
		JSONArray workers = db.getJSONArray("workers");
		JSONArray orders = db.getJSONArray("orders");
		for (int i = 0; i < orders.size(); i++) {
			JSONObject o = orders.getJSONObject(i);
			o.put("create_time", thisMonday() - o.getLongValue("weeks_ago") * 7 * 86400 + o.getLongValue("hour") * 3600);
			order(db, Users.byMobile(db, o.getString("user_mobile")), o, o.getJSONArray("detail"));
		}
		s.route(PARTNER, "/api/rtmenu/weekMenu", req -> {
			JSONArray menus = select(db.getJSONArray("week_menus"), m -> m.getIntValue("area") == req.intParam("area", 1)
					&& m.getString("week").equals(req.param("week")) && m.getIntValue("is_d") == req.intParam("is_d", 0));
			JSONObject data = new JSONObject(true);
			for (String meal : new String[] { "breakfast", "lunch", "dinner" }) {
				JSONArray items = new JSONArray();
				if (!menus.isEmpty())
					for (Object id : menus.getJSONObject(0).getJSONArray(meal)) {
						JSONObject dish = find(dishes, (String) id);
						JSONObject it = new JSONObject(true);
						it.put("id", dish.getString("id"));
						it.put("title", dish.getString("title"));
						it.put("price", dish.getString("price"));
						it.put("thumb", dish.getString("imgUrl"));
						items.add(it);
					}
				data.put(meal, items);
			}
			return ok(data);
		});
		s.route(PARTNER, "/api/rtmenu/menuDetail", req -> {
			JSONObject dish = find(dishes, req.param("id"));
			if (dish == null)
				return err(404, "菜品不存在");
			JSONObject d = new JSONObject(true);
			for (String k : new String[] { "id", "title", "price", "paths", "content", "worker_id" })
				d.put(k, dish.get(k));
			JSONObject w = find(workers, dish.getString("worker_id"));
			if (w != null) {
				d.put("worker_name", w.getString("worker_name"));
				d.put("img_path", w.getString("img_path"));
				d.put("intro", w.getString("intro"));
				d.put("status", liked(db, Users.byAuth(db, req.param("auth")), w.getString("id")) ? 1 : 0);
				d.put("sup_number", String.valueOf(likes(db, w.getString("id"))));
			}
			return ok(d);
		});
		s.route(PARTNER, "/api/rtworker/workertype", req -> ok(db.getJSONArray("worker_types")));
		s.route(PARTNER, "/api/rtworker/weekStar", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			JSONArray list = new JSONArray();
			for (Object o : select(workers, w -> w.getString("type").equals(req.param("type_id")))) {
				JSONObject w = (JSONObject) o;
				JSONObject r = new JSONObject(true);
				for (String k : new String[] { "id", "worker_name", "img_path", "intro", "post" })
					r.put(k, w.get(k));
				r.put("is_sup", liked(db, user, w.getString("id")) ? 1 : 0);
				r.put("total", String.valueOf(likes(db, w.getString("id"))));
				list.add(r);
			}
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/rtworker/sup", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			if (find(workers, req.param("worker_id")) == null)
				return err(404, "员工不存在");
			if (liked(db, user, req.param("worker_id")))
				return err(20401, "您已经为他点过赞了");
			JSONObject l = new JSONObject(true);
			l.put("user_mobile", user.getString("mobile"));
			l.put("worker_id", req.param("worker_id"));
			l.put("area", req.intParam("area", 1));
			db.getJSONArray("likes").add(l);
			return ok(null);
		});
		s.route(PARTNER, "/api/rtorder/getMenu", req -> {
			int area = req.intParam("area", 1);
			JSONArray list = new JSONArray();
			for (Object o : select(dishes, d -> d.getJSONArray("areas").contains(area)))
				list.add(dishRow((JSONObject) o));
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/rtorder/sellHot", req -> {
			int area = req.intParam("area", 1);
			long to = thisMonday();
			long from = to - 7 * 86400;
			Map<String, Integer> sold = new LinkedHashMap<String, Integer>();
			for (Object o : select(orders, x -> x.getIntValue("area") == area && x.getLongValue("create_time") >= from && x.getLongValue("create_time") < to))
				for (Object l : ((JSONObject) o).getJSONArray("detail"))
					sold.merge(((JSONObject) l).getString("dish_id"), ((JSONObject) l).getIntValue("number"), Integer::sum);
			JSONArray list = new JSONArray();
			sold.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
					.forEach(e -> list.add(dishRow(find(dishes, e.getKey()))));
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/rtorder/add", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONArray lines = req.body.getJSONArray("menu");
			if (lines == null || lines.isEmpty())
				return err(20501, "尚未订餐");
			JSONObject o = new JSONObject(true);
			o.put("id", String.valueOf(orders.size() + 1));
			o.put("user_mobile", user.getString("mobile"));
			o.put("area", req.intParam("area", 1));
			o.put("repast_name", req.param("repast_name"));
			o.put("repast_phone", req.param("repast_phone"));
			o.put("company", req.param("company"));
			o.put("create_time", now());
			orders.add(order(db, user, o, lines));
			return ok(null);
		});
		s.route(PARTNER, "/api/rtorder/myorder", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONArray mine = newestFirst(select(orders, o -> o.getString("user_mobile").equals(user.getString("mobile"))));
			JSONArray list = new JSONArray();
			for (Object o : mine)
				list.add(orderReply((JSONObject) o));
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/rtorder/detail", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONObject o = find(orders, req.param("id"));
			if (o == null || !o.getString("user_mobile").equals(user.getString("mobile")))
				return err(404, "订单不存在");
			return ok(orderReply(o));
		});
		s.route(PARTNER, "/api/rtmenu/gradeList", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			int area = req.intParam("area", 1);
			JSONArray list = new JSONArray();
			for (Object o : select(dishes, d -> d.getJSONArray("areas").contains(area))) {
				JSONObject dish = (JSONObject) o;
				JSONArray grades = select(db.getJSONArray("ratings"), r -> r.getString("dish_id").equals(dish.getString("id")));
				JSONObject r = new JSONObject(true);
				r.put("id", dish.getString("id"));
				r.put("title", dish.getString("title"));
				r.put("price", dish.getString("price"));
				r.put("img_path", dish.getString("imgUrl"));
				r.put("avg", grades.isEmpty() ? "" : String.format("%.1f", grades.stream().mapToInt(g -> ((JSONObject) g).getIntValue("grade")).average().getAsDouble()));
				r.put("is_com", user != null && grades.stream().anyMatch(g -> ((JSONObject) g).getString("user_mobile").equals(user.getString("mobile"))) ? 1 : 0);
				list.add(r);
			}
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/rtmenu/com", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			if (find(dishes, req.param("id")) == null)
				return err(404, "菜品不存在");
			int grade = req.intParam("grade", 0);
			if (grade < 1 || grade > 5)
				return err(20601, "请选择评分");
			if (!select(db.getJSONArray("ratings"), r -> r.getString("dish_id").equals(req.param("id")) && r.getString("user_mobile").equals(user.getString("mobile"))).isEmpty())
				return err(20602, "您已经为此菜品评过分了");
			JSONObject r = new JSONObject(true);
			r.put("user_mobile", user.getString("mobile"));
			r.put("dish_id", req.param("id"));
			r.put("grade", grade);
			db.getJSONArray("ratings").add(r);
			return ok(null);
		});
		s.route(PARTNER, "/api/rtsuggest/add", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			if (req.param("content") == null || req.param("content").trim().isEmpty())
				return err(20701, "意见内容不能为空");
			JSONObject f = new JSONObject(true);
			f.put("user_mobile", user.getString("mobile"));
			f.put("type", req.intParam("type", 1));
			f.put("content", req.param("content"));
			f.put("area", req.intParam("area", 1));
			db.getJSONArray("canteen_suggestions").add(f);
			return ok(null);
		});
		s.route(PARTNER, "/api/survey/index", req -> ok(db.getJSONArray("survey")));
		s.route(PARTNER, "/api/survey/post", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONArray items = req.body.getJSONArray("items");
			for (Object q : db.getJSONArray("survey"))
				if (items == null || select(items, i -> i.getString("name").equals(((JSONObject) q).getString("name"))).isEmpty())
					return err(20801, "请为 " + ((JSONObject) q).getString("title") + " 选择满意度");
			JSONObject a = new JSONObject(true);
			a.put("user_mobile", user.getString("mobile"));
			a.put("area", req.intParam("area", 1));
			a.put("items", items);
			db.getJSONArray("survey_answers").add(a);
			return ok(null);
		});
		s.route(PARTNER, "/api/rtcontent/source", req -> content(db.getString("food_source")));
		s.route(PARTNER, "/api/rtcontent/survey", req -> content(db.getString("survey_description")));
	}

	static JSONObject content(String text) {
		JSONObject d = new JSONObject();
		d.put("content", text);
		return ok(d);
	}

	static JSONObject dishRow(JSONObject dish) {
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "id", "title", "price", "imgUrl" })
			r.put(k, dish.get(k));
		return r;
	}

	static JSONObject orderReply(JSONObject o) {
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "id", "create_time", "price", "user_name", "user_phone", "company", "repast_name", "repast_phone", "detail" })
			r.put(k, o.get(k));
		r.put("area", String.valueOf(o.getIntValue("area")));
		return r;
	}
}
