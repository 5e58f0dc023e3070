/*
 * The stand-in's account routes (see StandInServer): SMS codes (written to the stand-in's log in
 * place of an SMS), registration, login with auth tokens, password reset and changes, profile,
 * logout, the login picture code and avatar upload.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.PARTNER;
import static standin.StandInServer.USER;
import static standin.StandInServer.err;
import static standin.StandInServer.ok;

final class Users {
	/** Wrong passwords in a row after which login asks for the picture code. */
	static final int TRIES_BEFORE_IMAGE_CODE = 3;
	static final int CODE_NOT_LOGGED_IN = 9999;
	static final int CODE_IMAGE_CODE = 20207;
	private static final Random random = new Random();

	private Users() {
	}

	static JSONObject notLoggedIn() {
		return err(CODE_NOT_LOGGED_IN, "请先登录");
	}

	static JSONObject byMobile(JSONObject db, String mobile) {
		JSONArray users = db.getJSONArray("users");
		for (int i = 0; i < users.size(); i++)
			if (users.getJSONObject(i).getString("mobile").equals(mobile))
				return users.getJSONObject(i);
		return null;
	}

	static JSONObject byAuth(JSONObject db, String auth) {
		String mobile = auth == null ? null : db.getJSONObject("sessions").getString(auth);
		return mobile == null ? null : byMobile(db, mobile);
	}

	/** The user as the app's UserBean reads it. */
	static JSONObject bean(JSONObject user, String auth) {
		JSONObject b = new JSONObject(true);
		for (String k : new String[] { "card", "mobile", "realname", "company" })
			b.put(k, user.getString(k));
		b.put("auth", auth);
		return b;
	}

	static String passwordCheck(String password, String repassword) {
		if (password == null || password.length() < 6 || password.length() > 24)
			return "密码请输入6到24位字符";
		if (!password.equals(repassword))
			return "两次输入密码不一致";
		return null;
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		Map<String, JSONObject> codes = new ConcurrentHashMap<String, JSONObject>();
		Map<String, Integer> wrongTries = new ConcurrentHashMap<String, Integer>();
		// 短信验证码: kept per mobile with the encrypt value that must come back with it
		Route sms = req -> {
			String mobile = req.param("mobile");
			if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$"))
				return err(20101, "请输入正确的手机号");
			boolean forReset = req.path.endsWith("/reset");
			boolean known = byMobile(db, mobile) != null;
			if (forReset && !known)
				return err(20102, "该手机号未注册");
			if (req.path.endsWith("/sms") && known)
				return err(20103, "该手机号已注册");
			JSONObject c = new JSONObject();
			c.put("code", String.format("%06d", random.nextInt(1000000)));
			c.put("encrypt", UUID.randomUUID().toString().replace("-", ""));
			codes.put(mobile, c);
			s.sms(mobile, c.getString("code"));
			JSONObject data = new JSONObject();
			data.put("encrypt", c.getString("encrypt"));
			return ok(data);
		};
		s.route(PARTNER, "/Api/User/sms", sms);
		s.route(PARTNER, "/Api/User/reset", sms);
		s.route(PARTNER, "/Api/User/register", req -> {
			String mobile = req.param("mobile");
			JSONObject c = codes.get(mobile == null ? "" : mobile);
			if (c == null || !c.getString("code").equals(req.param("code")) || !c.getString("encrypt").equals(req.param("encrypt")))
				return err(20104, "验证码错误");
			if (byMobile(db, mobile) != null)
				return err(20103, "该手机号已注册");
			String bad = passwordCheck(req.param("password"), req.param("repassword"));
			if (bad != null)
				return err(20105, bad);
			JSONObject u = new JSONObject(true);
			u.put("mobile", mobile);
			u.put("password", req.param("password"));
			u.put("card", req.param("card"));
			u.put("realname", "");
			u.put("company", "");
			u.put("avatar", "");
			db.getJSONArray("users").add(u);
			codes.remove(mobile);
			return ok(null);
		});
		s.route(PARTNER, "/Api/User/login", req -> {
			JSONObject u = byMobile(db, req.param("mobile"));
			if (u == null)
				return err(20201, "用户不存在");
			if (!u.getString("password").equals(req.param("password"))) {
				int tries = wrongTries.merge(u.getString("mobile"), 1, Integer::sum);
				if (tries >= TRIES_BEFORE_IMAGE_CODE) {
					JSONObject data = new JSONObject();
					data.put("imageCode", Base64.getEncoder().encodeToString(StandInServer.placeholderImage("/code/" + random.nextInt())));
					JSONObject e = err(CODE_IMAGE_CODE, "密码错误次数过多,请输入验证码");
					e.put("data", data);
					return e;
				}
				return err(20202, "密码错误");
			}
			wrongTries.remove(u.getString("mobile"));
			String auth = UUID.randomUUID().toString().replace("-", "");
			db.getJSONObject("sessions").put(auth, u.getString("mobile"));
			return ok(bean(u, auth));
		});
		s.route(USER, "/api/user/code/get", req -> {
			String[] parts = new String(Base64.getDecoder().decode(req.param("login_auth")), "UTF-8").split("\t");
			if (parts.length != 2 || byMobile(db, parts[0]) == null)
				return err(20201, "用户不存在");
			JSONObject data = new JSONObject();
			data.put("imageCode", Base64.getEncoder().encodeToString(StandInServer.placeholderImage("/code/" + random.nextInt())));
			return ok(data);
		});
		s.route(PARTNER, "/Api/User/reset2", req -> {
			String mobile = req.param("mobile");
			JSONObject c = codes.get(mobile == null ? "" : mobile);
			JSONObject u = byMobile(db, mobile);
			if (u == null)
				return err(20102, "该手机号未注册");
			if (c == null || !c.getString("code").equals(req.param("code")) || !c.getString("encrypt").equals(req.param("encrypt")))
				return err(20104, "验证码错误");
			String bad = passwordCheck(req.param("password"), req.param("repassword"));
			if (bad != null)
				return err(20105, bad);
			u.put("password", req.param("password"));
			codes.remove(mobile);
			db.getJSONObject("sessions").values().removeIf(m -> m.equals(mobile));
			return ok(null);
		});
		s.route(PARTNER, "/Api/User/index", req -> {
			JSONObject u = byAuth(db, req.param("auth"));
			return u == null ? notLoggedIn() : ok(bean(u, req.param("auth")));
		});
		s.route(PARTNER, "/Api/User/logout", req -> {
			db.getJSONObject("sessions").remove(req.param("auth"));
			return ok(null);
		});
		s.route(PARTNER, "/Api/User/profile", req -> {
			JSONObject u = byAuth(db, req.param("auth"));
			if (u == null)
				return notLoggedIn();
			if (!u.getString("password").equals(req.param("oldpassword")))
				return err(20202, "原密码错误");
			String bad = passwordCheck(req.param("password"), req.param("repassword"));
			if (bad != null)
				return err(20105, bad);
			u.put("password", req.param("password"));
			return ok(null);
		});
		s.route(PARTNER, "/Api/User/editMobile", req -> {
			JSONObject u = byAuth(db, req.param("auth"));
			if (u == null)
				return notLoggedIn();
			String mobile = req.param("mobile");
			JSONObject c = codes.get(mobile == null ? "" : mobile);
			if (c == null || !c.getString("code").equals(req.param("code")) || !c.getString("encrypt").equals(req.param("encrypt")))
				return err(20104, "验证码错误");
			if (byMobile(db, mobile) != null)
				return err(20103, "该手机号已注册");
			String old = u.getString("mobile");
			u.put("mobile", mobile);
			db.getJSONObject("sessions").replaceAll((a, m) -> m.equals(old) ? mobile : m);
			codes.remove(mobile);
			return ok(null);
		});
		s.route(PARTNER, "/Api/User/editCompany", req -> {
			JSONObject u = byAuth(db, req.param("auth"));
			if (u == null)
				return notLoggedIn();
			if (req.param("company") == null || req.param("company").trim().isEmpty())
				return err(20106, "部门不能为空");
			u.put("company", req.param("company").trim());
			return ok(null);
		});
		s.route(PARTNER, "/api/rtcontent/protocol", req -> {
			JSONObject d = new JSONObject();
			d.put("content", db.getString("protocol"));
			return ok(d);
		});
	}
}
