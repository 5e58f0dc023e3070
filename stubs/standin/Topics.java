/*
 * The stand-in's topic, video and room routes (see StandInServer): column content lists and topic
 * pages, the menu tree, play addresses, programme lists, and the shake game (plain stand-in of the
 * game server: each shake draws the room's next prize in turn).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.Articles.select;
import static standin.Contents.lists;
import static standin.Contents.mobErr;
import static standin.Contents.mobOk;
import static standin.Contents.newestFirstBy;
import static standin.Contents.route;
import static standin.StandInServer.FUN;
import static standin.StandInServer.MOB;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Topics {
	static final String SYS = "sys.newsapp.example";

	private Topics() {
	}

	static JSONObject category(JSONObject db, String catid) {
		for (Object o : db.getJSONArray("content_categories"))
			if (((JSONObject) o).getString("catid").equals(catid))
				return (JSONObject) o;
		return null;
	}

	static JSONArray contentsOf(JSONObject db, String catid) {
		JSONArray out = new JSONArray();
		for (Object o : newestFirstBy(select(db.getJSONArray("contents"), c -> c.getString("catid").equals(catid)), "updatetime")) {
			JSONObject row = ((JSONObject) o).clone();
			row.remove("content");
			out.add(row);
		}
		return out;
	}

	static JSONObject fun(Object data) {
		JSONObject jo = new JSONObject(true);
		jo.put("result", "1");
		jo.put("data", data);
		return jo;
	}

	static JSONObject funErr(String message) {
		JSONObject jo = new JSONObject(true);
		JSONObject data = new JSONObject();
		data.put("message", message);
		jo.put("result", "0");
		jo.put("data", data);
		return jo;
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		s.route(MOB, route("index", "lists"), req -> {
			JSONObject cat = category(db, req.param("catid"));
			if (cat == null)
				return mobErr("栏目不存在");
			JSONObject data = lists(page(contentsOf(db, cat.getString("catid")), req.intParam("page", 1), req.intParam("pagesize", 15)));
			data.put("nowcat", cat);
			return mobOk(data);
		});
		s.route(MOB, route("index", "category_index"), req -> {
			JSONObject cat = category(db, req.param("catid"));
			if (cat == null)
				return mobErr("栏目不存在");
			int num = req.intParam("_ck_c_num", 4);
			JSONArray children = new JSONArray();
			for (Object o : select(db.getJSONArray("content_categories"), c -> cat.getString("catid").equals(c.getString("parentid")))) {
				JSONObject child = ((JSONObject) o).clone();
				child.put("lists", page(contentsOf(db, child.getString("catid")), 1, num));
				children.add(child);
			}
			JSONObject data = new JSONObject(true);
			data.put("now", cat);
			data.put("children", children);
			return mobOk(data);
		});
		s.route(SYS, "/api/menu/tree", req -> {
			JSONObject data = new JSONObject();
			JSONArray tree = db.getJSONObject("menu_tree").getJSONArray(req.param("menu_id"));
			data.put("children", tree == null ? new JSONArray() : tree);
			return ok(data);
		});
		s.route(MOB, route("cditvplay", "getvideourl"), req -> playUrl(db, req.param("id")));
		s.route(MOB, route("cditvplay", "getliveurl"), req -> playUrl(db, "live-" + req.param("catid")));
		s.route(MOB, route("cditvplay", "playbill"), req -> {
			JSONArray days = db.getJSONObject("playbill").getJSONArray(req.param("catid"));
			return mobOk(days == null ? new JSONArray() : days);
		});
		s.route(FUN, "/single/getroominfo", req -> {
			JSONObject room = room(db, req.param("roomid"));
			if (room == null)
				return funErr("房间不存在");
			JSONObject data = new JSONObject(true);
			data.put("roomid", room.getString("roomid"));
			data.put("name", room.getString("name"));
			data.put("description", room.getString("description"));
			return fun(data);
		});
		s.route(FUN, "/single/game", req -> {
			JSONObject room = room(db, req.param("roomid"));
			if (room == null)
				return funErr("房间不存在");
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return funErr("请先登录");
			JSONArray shakes = db.getJSONArray("shakes");
			JSONArray prizes = room.getJSONArray("prizes");
			String prize = prizes.getString(shakes.size() % prizes.size());
			JSONObject shake = new JSONObject(true);
			shake.put("roomid", room.getString("roomid"));
			shake.put("user_mobile", user.getString("mobile"));
			shake.put("prize", prize);
			shakes.add(shake);
			JSONObject data = new JSONObject();
			data.put("message", prize);
			return fun(data);
		});
	}

	static JSONObject playUrl(JSONObject db, String key) {
		String url = db.getJSONObject("play_urls").getString(key);
		if (url == null)
			return mobErr("暂无播放地址");
		JSONObject data = new JSONObject();
		data.put("url", url);
		return mobOk(data);
	}

	static JSONObject room(JSONObject db, String roomid) {
		for (Object o : db.getJSONArray("rooms"))
			if (((JSONObject) o).getString("roomid").equals(roomid))
				return (JSONObject) o;
		return null;
	}
}
