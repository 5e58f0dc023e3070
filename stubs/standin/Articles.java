/*
 * The stand-in's magazine, LXYZ, tea-talk and article routes (see StandInServer): issues, their
 * slides and category blocks, category lists, article detail, comments and suggestions.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.function.Predicate;

import static standin.StandInServer.PARTNER;
import static standin.StandInServer.err;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Articles {
	private Articles() {
	}

	static JSONArray select(JSONArray all, Predicate<JSONObject> p) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.size(); i++)
			if (p.test(all.getJSONObject(i)))
				out.add(all.getJSONObject(i));
		return out;
	}

	/** Newest first by create_time. */
	static JSONArray newestFirst(JSONArray list) {
		JSONArray out = new JSONArray(list);
		out.sort(Comparator.comparingLong((Object o) -> ((JSONObject) o).getLongValue("create_time")).reversed());
		return out;
	}

	static JSONObject row(JSONObject a, JSONArray categories) {
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "id", "title", "thumb", "description", "create_time", "category_id" })
			r.put(k, a.get(k));
		JSONObject c = find(categories, a.getString("category_id"));
		r.put("category_title", c == null ? "" : c.getString("name"));
		return r;
	}

	static JSONArray rows(JSONArray list, JSONArray categories) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.size(); i++)
			out.add(row(list.getJSONObject(i), categories));
		return out;
	}

	static JSONObject find(JSONArray all, String id) {
		for (int i = 0; i < all.size(); i++)
			if (all.getJSONObject(i).getString("id").equals(id))
				return all.getJSONObject(i);
		return null;
	}

	/** One block per category that has articles: {category_id, category_name, category_icon, list}. */
	static JSONArray blocks(JSONArray articles, JSONArray categories) {
		JSONArray out = new JSONArray();
		for (int i = 0; i < categories.size(); i++) {
			JSONObject c = categories.getJSONObject(i);
			JSONArray in = select(articles, a -> c.getString("id").equals(a.getString("category_id")));
			if (in.isEmpty())
				continue;
			JSONObject b = new JSONObject(true);
			b.put("category_id", c.getString("id"));
			b.put("category_name", c.getString("name"));
			b.put("category_icon", c.getString("icon"));
			b.put("list", rows(newestFirst(in), categories));
			out.add(b);
		}
		return out;
	}

	static JSONObject slides(JSONArray articles, JSONArray categories) {
		JSONObject data = new JSONObject();
		data.put("list", rows(select(articles, a -> a.getBooleanValue("slide")), categories));
		return data;
	}

	static void register(StandInServer s) {
		JSONObject db = s.db();
		JSONArray articles = db.getJSONArray("articles");
		JSONArray categories = db.getJSONArray("categories");
		s.route(PARTNER, "/api/article/maga", req -> ok(page(newestFirst(db.getJSONArray("issues")), req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/article/slides/type/maga", req -> ok(slides(select(articles, a -> a.getString("issue_id").equals(req.param("id"))), categories)));
		s.route(PARTNER, "/api/article/slides/type/lxyz", req -> ok(slides(select(articles, a -> "lxyz".equals(a.getString("type"))), categories)));
		s.route(PARTNER, "/api/article/slides/type/teatalk", req -> ok(slides(select(articles, a -> "teatalk".equals(a.getString("type"))), categories)));
		s.route(PARTNER, "/api/article/cate", req -> ok(blocks(select(articles, a -> a.getString("issue_id").equals(req.param("id"))), categories)));
		s.route(PARTNER, "/api/article/lxyz", req -> ok(blocks(select(articles, a -> "lxyz".equals(a.getString("type"))), categories)));
		s.route(PARTNER, "/api/article/lists", req -> ok(page(rows(newestFirst(select(articles, a -> a.getString("category_id").equals(req.param("id")))), categories),
				req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/article/teatalk_news", req -> ok(page(rows(newestFirst(select(articles, a -> "teatalk".equals(a.getString("type")))), categories),
				req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/article/general", req -> ok(page(rows(newestFirst(select(articles, a -> "general".equals(a.getString("type")))), categories),
				req.intParam("page", 1), req.intParam("pagesize", 15))));
		s.route(PARTNER, "/api/article/detail", req -> {
			JSONObject a = find(articles, req.param("id"));
			if (a == null)
				return err(404, "文章不存在");
			JSONObject d = new JSONObject(true);
			d.put("id", a.getString("id"));
			d.put("title", a.getString("title"));
			d.put("content", a.getString("content"));
			JSONArray paths = new JSONArray();
			paths.add(a.getString("thumb"));
			d.put("paths", paths);
			return ok(d);
		});
		JSONArray comments = db.getJSONArray("comments");
		s.route(PARTNER, "/api/comment/lists", req -> {
			JSONArray list = new JSONArray();
			for (Object o : newestFirst(select(comments, c -> c.getString("article_id").equals(req.param("id"))))) {
				JSONObject c = (JSONObject) o;
				JSONObject user = Users.byMobile(db, c.getString("user_mobile"));
				JSONObject r = new JSONObject(true);
				r.put("id", c.getString("id"));
				r.put("username", user == null ? "" : user.getString("realname"));
				r.put("avatar", user == null ? "" : user.getString("avatar"));
				r.put("content", c.getString("content"));
				r.put("create_time", c.getString("create_time"));
				list.add(r);
			}
			return ok(page(list, req.intParam("page", 1), req.intParam("pagesize", 15)));
		});
		s.route(PARTNER, "/api/comment/post", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			if (find(articles, req.param("id")) == null)
				return err(404, "文章不存在");
			if (req.param("content") == null || req.param("content").trim().isEmpty())
				return err(20301, "评论内容不能为空");
			JSONObject c = new JSONObject(true);
			c.put("id", String.valueOf(comments.size() + 1));
			c.put("article_id", req.param("id"));
			c.put("user_mobile", user.getString("mobile"));
			c.put("content", req.param("content"));
			c.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
			comments.add(c);
			return ok(null);
		});
		s.route(PARTNER, "/api/feedback/begin", req -> {
			JSONObject d = new JSONObject();
			d.put("info", db.getString("teatalk_tips"));
			return ok(d);
		});
		s.route(PARTNER, "/api/feedback/post", req -> {
			JSONObject user = Users.byAuth(db, req.param("auth"));
			if (user == null)
				return Users.notLoggedIn();
			JSONObject f = new JSONObject(true);
			f.put("user_mobile", user.getString("mobile"));
			f.put("title", req.param("title"));
			f.put("content", req.param("content"));
			f.put("type", req.param("type"));
			db.getJSONArray("suggestions").add(f);
			return ok(null);
		});
	}
}
