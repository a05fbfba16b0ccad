package com.obdenix.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in replacement of the app's HTTP API server, for development and tests.
 * <p>
 * It answers every request the app's HttpAPI sends: POST &lt;base&gt;/&lt;path&gt;, form-encoded
 * (multipart for uploads), with the fields type, mod, centerkey, user and then the request's own
 * fields. Replies have the shape the app's parsers read: {"result":{"code":..,"msg":..},"data":..}
 * (code 1 = done; 0 = refused because centerkey is wrong; 100 = bad or unknown input; 1007, 1008,
 * 1009, 1025, 1034, 1035, 1037, 1038 = the specific refusals the app checks). centerkey must be
 * md5(KEY + user + md5(type)) with KEY = system property obdenix.key (default YOUR_API_KEY).
 * <p>
 * Its starting data is stubs/server/data.json (folder: system property obdenix.stubdir, default
 * stubs/server), held in memory and changed by the requests. Images named in the data are served
 * from img/, uploaded pictures from a temporary folder, both at URLs on the server's own address
 * (the version reply's package link from apk/, where a build can be put to try the update).
 * <p>
 * Alone: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.obdenix.stubserver.StubServer} (port 8787, or -Dexec.args=PORT). In tests:
 * {@code StubServer server = StubServer.start(0);
 * System.setProperty("obdenix.server", server.getBaseUrl()); ... server.stop();}
 */
public class StubServer {

	public static final String KEY_PROPERTY = "obdenix.key";
	public static final String DEFAULT_KEY = "YOUR_API_KEY";
	public static final int DEFAULT_PORT = 8787;

	private static final String[] LINK_PREFIXES = { "img/", "upload/", "apk/", "article/" };

	private final HttpServer http;
	private final File dir;
	private final File uploads;
	private volatile Store store;
	private volatile Api api;

	private StubServer(int port, File dir) throws IOException, JSONException {
		this.dir = dir;
		this.uploads = Files.createTempDirectory("obdenix-upload").toFile();
		this.store = new Store(new File(dir, "data.json"));
		this.api = new Api(store, uploads);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			try {
				handle(exchange);
			} finally {
				exchange.close();
			}
		});
		http.start();
	}

	/** Starts a server with fresh data on 127.0.0.1; port 0 picks a free port. */
	public static StubServer start(int port) throws IOException {
		try {
			return new StubServer(port, new File(System.getProperty("obdenix.stubdir", "stubs/server")));
		} catch (JSONException e) {
			throw new IOException("bad data.json", e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The address to give the app as system property obdenix.server. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Goes back to the starting data of data.json (tests call it between runs). */
	public void reset() throws IOException {
		try {
			Store fresh = new Store(new File(dir, "data.json"));
			store = fresh;
			api = new Api(fresh, uploads);
		} catch (JSONException e) {
			throw new IOException("bad data.json", e);
		}
	}

	/** A single record of the data, e.g. "version"; changes to it answer the next requests. */
	public JSONObject record(String name) {
		return store.record(name);
	}

	/** The first row of a table whose fields equal the values (pairs of name, value), or null; live like record. */
	public JSONObject find(String table, Object... fieldValues) {
		return store.find(table, fieldValues);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in API server on " + server.getBaseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith("/img/") || path.startsWith("/apk/")) {
				sendFile(exchange, new File(dir, path.substring(1, 4)), path.substring(5));
				return;
			}
			if (path.startsWith("/upload/")) {
				sendFile(exchange, uploads, path.substring(8));
				return;
			}
			Req req = new Req(exchange);
			if (path.startsWith("/article/")) {
				String page = api.article(path.substring(9));
				send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
				return;
			}
			Api.Handler handler = api.routes.get(path.replaceAll("^/+|/+$", ""));
			if (handler == null) {
				send(exchange, 404, "text/plain", "no such request: " + path);
				return;
			}
			JSONObject reply;
			synchronized (api) {
				reply = keyMatches(req) ? handler.handle(req) : Api.fail(0, "centerkey error");
			}
			send(exchange, 200, "application/json; charset=utf-8", absolute(reply, req.base).toString());
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	private static boolean keyMatches(Req req) {
		String key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
		return md5(key + req.s("user") + md5(req.s("type"))).equals(req.s("centerkey"));
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy of the reply in which data-relative links (img/..., upload/...) point at this server. */
	private static Object absolute(Object value, String base) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject in = (JSONObject) value;
			JSONObject out = new JSONObject();
			for (Iterator<String> it = in.keys(); it.hasNext();) {
				String name = it.next();
				out.put(name, absolute(in.get(name), base));
			}
			return out;
		}
		if (value instanceof JSONArray) {
			JSONArray in = (JSONArray) value;
			JSONArray out = new JSONArray();
			for (int i = 0; i < in.length(); i++) {
				out.put(absolute(in.get(i), base));
			}
			return out;
		}
		if (value instanceof String) {
			for (String prefix : LINK_PREFIXES) {
				if (((String) value).startsWith(prefix)) {
					return base + "/" + value;
				}
			}
		}
		return value;
	}

	private static void sendFile(HttpExchange exchange, File folder, String name) throws IOException {
		File file = new File(folder, name);
		if (name.contains("..") || !file.isFile()) {
			send(exchange, 404, "text/plain", "not found");
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** An uploaded file. */
	static class Upload {
		final String filename;
		final byte[] bytes;

		Upload(String filename, byte[] bytes) {
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	/** The fields of one request (query string and body), its uploads and where it came from. */
	static class Req {
		final Map<String, String> params = new HashMap<>();
		final Map<String, Upload> files = new HashMap<>();
		final String base;
		final String ip;

		Req(HttpExchange exchange) throws IOException {
			String host = exchange.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
			ip = exchange.getRemoteAddress().getAddress().getHostAddress();
			parseForm(exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
			if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
				parseMultipart(body, boundary.group(1));
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8));
			}
		}

		/** The field's text, "" when absent. */
		String s(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** The field as a number, 0 when absent or not a number. */
		int i(String name) {
			try {
				return Integer.parseInt(s(name).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		boolean blank(String name) {
			return s(name).trim().isEmpty();
		}

		int page() {
			return Math.max(1, i("page"));
		}

		private void parseForm(String text) {
			if (text == null || text.isEmpty()) {
				return;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}

		private void parseMultipart(byte[] body, String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delimiter, 0);
			while (pos >= 0) {
				int start = pos + delimiter.length;
				if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int next = indexOf(body, delimiter, headerEnd + 4);
				if (headerEnd < 0 || next < 0) {
					break;
				}
				String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				String name = attribute(headers, "name");
				String filename = attribute(headers, "filename");
				if (filename != null) {
					files.put(name, new Upload(filename, content));
				} else if (name != null) {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
				pos = next;
			}
		}

		private static String attribute(String headers, String name) {
			Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
			return m.find() ? m.group(1) : null;
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
