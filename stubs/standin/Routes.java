/*
 * The stand-in's routes (see StandInServer): what each company endpoint answers, worked out from
 * the app's requests and the fields its models read.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import static standin.StandInServer.MENU;
import static standin.StandInServer.PARTNER;
import static standin.StandInServer.ok;

final class Routes {
	/** The statistics server's address as the app names it; reached through the proxy setting. */
	static final String STATS = "203.0.113.10";

	private Routes() {
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		// 启动: version info, with the server's time for the app's clock difference
		s.route(PARTNER, "/Api/Upgrade/index", req -> {
			JSONObject info = db.getJSONObject("upgrade").clone();
			info.put("uptime", System.currentTimeMillis() / 1000);
			return ok(info);
		});
		s.route(MENU, "/api/menu/getMenu", req -> ok(db.getJSONArray("menus")));
		Users.register(s);
		Articles.register(s);
		Canteen.register(s);
		Contents.register(s);
		Topics.register(s);
		Others.register(s);
		for (String type : new String[] { "session", "action", "error", "page" }) {
			s.route(STATS, "/log/" + type, req -> {
				s.addLog(req.body);
				return ok(null);
			});
		}
	}
}
