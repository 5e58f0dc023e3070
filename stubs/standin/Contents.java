/*
 * The stand-in's mob.php content routes (see StandInServer): content detail, favourites,
 * bookmarks, comments and hit counts, in the envelope the older API used ({"code":"0","data":...}).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.Articles.find;
import static standin.Articles.newestFirst;
import static standin.Articles.select;
import static standin.StandInServer.MOB;
import static standin.StandInServer.page;

final class Contents {
	private Contents() {
	}

	static JSONObject mobOk(Object data) {
		JSONObject jo = new JSONObject(true);
		jo.put("code", "0");
		jo.put("message", "");
		jo.put("data", data);
		return jo;
	}

	static JSONObject mobErr(String message) {
		JSONObject jo = new JSONObject(true);
		JSONObject data = new JSONObject();
		data.put("message", message);
		jo.put("code", "1");
		jo.put("message", message);
		jo.put("data", data);
		return jo;
	}

	static JSONObject lists(JSONArray list) {
		JSONObject data = new JSONObject();
		data.put("lists", list);
		return data;
	}

	static String route(String c, String a) {
		return "/mob.php?c=" + c + "&a=" + a;
	}

	/** The user's records (favourites or bookmarks) as content rows, each with its record id. */
	static JSONArray records(JSONObject db, JSONArray records, JSONObject user, String idField) {
		JSONArray out = new JSONArray();
		for (Object o : newestFirstBy(select(records, r -> r.getString("user_mobile").equals(user.getString("mobile"))), "id")) {
			JSONObject r = (JSONObject) o;
			JSONObject row = find(db.getJSONArray("contents"), r.getString("contentid")).clone();
			row.remove("content");
			row.put("contentid", row.getString("id"));
			row.put(idField, r.getString("id"));
			row.put("nowtime", r.getString("nowtime"));
			out.add(row);
		}
		return out;
	}

	static String nextId(JSONArray records) {
		long max = 0;
		for (int i = 0; i < records.size(); i++)
			max = Math.max(max, records.getJSONObject(i).getLongValue("id"));
		return String.valueOf(max + 1);
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		JSONArray contents = db.getJSONArray("contents");
		JSONArray favorites = db.getJSONArray("favorites");
		JSONArray bookmarks = db.getJSONArray("bookmarks");
		JSONArray comments = db.getJSONArray("content_comments");
		s.route(MOB, route("index", "show"), req -> {
			JSONObject c = find(contents, req.param("id"));
			if (c == null)
				return mobErr("内容不存在");
			c.put("hits", c.getIntValue("hits") + 1);
			JSONObject user = Users.byAuth(db, req.param("auth"));
			JSONObject out = c.clone();
			JSONArray fav = user == null ? new JSONArray()
					: select(favorites, f -> f.getString("contentid").equals(c.getString("id")) && f.getString("user_mobile").equals(user.getString("mobile")));
			out.put("ifinfavorite", fav.isEmpty() ? 0 : fav.getJSONObject(0).getLongValue("id"));
			return out;
		});
		s.route(MOB, route("member", "addfavorite"), req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return mobErr("请先登录");
			if (find(contents, req.param("id")) == null)
				return mobErr("内容不存在");
			JSONObject f = new JSONObject(true);
			f.put("id", nextId(favorites));
			f.put("user_mobile", user.getString("mobile"));
			f.put("contentid", req.param("id"));
			f.put("catid", req.param("catid"));
			favorites.add(f);
			JSONObject data = new JSONObject();
			data.put("ifinfavorite", f.getString("id"));
			return mobOk(data);
		});
		// 收藏列表 and 删除收藏 share one address: a request with a record id deletes it
		s.route(MOB, route("member", "favorite"), req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return mobErr("请先登录");
			if (req.param("id") != null) {
				if (!favorites.removeIf(f -> ((JSONObject) f).getString("id").equals(req.param("id")) && ((JSONObject) f).getString("user_mobile").equals(user.getString("mobile"))))
					return mobErr("收藏不存在");
				return mobOk(null);
			}
			return mobOk(lists(page(records(db, favorites, user, "ifinfavorite"), req.intParam("page", 1), req.intParam("pagesize", 15))));
		});
		s.route(MOB, route("member", "bookmark"), req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return mobErr("请先登录");
			if (req.param("id") != null) {
				if (!bookmarks.removeIf(b -> ((JSONObject) b).getString("id").equals(req.param("id")) && ((JSONObject) b).getString("user_mobile").equals(user.getString("mobile"))))
					return mobErr("记录不存在");
				return mobOk(null);
			}
			return mobOk(lists(page(records(db, bookmarks, user, "id"), req.intParam("page", 1), req.intParam("pagesize", 15))));
		});
		s.route(MOB, route("cditvcomment", "init2"), req -> {
			JSONArray list = new JSONArray();
			for (Object o : newestFirstBy(select(comments, c -> c.getString("commentid").equals(req.param("commentid"))), "creat_at")) {
				JSONObject c = (JSONObject) o;
				JSONObject user = Users.byMobile(db, c.getString("user_mobile"));
				JSONObject r = new JSONObject(true);
				r.put("id", c.getString("id"));
				r.put("username", user == null ? "" : user.getString("realname"));
				r.put("avatar", user == null ? "" : user.getString("avatar"));
				r.put("content", c.getString("content"));
				r.put("creat_at", c.getLongValue("creat_at"));
				list.add(r);
			}
			return mobOk(lists(page(list, req.intParam("page", 1), req.intParam("pagesize", 15))));
		});
		s.route(MOB, route("cditvcomment", "post"), req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return mobErr("请先登录");
			if (req.param("content") == null || req.param("content").trim().isEmpty())
				return mobErr("评论内容不能为空");
			JSONObject c = new JSONObject(true);
			c.put("id", nextId(comments));
			c.put("commentid", req.param("key"));
			c.put("user_mobile", user.getString("mobile"));
			c.put("content", req.param("content"));
			c.put("direction", req.intParam("direction", 0));
			c.put("reply_to", req.param("id"));
			c.put("creat_at", System.currentTimeMillis() / 1000);
			comments.add(c);
			return mobOk(null);
		});
		s.route(MOB, route("index", "listclick"), req -> {
			JSONObject c = find(contents, req.param("id"));
			if (c == null)
				return mobErr("内容不存在");
			c.put("hits", c.getIntValue("hits") + 1);
			return mobOk(null);
		});
	}

	static JSONArray newestFirstBy(JSONArray list, String field) {
		JSONArray out = new JSONArray(list);
		out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue(field), ((JSONObject) a).getLongValue(field)));
		return out;
	}
}
