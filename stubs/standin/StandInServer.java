/*
 * Stand-in for the company servers (partner API, menu host, mob.php content API, user center, fun
 * API and the statistics server), which cannot be had here. Plain JDK HttpServer on 127.0.0.1:
 * the app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so every request arrives
 * in absolute form and is routed by host and path. Data lives in memory, seeded from seed.json
 * beside this file; each post changes that state.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {
	/** One request as the routes see it. */
	public static class Req {
		public String method;
		public String host;
		public String path;
		public Map<String, String> query = new HashMap<String, String>();
		public JSONObject body = new JSONObject();
		public byte[] raw;

		public String param(String name) {
			String v = body.getString(name);
			return v != null ? v : query.get(name);
		}

		public int intParam(String name, int def) {
			String v = param(name);
			try {
				return v == null || v.isEmpty() ? def : Integer.parseInt(v);
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}


	public static final String PARTNER = "partner.newsapp.example";
	public static final String MENU = "menu.example";
	public static final String MOB = "mob.api.newsapp.example";
	public static final String USER = "usercenter.newsapp-tv.example";
	public static final String FUN = "fun.appapi.newsapp-tv.example";

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final JSONObject db;
	private final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<JSONObject>());
	private final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	public StandInServer() {
		db = seed();
		Routes.register(this);
	}

	static JSONObject seed() {
		try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The in-memory data, for the routes and for a test that sets up a case. */
	public JSONObject db() {
		return db;
	}

	/** Statistics logs received, oldest first. */
	public List<JSONObject> logs() {
		synchronized (logs) {
			return new ArrayList<JSONObject>(logs);
		}
	}

	/** "METHOD host/path" of every request received. */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	/** Text messages "sent" (to mobile: text), oldest first; each is also written to the log. */
	public List<String> outbox() {
		synchronized (outbox) {
			return new ArrayList<String>(outbox);
		}
	}

	void sms(String mobile, String code) {
		String msg = mobile + ": 您的验证码是" + code;
		System.out.println("[stand-in] SMS to " + msg);
		outbox.add(msg);
	}

	void addLog(JSONObject log) {
		logs.add(log);
	}

	public void route(String host, String path, Route route) {
		routes.put(host + path, route);
	}

	/** Starts on a free port of 127.0.0.1 and returns that port. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	/** Starts, and makes this JVM's HTTP traffic go through it. */
	public int startAsProxy() throws IOException {
		int port = start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("http.nonProxyHosts", "");
		return port;
	}

	public void stop() {
		if (server != null)
			server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		Req req = new Req();
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			req.method = ex.getRequestMethod();
			req.host = host == null ? "" : host.replaceAll(":\\d+$", "");
			req.path = uri.getPath();
			if (uri.getRawQuery() != null)
				for (String kv : uri.getRawQuery().split("&")) {
					int i = kv.indexOf('=');
					if (i > 0)
						req.query.put(java.net.URLDecoder.decode(kv.substring(0, i), "UTF-8"), java.net.URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			req.raw = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (req.raw.length > 0 && (type == null || type.contains("json")))
				req.body = JSON.parseObject(new String(req.raw, StandardCharsets.UTF_8));
			requests.add(req.method + " " + req.host + req.path);
			Object answer = dispatch(req);
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (answer instanceof byte[]) {
				send(ex, 200, req.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", (byte[]) answer);
			} else {
				send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			// the app hung up before the answer was sent
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object dispatch(Req req) throws Exception {
		Route r = routes.get(req.host + req.path);
		if (r == null && req.path.endsWith("/"))
			r = routes.get(req.host + req.path.substring(0, req.path.length() - 1));
		if (r == null && req.path.equals("/mob.php"))
			r = routes.get(req.host + "/mob.php?c=" + req.query.get("c") + "&a=" + req.query.get("a"));
		if (r != null)
			return r.handle(req);
		URI apk = URI.create(db.getJSONObject("upgrade").getString("downurl"));
		if ((apk.getHost() + apk.getPath()).equals(req.host + req.path))
			return new byte[4096];
		if (req.path.matches(".*\\.(png|jpg|jpeg|gif)$"))
			return placeholderImage(req.path);
		return null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A small picture of one colour, the colour taken from the path. */
	static byte[] placeholderImage(String path) throws IOException {
		int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	/** Partner and user-center envelope: code 0 with the data. */
	public static JSONObject ok(Object data) {
		JSONObject jo = new JSONObject(true);
		jo.put("code", 0);
		jo.put("message", "");
		jo.put("data", data);
		return jo;
	}

	/** Partner and user-center envelope for an error. */
	public static JSONObject err(int code, String message) {
		JSONObject jo = new JSONObject(true);
		jo.put("code", code);
		jo.put("message", message);
		jo.put("data", null);
		return jo;
	}

	/** One page (1-based) of a list. */
	public static JSONArray page(JSONArray all, int page, int pagesize) {
		JSONArray out = new JSONArray();
		int from = Math.max(0, (page - 1) * pagesize);
		for (int i = from; i < all.size() && i < from + pagesize; i++)
			out.add(all.get(i));
		return out;
	}

	/** Runs the stand-in on its own, on the port given (or a free one), until stopped. */
	public static void main(String[] args) throws Exception {
		StandInServer s = new StandInServer();
		if (args.length > 0) {
			s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
			s.server.createContext("/", s::handle);
			s.server.start();
		} else {
			s.start();
		}
		System.out.println("stand-in server on 127.0.0.1:" + s.server.getAddress().getPort());
	}
}
