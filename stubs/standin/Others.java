/*
 * The stand-in's other routes (see StandInServer): new dishes and sales, the user's delivery
 * addresses, prize exchanges, and the weather service (a plain stand-in answering each city's
 * stored forecast, 成都 when none is named).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.Articles.find;
import static standin.Articles.newestFirst;
import static standin.Articles.select;
import static standin.Contents.nextId;
import static standin.StandInServer.PARTNER;
import static standin.StandInServer.USER;
import static standin.StandInServer.err;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.Topics.fun;
import static standin.Topics.funErr;

final class Others {
	static final String WWW = "www.newsapp.example";

	private Others() {
	}

	static JSONObject detail(JSONObject item) {
		JSONObject d = new JSONObject(true);
		for (String k : new String[] { "id", "title", "content", "paths", "now_price", "start_time", "end_time" })
			d.put(k, item.get(k));
		return d;
	}

	static JSONObject withMessage(JSONObject reply, String message) {
		reply.put("message", message);
		return reply;
	}

	static JSONArray addressesOf(JSONObject db, JSONObject user) {
		JSONArray out = new JSONArray();
		for (Object o : select(db.getJSONArray("addresses"), a -> a.getString("user_mobile").equals(user.getString("mobile")))) {
			JSONObject a = ((JSONObject) o).clone();
			a.remove("user_mobile");
			out.add(a);
		}
		return out;
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		JSONArray recommends = db.getJSONArray("recommends");
		JSONArray sales = db.getJSONArray("sales");
		JSONArray addresses = db.getJSONArray("addresses");
		s.route(PARTNER, "/api/rtmenu/recommend", req -> ok(page(newestFirst(recommends), req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/rtsale/lists", req -> ok(page(newestFirst(sales), req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/rtmenu/recommendDetail", req -> {
			JSONObject item = find(recommends, req.param("id"));
			return item == null ? err(404, "菜品不存在") : ok(detail(item));
		});
		s.route(PARTNER, "/api/rtsale/detail", req -> {
			JSONObject item = find(sales, req.param("id"));
			return item == null ? err(404, "活动不存在") : ok(detail(item));
		});
		s.route(USER, "/api/2/address/ls", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			return user == null ? Users.notLoggedIn() : ok(addressesOf(db, user));
		});
		s.route(USER, "/api/2/address/add", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			boolean first = addressesOf(db, user).isEmpty();
			if (req.intParam("is_default", 0) == 1 || first)
				for (Object o : select(addresses, a -> a.getString("user_mobile").equals(user.getString("mobile"))))
					((JSONObject) o).put("is_default", false);
			JSONObject a = new JSONObject(true);
			a.put("id", nextId(addresses));
			a.put("user_mobile", user.getString("mobile"));
			a.put("name", req.param("name"));
			a.put("mobile", req.param("mobile"));
			a.put("address", req.param("address"));
			a.put("is_default", req.intParam("is_default", 0) == 1 || first);
			addresses.add(a);
			JSONObject reply = a.clone();
			reply.remove("user_mobile");
			return withMessage(ok(reply), "添加成功");
		});
		s.route(USER, "/api/2/address/delete", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			boolean removed = addresses.removeIf(a -> ((JSONObject) a).getString("id").equals(req.param("uoid"))
					&& ((JSONObject) a).getString("user_mobile").equals(user.getString("mobile")));
			return removed ? withMessage(ok(null), "删除成功") : err(404, "地址不存在");
		});
		s.route(USER, "/api/2/address/setDefault", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONArray mine = select(addresses, a -> a.getString("user_mobile").equals(user.getString("mobile")));
			if (select(mine, a -> a.getString("id").equals(req.param("uoid"))).isEmpty())
				return err(404, "地址不存在");
			for (Object o : mine)
				((JSONObject) o).put("is_default", ((JSONObject) o).getString("id").equals(req.param("uoid")));
			return ok(null);
		});
		s.route(StandInServer.FUN, "/award/exchange", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return funErr("请先登录");
			String uoid = req.param("uoid");
			if (!"0".equals(uoid) && select(addresses, a -> a.getString("id").equals(uoid) && a.getString("user_mobile").equals(user.getString("mobile"))).isEmpty())
				return funErr("收货地址不存在");
			JSONObject e = new JSONObject(true);
			e.put("user_mobile", user.getString("mobile"));
			for (String k : new String[] { "phone", "fa_id", "frig_id", "uoid" })
				e.put(k, req.param(k));
			db.getJSONArray("exchanges").add(e);
			return fun(new JSONObject());
		});
		s.route(WWW, "/webservice/weather/data.php", req -> {
			String city = req.query.get("city");
			JSONObject forecast = db.getJSONObject("weather").getJSONObject(city == null || city.isEmpty() ? "成都" : city);
			return forecast == null ? new JSONObject() : forecast;
		});
	}
}
