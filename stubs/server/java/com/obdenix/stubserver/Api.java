/*
 * Answers the app's API requests from the Store instead of a real back end: the constructor maps
 * each request path to a handler, and a handler reads its parameters through Req, reads or changes
 * Store tables and returns {result:{code,msg},data} built by reply, where ok is code 1 and fail
 * carries data "". List handlers share one path: choose rows, order them (mostly with newest), cut
 * one page of PAGE_SIZE with page, shape each row through a View and send it with arr. Outside
 * effects such as mail, push delivery or review of a member are only recorded in tables, printed,
 * or not done at all.
 */
package com.obdenix.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obdenix.stubserver.StubServer.Req;
import com.obdenix.stubserver.StubServer.Upload;

/**
 * The request handlers of the stand-in server, one per request path, working on the Store.
 * Lists are newest first and paged 10 to a page; an empty list is code 1 with data "".
 */
class Api {

	interface Handler {
		JSONObject handle(Req r) throws Exception;
	}

	private interface View {
		JSONObject of(JSONObject row) throws JSONException;
	}

	static final int PAGE_SIZE = 10;

	final Map<String, Handler> routes = new LinkedHashMap<>();
	private final Store db;
	private final File uploads;

	Api(Store db, File uploads) {
		this.db = db;
		this.uploads = uploads;
		routes.put("archives/list", this::archivesList);
		routes.put("archives/show", this::archivesShow);
		routes.put("archives/name", this::archivesName);
		routes.put("archives/filter", this::archivesFilter);
		routes.put("attention/list", r -> people(r, "attentions"));
		routes.put("attention/add", r -> join(r, "attentions", 0));
		routes.put("attention/dele", r -> leave(r, "attentions"));
		routes.put("certificate", this::certificate);
		routes.put("collect/list", this::collectList);
		routes.put("collect/add", this::collectAdd);
		routes.put("collect/dele", this::collectDel);
		routes.put("comment/list", r -> commentList(r, "comments", r.i("newsid")));
		routes.put("comment/reply", r -> commentShow(r, "comments", r.i("commentid")));
		routes.put("comment/goodpoint", this::goodPoint);
		routes.put("comment/add", r -> commentAdd(r, "comments", "news", r.i("newsid")));
		routes.put("commonconfer/list", r -> commentList(r, "confcomments", r.i("nid")));
		routes.put("commonconfer/show", r -> commentShow(r, "confcomments", r.i("pid")));
		routes.put("commonconfer/add", r -> commentAdd(r, "confcomments", "activities", r.i("nid")));
		routes.put("commonconfer/dele", this::commentDel);
		routes.put("conference/list", this::conferenceList);
		routes.put("conference/show", this::conferenceShow);
		routes.put("conference/notice", r -> list(newest(db.where("notices", "conid", r.i("nid"))), r,
				row -> pick(row, "title", "addtime", "content")));
		routes.put("conference/activity", this::activities);
		routes.put("conference/activitycon", this::activityShow);
		routes.put("conference/file", r -> list(db.where("files", "conid", r.i("nid")), r,
				row -> pick(row, "title", "fileurl")));
		routes.put("conference/renwu", this::conPersons);
		routes.put("conference/enterprise", this::conCompanies);
		routes.put("conference/relation", this::conRelated);
		routes.put("conference/plaza", this::plaza);
		routes.put("conference/share", this::share);
		routes.put("errorreport", this::errorReport);
		routes.put("guestbook/list", this::guestbookList);
		routes.put("guestbook/add", this::guestbookAdd);
		routes.put("guestbook/dele", this::guestbookDel);
		routes.put("home", this::home);
		routes.put("login/other", this::loginOther);
		routes.put("login/attest", this::attest);
		routes.put("message/list", this::messageList);
		routes.put("message/show", this::messageShow);
		routes.put("message/add", this::messageAdd);
		routes.put("message/modf", this::messageRead);
		routes.put("message/dele", this::messageDel);
		routes.put("navigation", this::navigation);
		routes.put("news/list", this::newsList);
		routes.put("news/show", this::newsShow);
		routes.put("news/info", this::newsInfo);
		routes.put("topic/list", r -> list(db.table("topics"), r, row -> pick(row, "nid", "name", "listimg")));
		routes.put("topic/show", this::topicShow);
		routes.put("offline", this::offline);
		routes.put("push/add", this::pushAdd);
		routes.put("register/auto", this::autoRegister);
		routes.put("register/manual", this::manualRegister);
		routes.put("register/getpasswd", this::getPassword);
		routes.put("register/linkaccount", this::linkAccount);
		routes.put("register/login", this::login);
		routes.put("register/modfpasswd", this::modfPasswd);
		routes.put("sign/list", r -> people(r, "signs"));
		routes.put("sign/add", r -> join(r, "signs", 1025));
		routes.put("sign/dele", r -> leave(r, "signs"));
		routes.put("trend", this::trend);
		routes.put("trend/contrastgame", this::contrastGame);
		routes.put("trend/analysis", this::analysis);
		routes.put("usercenter/show", this::userShow);
		routes.put("usercenter/update", this::userUpdate);
		routes.put("version", r -> ok(pick(db.record("version"), "url", "vertions", "changelog")));
		routes.put("vist/list", this::vistList);
		routes.put("vist/add", this::vistAdd);
		routes.put("vist/dele", this::vistDel);
	}

	// ------------------------------------------------------------------ replies

	static JSONObject reply(int code, String msg, Object data) throws JSONException {
		return new JSONObject().put("result", new JSONObject().put("code", code).put("msg", msg)).put("data", data);
	}

	static JSONObject ok(Object data) throws JSONException {
		return reply(1, "ok", data == null ? "" : data);
	}

	static JSONObject fail(int code, String msg) {
		try {
			return reply(code, msg, "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The named fields of a record that it has. */
	static JSONObject pick(JSONObject row, String... names) throws JSONException {
		JSONObject out = new JSONObject();
		for (String name : names) {
			if (row.has(name)) {
				out.put(name, row.get(name));
			}
		}
		return out;
	}

	/** A copy of a record without the named fields. */
	static JSONObject without(JSONObject row, String... names) throws JSONException {
		JSONObject out = new JSONObject(row.toString());
		for (String name : names) {
			out.remove(name);
		}
		return out;
	}

	/** A nested list as the parsers want it: "" when empty. */
	static Object arr(List<JSONObject> rows) {
		return rows.isEmpty() ? "" : new JSONArray(rows);
	}

	static List<JSONObject> map(List<JSONObject> rows, View view) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject row : rows) {
			out.add(view.of(row));
		}
		return out;
	}

	static <T> List<T> page(List<T> rows, int page) {
		int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	static JSONObject list(List<JSONObject> rows, Req r, View view) throws JSONException {
		return ok(arr(map(page(rows, r.page()), view)));
	}

	/** Newest first by addtime; among equal times the later added comes first. */
	static List<JSONObject> newest(List<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<>(rows);
		Collections.reverse(out);
		out.sort(Comparator.comparing((JSONObject row) -> row.optString("addtime")).reversed());
		return out;
	}

	static List<Integer> ints(JSONArray array) {
		List<Integer> out = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			out.add(array.optInt(i));
		}
		return out;
	}

	static boolean isEmail(String text) {
		return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	// ------------------------------------------------------------------ members

	JSONObject user(int memberid) {
		return memberid > 0 ? db.find("users", "memberid", memberid) : null;
	}

	static String displayName(JSONObject u) {
		return u.optString("nickname").isEmpty() ? u.optString("username") : u.optString("nickname");
	}

	/** What lists show about the member who wrote an entry. */
	JSONObject author(int memberid) throws JSONException {
		JSONObject u = user(memberid);
		JSONObject out = new JSONObject().put("memberid", memberid);
		if (u != null) {
			out.put("username", displayName(u)).put("imgurl", u.optString("headpic")).put("duty", u.optString("duty"))
					.put("companyname", u.optString("companyname")).put("states", u.optInt("states"));
		}
		return out;
	}

	static JSONObject merge(JSONObject into, JSONObject from) throws JSONException {
		for (java.util.Iterator<String> it = from.keys(); it.hasNext();) {
			String name = it.next();
			into.put(name, from.get(name));
		}
		return into;
	}

	JSONObject newUser() throws JSONException {
		int id = db.nextId("users", "memberid");
		JSONObject u = new JSONObject().put("memberid", id).put("username", "").put("password", "").put("email", "")
				.put("nickname", "").put("states", 2).put("companyid", 0).put("headpic", "img/user.png")
				.put("logincount", 0);
		db.insert("users", u);
		return u;
	}

	/** Records a log-in and answers the member's login information. */
	JSONObject loginInfo(JSONObject u, int otherid, Req r) throws JSONException {
		String now = Store.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		u.put("prelogintime", u.optString("nowlogintime", now)).put("preloginip", u.optString("nowloginip", r.ip))
				.put("nowlogintime", now).put("nowloginip", r.ip).put("logincount", u.optInt("logincount") + 1);
		String uname = u.optString("username").isEmpty() ? displayName(u) : u.optString("username");
		// The token is an MD5 of member id, login time and client address; it is handed out but
		// not stored, and no handler in this class reads one back, so later requests here go by
		// the member ids they carry.
		return ok(new JSONObject().put("token", StubServer.md5(u.optInt("memberid") + ":" + now + ":" + r.ip))
				.put("uname", uname).put("otherid", otherid).put("memberid", String.valueOf(u.optInt("memberid")))
				.put("prelogintime", u.get("prelogintime")).put("nowlogintime", now)
				.put("preloginip", u.get("preloginip")).put("nowloginip", r.ip)
				.put("logincount", u.optInt("logincount")).put("states", u.optInt("states"))
				.put("imgurl", u.optString("headpic")).put("nichname", displayName(u))
				.put("companyname", u.optString("companyname")));
	}

	private String save(Upload upload, String prefix) throws IOException {
		// The name depends only on the prefix, the clock and the upload's file name: any name not
		// ending in .png is saved as .jpg, the bytes are written as received, and the returned
		// path is relative, under upload/.
		String name = prefix + "-" + System.currentTimeMillis() + (upload.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
		Files.write(new File(uploads, name).toPath(), upload.bytes);
		return "upload/" + name;
	}

	// ------------------------------------------------------------------ archives

	/** company, game, mgame, develop or plate for the archive type names (and the search-hint codes). */
	static String kind(String typeid) {
		switch (typeid.replace("top", "")) {
		case "company": case "1": return "company";
		case "game": case "2": case "3": return "game";
		case "mgame": case "5": return "mgame";
		case "develop": case "4": return "develop";
		case "plate": case "6": return "plate";
		default: return null;
		}
	}

	List<JSONObject> archives(String kind) {
		switch (kind) {
		case "company": return db.table("companies");
		case "develop": return db.table("developers");
		case "plate": return db.table("platforms");
		default: return db.where("games", "kind", kind);
		}
	}

	/** New servers: a game's own count, a platform's or developer's summed over its games. */
	int servercount(String kind, JSONObject row) {
		int sum = 0;
		if ("plate".equals(kind)) {
			for (JSONObject entry : rows(row.optJSONArray("games"))) {
				sum += entry.optInt("servercount");
			}
		} else if ("develop".equals(kind)) {
			for (JSONObject game : db.where("games", "developid", row.optInt("nid"))) {
				sum += game.optInt("servercount");
			}
		} else {
			sum = row.optInt("servercount");
		}
		return sum;
	}

	JSONObject archiveItem(String kind, JSONObject row) throws JSONException {
		switch (kind) {
		case "company":
			// lists give the business kinds as codes (positions in the app's business_keys), pages as words
			return pick(row, "nid", "name", "imgurl", "mgameType", "webgameType").put("business", row.optString("businessids"));
		case "game":
			return pick(row, "nid", "name", "imgurl", "servercount", "developid", "developname");
		case "mgame":
			return pick(row, "nid", "name", "imgurl", "servercount", "developid", "developname", "opersystem", "modeinfo");
		default:
			int games = "plate".equals(kind) ? row.getJSONArray("games").length()
					: db.where("games", "developid", row.optInt("nid")).size();
			return pick(row, "nid", "name", "imgurl").put("servercount", String.valueOf(servercount(kind, row)))
					.put("gamecount", String.valueOf(games));
		}
	}

	JSONObject archivesList(Req r) throws JSONException {
		final String kind = kind(r.s("typeid"));
		if (kind == null) {
			return fail(100, "unknown typeid");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : archives(kind)) {
			if (row.optString("name").contains(r.s("keys").trim())) {
				rows.add(row);
			}
		}
		if (r.s("typeid").endsWith("top")) {
			// rankings: by new servers, each entry with its place (top)
			rows.sort(Comparator.comparing((JSONObject row) -> servercount(kind, row)).reversed());
			List<JSONObject> ranked = new ArrayList<>();
			for (JSONObject row : rows) {
				ranked.add(pick(row, "nid", "name", "imgurl").put("servercount", String.valueOf(servercount(kind, row)))
						.put("top", String.valueOf(ranked.size() + 1)));
			}
			return list(ranked, r, row -> row).put("typeid", r.s("typeid"));
		}
		return list(rows, r, row -> archiveItem(kind, row)).put("typeid", kind);
	}

	JSONObject archivesName(Req r) throws JSONException {
		String kind = kind(r.s("typeid"));
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject row : archives(kind == null ? "company" : kind)) {
			if (!r.blank("keys") && row.optString("name").contains(r.s("keys").trim()) && out.size() < PAGE_SIZE) {
				out.add(new JSONObject().put("name", row.optString("name")).put("nid", row.optString("nid")));
			}
		}
		return ok(arr(out));
	}

	JSONObject archivesFilter(Req r) throws JSONException {
		if (!"company".equals(kind(r.s("typeid")))) {
			return fail(100, "only companies can be filtered");
		}
		String prefix = r.i("adrestype") == 2 ? "reg" : "";
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject c : db.table("companies")) {
			if (sameOrAny(r.s("province"), c.optString(prefix + "province")) && sameOrAny(r.s("city"), c.optString(prefix + "city"))
					&& sameOrAny(r.s("area"), c.optString(prefix + "area"))
					&& shares(r.s("business"), c.optString("businessids")) && shares(r.s("yewu"), c.optString("yewu"))) {
				rows.add(c);
			}
		}
		return list(rows, r, row -> archiveItem("company", row));
	}

	private static boolean sameOrAny(String wanted, String value) {
		return wanted.isEmpty() || "全部".equals(wanted) || wanted.equals(value);
	}

	/** True when no codes are wanted or the two comma lists have a code in common. */
	private static boolean shares(String wanted, String codes) {
		if (wanted.trim().isEmpty()) {
			return true;
		}
		List<String> have = java.util.Arrays.asList(codes.split(","));
		for (String code : wanted.split(",")) {
			if (have.contains(code.trim())) {
				return true;
			}
		}
		return false;
	}

	JSONObject archivesShow(Req r) throws JSONException {
		String kind = kind(r.s("typeid"));
		JSONObject row = kind == null ? null : db.find(kind.endsWith("game") ? "games" : "company".equals(kind)
				? "companies" : "develop".equals(kind) ? "developers" : "platforms", "nid", r.i("nid"));
		if (row == null || (kind.endsWith("game") && !kind.equals(row.optString("kind")))) {
			return fail(100, "not found");
		}
		int nid = row.optInt("nid");
		View work = g -> new JSONObject().put("gameid", g.optString("nid")).put("name", g.optString("name"))
				.put("imgurl", g.optString("imgurl"));
		if ("company".equals(kind)) {
			JSONObject parent = db.find("companies", "nid", row.optInt("parentid"));
			return ok(without(row, "parentid", "businessids").put("pcompany", parent == null ? "0" : parent.optString("name"))
					.put("work_list", arr(map(db.where("games", "companyid", nid, "kind", "game"), work)))
					.put("mwork_list", arr(map(db.where("games", "companyid", nid, "kind", "mgame"), work)))
					.put("pcomlist", arr(map(db.where("companies", "parentid", nid), c -> pick(c, "nid", "name", "imgurl"))))
					.put("user_list", arr(map(db.where("users", "companyid", nid), u -> pick(u, "headpic", "states",
							"nickname", "duty", "province", "city", "area", "address").put("memberid", u.optString("memberid"))))));
		}
		if ("plate".equals(kind)) {
			List<JSONObject> all = new ArrayList<>(), month = new ArrayList<>();
			for (int i = 0; i < row.getJSONArray("games").length(); i++) {
				JSONObject entry = row.getJSONArray("games").getJSONObject(i);
				JSONObject game = db.find("games", "nid", entry.optInt("gameid"));
				String name = game == null ? "" : game.optString("name");
				all.add(new JSONObject().put("name", name).put("servercount", entry.optString("servercount"))
						.put("servercount30", entry.optString("servercount30")));
				month.add(new JSONObject().put("name", name).put("this_servercount", entry.optString("servercount30"))
						.put("servercount30", entry.optString("servercount30")));
			}
			return ok(without(row, "games").put("servercount", String.valueOf(servercount(kind, row)))
					.put("servergameall", arr(all)).put("gamelist", arr(month))
					.put("serverlist", arr(rows(row.optJSONArray("serverlist"))))
					.put("server10days", arr(rows(row.optJSONArray("server10days")))));
		}
		// games and developers list the platforms running them
		List<JSONObject> games = "develop".equals(kind) ? db.where("games", "developid", nid) : Collections.singletonList(row);
		List<JSONObject> plates = new ArrayList<>(), servers = new ArrayList<>();
		for (JSONObject plate : db.table("platforms")) {
			int count = 0, count30 = 0;
			boolean runs = false;
			for (JSONObject entry : rows(plate.getJSONArray("games"))) {
				for (JSONObject game : games) {
					if (entry.optInt("gameid") == game.optInt("nid")) {
						runs = true;
						count += entry.optInt("servercount");
						count30 += entry.optInt("servercount30");
					}
				}
			}
			if (runs) {
				plates.add(new JSONObject().put("name", plate.optString("name")).put("servercount", String.valueOf(count))
						.put("servercount30", String.valueOf(count30)));
			}
			for (JSONObject server : rows(plate.optJSONArray("serverlist"))) {
				for (JSONObject game : games) {
					if (server.optString("gamename").equals(game.optString("name"))) {
						servers.add(server);
					}
				}
			}
		}
		if ("develop".equals(kind)) {
			return ok(new JSONObject(row.toString()).put("servercount", String.valueOf(servercount(kind, row)))
					.put("work_list", arr(map(games, work))).put("serverlist", arr(servers)).put("plateserver", arr(plates)));
		}
		return ok(without(row, "kind", "companyid").put("plateserver", arr(plates))
				.put("server10days", arr(rows(row.optJSONArray("server10days")))));
	}

	static List<JSONObject> rows(JSONArray array) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			out.add(array.optJSONObject(i));
		}
		return out;
	}

	// ------------------------------------------------------------------ favourites, certificate

	JSONObject certificate(Req r) throws JSONException {
		JSONObject u = user(r.i("memberid"));
		return u == null ? fail(100, "no such member") : ok(new JSONObject().put("states", u.optString("states")));
	}

	JSONObject collectList(Req r) throws JSONException {
		return list(newest(db.where("collects", "uid", r.i("uid"))), r, row -> {
			JSONObject news = row.optInt("typeid") == 1 ? db.find("news", "nid", row.optInt("mid")) : null;
			return pick(row, "addtime").put("mid", row.optString("mid")).put("typeid", row.optString("typeid"))
					.put("title", news == null ? "" : news.optString("title"));
		});
	}

	JSONObject collectAdd(Req r) throws JSONException {
		if (user(r.i("uid")) == null) {
			return fail(100, "no such member");
		}
		if (r.i("typeid") != 1 || db.find("news", "nid", r.i("nid")) == null) {
			return fail(1038, "收藏对象id错误");
		}
		if (db.find("collects", "uid", r.i("uid"), "typeid", r.i("typeid"), "mid", r.i("nid")) == null) {
			db.insert("collects", new JSONObject().put("uid", r.i("uid")).put("typeid", r.i("typeid")).put("mid", r.i("nid")));
		}
		return ok("");
	}

	JSONObject collectDel(Req r) throws JSONException {
		db.table("collects").removeAll(db.where("collects", "uid", r.i("uid"), "typeid", r.i("typeid"), "mid", r.i("nid")));
		return ok("");
	}

	// ------------------------------------------------------------------ comments (news and conference activities)

	JSONObject commentView(String table, JSONObject row) throws JSONException {
		List<JSONObject> replies = newest(db.where(table, "pid", row.optInt("id")));
		// Every top-level comment gets type 1 and joinid 0 whatever it was stored with, and
		// replynum counts all its direct replies, not only those sent in the reply list.
		return merge(pick(row, "id", "nid", "pid", "memberid", "content", "addtime", "unixtime", "fromid", "approve"),
				author(row.optInt("memberid"))).put("type", 1).put("joinid", 0).put("replynum", replies.size())
				.put("reply", arr(map(replies, this::replyView)));
	}

	JSONObject replyView(JSONObject row) throws JSONException {
		JSONObject a = author(row.optInt("memberid"));
		return pick(row, "addtime", "content").put("username", a.optString("username")).put("imgurl", a.optString("imgurl"))
				.put("states", a.optInt("states"));
	}

	JSONObject commentList(Req r, String table, int nid) throws JSONException {
		return list(newest(db.where(table, "nid", nid, "pid", 0)), r, row -> commentView(table, row));
	}

	JSONObject commentShow(Req r, String table, int id) throws JSONException {
		JSONObject row = db.find(table, "id", id);
		if (row == null) {
			return fail(100, "no such comment");
		}
		return ok(merge(pick(row, "id", "memberid", "addtime", "content"), author(row.optInt("memberid")))
				.put("replylist", arr(map(page(newest(db.where(table, "pid", id)), r.page()), this::replyView))));
	}

	JSONObject commentAdd(Req r, String table, String targets, int nid) throws JSONException {
		int pid = r.i("pid");
		if (r.blank("content") || db.find(targets, "nid", nid) == null || user(r.i("memberid")) == null
				|| (pid != 0 && db.find(table, "id", pid, "nid", nid) == null)) {
			return fail(100, "bad comment");
		}
		db.insert(table, new JSONObject().put("id", db.nextId(table, "id")).put("nid", nid).put("pid", pid)
				.put("memberid", r.i("memberid")).put("content", r.s("content")).put("fromid", r.s("fromid")).put("approve", 0));
		return ok("");
	}

	JSONObject commentDel(Req r) throws JSONException {
		JSONObject row = db.find("confcomments", "id", r.i("nid"), "memberid", r.i("uid"));
		if (row == null) {
			return fail(100, "no such comment of this member");
		}
		db.table("confcomments").remove(row);
		db.table("confcomments").removeAll(db.where("confcomments", "pid", row.optInt("id")));
		return ok("");
	}

	JSONObject goodPoint(Req r) throws JSONException {
		JSONObject row = db.find("comments", "id", r.i("commentid"), "nid", r.i("newsid"));
		if (row == null || user(r.i("memberid")) == null) {
			return fail(100, "no such comment");
		}
		row.put("approve", row.optInt("approve") + 1);
		return ok("");
	}

	// ------------------------------------------------------------------ conferences

	JSONObject conferenceList(Req r) throws JSONException {
		String today = Store.format(System.currentTimeMillis(), "yyyy-MM-dd");
		boolean past = r.i("sort") == 2;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject c : db.table("conferences")) {
			if (past == (c.optString("endtime").compareTo(today) < 0)) {
				rows.add(c);
			}
		}
		Comparator<JSONObject> byStart = Comparator.comparing(c -> c.optString("starttime"));
		rows.sort(past ? byStart.reversed() : byStart);
		return list(rows, r, c -> pick(c, "name", "starttime", "endtime", "province", "venues", "nid")
				.put("attentions", String.valueOf(db.where("attentions", "nid", c.optInt("nid")).size()))
				.put("signs", String.valueOf(db.where("signs", "nid", c.optInt("nid")).size())));
	}

	JSONObject conference(Req r) {
		return db.find("conferences", "nid", r.i("nid"));
	}

	JSONObject conferenceShow(Req r) throws JSONException {
		JSONObject c = conference(r);
		if (c == null) {
			return fail(100, "no such conference");
		}
		return ok(pick(c, "name", "daohangid", "imgurl", "content", "companyid", "isimg", "venues", "address", "city", "organizer")
				.put("guests", db.where("conpersons", "conid", c.optInt("nid")).size())
				.put("addata", arr(map(db.where("ads", "place", "conference", "conferid", c.optInt("nid")),
						ad -> pick(ad, "title", "imgurl", "adtypeid", "adurl")))));
	}

	JSONObject activityView(JSONObject a) throws JSONException {
		List<JSONObject> persons = new ArrayList<>();
		for (int id : ints(a.optJSONArray("renwu"))) {
			JSONObject p = db.find("conpersons", "authorid", id);
			if (p != null) {
				persons.add(pick(p, "company", "authorid", "duty", "functional", "imgurl", "name").put("title", p.optString("functional")));
			}
		}
		String start = a.optString("starttime");
		return pick(a, "nid", "name", "starttime", "endtime", "address", "isaddress", "address_name", "introduce", "city", "venues")
				.put("sUnixtime", String.valueOf(Store.parse(start, "yyyy-MM-dd HH:mm")))
				.put("eUnixtime", String.valueOf(Store.parse(a.optString("endtime"), "yyyy-MM-dd HH:mm")))
				.put("dtime", start.length() >= 10 ? start.substring(0, 10) : start)
				.put("reply", arr(map(newest(db.where("confcomments", "nid", a.optInt("nid"), "pid", 0)), this::replyView)))
				.put("renwu", arr(persons));
	}

	JSONObject activities(Req r) throws JSONException {
		List<JSONObject> rows = db.where("activities", "conid", r.i("nid"));
		rows.sort(Comparator.comparing(a -> a.optString("starttime")));
		return list(rows, r, this::activityView);
	}

	JSONObject activityShow(Req r) throws JSONException {
		JSONObject a = db.find("activities", "nid", r.i("nid"));
		return a == null ? fail(100, "no such activity") : ok(activityView(a));
	}

	JSONObject conPersons(Req r) throws JSONException {
		List<JSONObject> activities = db.where("activities", "conid", r.i("nid"));
		return list(db.where("conpersons", "conid", r.i("nid")), r, p -> {
			List<JSONObject> own = new ArrayList<>();
			for (JSONObject a : activities) {
				if (ints(a.optJSONArray("renwu")).contains(p.optInt("authorid"))) {
					own.add(pick(a, "name", "starttime", "endtime", "address_name"));
				}
			}
			return pick(p, "company", "authorid", "duty", "functional", "imgurl", "introduce", "name").put("activity", arr(own));
		});
	}

	JSONObject conCompanies(Req r) throws JSONException {
		JSONObject c = conference(r);
		List<JSONObject> rows = new ArrayList<>();
		for (int nid : ints(c == null ? null : c.optJSONArray("companies"))) {
			JSONObject company = db.find("companies", "nid", nid);
			if (company != null) {
				rows.add(company);
			}
		}
		return list(rows, r, row -> archiveItem("company", row).put("nid", row.optString("nid")));
	}

	JSONObject conRelated(Req r) throws JSONException {
		JSONObject c = conference(r);
		List<JSONObject> rows = new ArrayList<>();
		for (int nid : ints(c == null ? null : c.optJSONArray("related"))) {
			JSONObject other = db.find("conferences", "nid", nid);
			if (other != null) {
				rows.add(other);
			}
		}
		return list(rows, r, row -> pick(row, "name", "starttime", "endtime", "province", "venues", "nid"));
	}

	/** Sign-ins and attentions of a conference, with the member's details. */
	JSONObject personView(JSONObject row) throws JSONException {
		JSONObject a = author(row.optInt("uid"));
		return pick(row, "uid", "addtime", "unixtime").put("companyname", a.optString("companyname"))
				.put("states", a.optInt("states")).put("duty", a.optString("duty")).put("imgurl", a.optString("imgurl"))
				.put("username", a.optString("username")).put("name", a.optString("username"));
	}

	JSONObject people(Req r, String table) throws JSONException {
		return list(newest(db.where(table, "nid", r.i("nid"))), r, this::personView);
	}

	JSONObject join(Req r, String table, int alreadyCode) throws JSONException {
		if (conference(r) == null || user(r.i("uid")) == null) {
			return fail(100, "no such conference or member");
		}
		if (db.find(table, "uid", r.i("uid"), "nid", r.i("nid")) != null) {
			return alreadyCode == 0 ? ok("") : fail(alreadyCode, "已经签到");
		}
		db.insert(table, new JSONObject().put("uid", r.i("uid")).put("nid", r.i("nid")));
		return ok("");
	}

	JSONObject leave(Req r, String table) throws JSONException {
		db.table(table).removeAll(db.where(table, "uid", r.i("uid"), "nid", r.i("nid")));
		return ok("");
	}

	JSONObject guestbookView(JSONObject row) throws JSONException {
		return merge(pick(row, "gid", "nid", "content", "memberid", "addtime", "unixtime"), author(row.optInt("memberid")));
	}

	JSONObject plaza(Req r) throws JSONException {
		int nid = r.i("nid");
		List<JSONObject> comments = new ArrayList<>();
		for (JSONObject a : db.where("activities", "conid", nid)) {
			for (JSONObject row : db.where("confcomments", "nid", a.optInt("nid"), "pid", 0)) {
				comments.add(commentView("confcomments", row).put("activityname", a.optString("name")));
			}
		}
		return ok(new JSONObject().put("comment", arr(page(newest(comments), r.page())))
				.put("sign", arr(map(page(newest(db.where("signs", "nid", nid)), r.page()), this::personView)))
				.put("attention", arr(map(page(newest(db.where("attentions", "nid", nid)), r.page()), this::personView)))
				.put("guestbook", arr(map(page(newest(db.where("guestbooks", "nid", nid)), r.page()), this::guestbookView))));
	}

	JSONObject share(Req r) throws JSONException {
		if (db.find("conferences", "nid", r.i("conferid")) == null) {
			return fail(100, "no such conference");
		}
		// Sharing only records what the request sent in the shares table; nothing is posted
		// anywhere.
		db.insert("shares", new JSONObject().put("conferid", r.i("conferid")).put("uid", r.i("uid"))
				.put("tripsign", r.s("tripsign")).put("myname", r.s("myname")).put("companyname", r.s("companyname"))
				.put("text", r.s("text")));
		return ok("");
	}

	// ------------------------------------------------------------------ guestbook, error reports

	JSONObject guestbookList(Req r) throws JSONException {
		if (conference(r) == null) {
			return fail(100, "no such conference");
		}
		List<JSONObject> rows = newest(db.where("guestbooks", "nid", r.i("nid")));
		JSONObject mine = null;
		for (JSONObject row : rows) {
			if (mine == null && r.i("memberid") > 0 && row.optInt("memberid") == r.i("memberid")) {
				mine = row;
			}
		}
		rows.remove(mine);
		return ok(new JSONObject().put("data", arr(map(page(rows, r.page()), this::guestbookView)))
				.put("mydata", mine == null || r.page() > 1 ? "" : guestbookView(mine)));
	}

	JSONObject guestbookAdd(Req r) throws JSONException {
		if (r.blank("content") || conference(r) == null || user(r.i("memberid")) == null) {
			return fail(100, "bad guestbook entry");
		}
		db.insert("guestbooks", new JSONObject().put("gid", db.nextId("guestbooks", "gid")).put("nid", r.i("nid"))
				.put("memberid", r.i("memberid")).put("content", r.s("content")));
		return ok("");
	}

	JSONObject guestbookDel(Req r) throws JSONException {
		JSONObject row = db.find("guestbooks", "gid", r.i("gid"), "memberid", r.i("memberid"));
		if (row == null) {
			return fail(100, "no such entry of this member");
		}
		db.table("guestbooks").remove(row);
		return ok("");
	}

	JSONObject errorReport(Req r) throws JSONException {
		if (r.blank("content")) {
			return fail(100, "empty report");
		}
		db.insert("reports", new JSONObject().put("nid", r.s("nid")).put("pid", r.i("pid")).put("memberid", r.i("memberid"))
				.put("content", r.s("content")).put("fromid", r.s("fromid")));
		return ok("");
	}

	// ------------------------------------------------------------------ news, topics, home

	JSONObject newsItem(JSONObject row) throws JSONException {
		return pick(row, "addtime", "title", "isreom", "sort", "type", "nid", "shortcontent", "fromid", "imgurl");
	}

	List<JSONObject> allNews() {
		List<JSONObject> rows = new ArrayList<>(db.table("news"));
		rows.sort(Comparator.comparing((JSONObject n) -> n.optString("addtime")).thenComparing(n -> n.optInt("nid")).reversed());
		return rows;
	}

	JSONObject newsList(Req r) throws JSONException {
		boolean search = "searchd".equals(r.s("ac")) || !r.blank("keys");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject n : allNews()) {
			boolean match;
			if (r.i("conferid") > 0) {
				match = n.optInt("conferid") == r.i("conferid");
			} else if (search) {
				match = n.optString("title").contains(r.s("keys").trim()) || n.optString("shortcontent").contains(r.s("keys").trim());
			} else {
				match = r.i("typeid") == 0 || r.i("typeid") == 100 || n.optInt("type") == r.i("typeid");
			}
			if (match) {
				rows.add(n);
			}
		}
		JSONObject reply = list(rows, r, this::newsItem);
		if (r.i("conferid") == 0 && !search) {
			reply.put("addata", arr(map(db.where("ads", "place", "news"), ad -> pick(ad, "title", "imgurl", "adtypeid", "adurl"))));
		}
		return reply;
	}

	JSONObject newsShow(Req r) throws JSONException {
		JSONObject n = db.find("news", "nid", r.i("nid"));
		if (n == null) {
			return fail(100, "no such news");
		}
		n.put("hits", n.optInt("hits") + 1);
		JSONArray related = new JSONArray();
		for (JSONObject other : db.where("news", "type", n.optInt("type"))) {
			if (other != n && related.length() < 3) {
				related.put(newsItem(other));
			}
		}
		// iscoll is fixed at 2 here whatever the member has collected; newsInfo is the handler
		// that looks the member up in collects and answers 1 or 2.
		return ok(pick(n, "addtime", "title", "nid", "shortcontent", "content", "hits", "fromid", "sources")
				.put("replyNum", db.where("comments", "nid", n.optInt("nid"), "pid", 0).size()).put("iscoll", 2)
				.put("ArticleUrl", "article/" + n.optInt("nid")).put("relationlist", related));
	}

	/** The page the shared article link shows. */
	String article(String nid) {
		JSONObject n = db.find("news", "nid", nid);
		return n == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + n.optString("title") + "</title></head><body><h1>"
				+ n.optString("title") + "</h1>" + n.optString("content") + "</body></html>";
	}

	JSONObject newsInfo(Req r) throws JSONException {
		if (db.find("news", "nid", r.i("nid")) == null) {
			return fail(100, "no such news");
		}
		boolean collected = db.find("collects", "uid", r.i("uid"), "typeid", 1, "mid", r.i("nid")) != null;
		return ok(new JSONObject().put("replyNum", db.where("comments", "nid", r.i("nid"), "pid", 0).size()).put("iscoll", collected ? 1 : 2));
	}

	JSONObject topicShow(Req r) throws JSONException {
		JSONObject t = db.find("topics", "nid", r.i("nid"));
		if (t == null) {
			return fail(100, "no such topic");
		}
		List<JSONObject> news = new ArrayList<>();
		for (int nid : ints(t.optJSONArray("news"))) {
			JSONObject n = db.find("news", "nid", nid);
			if (n != null) {
				news.add(newsItem(n));
			}
		}
		return ok(pick(t, "imgurl", "name", "content").put("nid", t.optString("nid")).put("newslist", arr(page(news, r.page()))));
	}

	JSONObject home(Req r) throws JSONException {
		JSONObject data = new JSONObject();
		for (String place : new String[] { "adtopleft", "adtopright", "adbottom" }) {
			data.put(place, arr(map(db.where("homeads", "place", place), ad -> pick(ad, "imgurl", "adtypeid", "conid", "adpositionid"))));
		}
		for (String place : new String[] { "gameleft", "gamerighta", "gamerightb", "companyleft", "companyright" }) {
			data.put(place, arr(map(db.where("homeads", "place", place),
					ad -> pick(ad, "text", "title", "imgurl", "gameid", "companyid", "adpositionid"))));
		}
		data.put("addata", arr(map(db.where("ads", "place", "home"), ad -> pick(ad, "title", "imgurl", "adtypeid", "adurl"))));
		data.put("newslist", arr(map(page(allNews(), r.page()), this::newsItem)));
		return ok(data);
	}

	JSONObject offline(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject n : allNews()) {
			// Offline download takes no page: it returns up to 2 * PAGE_SIZE = 20 newest items of
			// the category (all when catid is 0) whose nid is above biggestId, so a client asks
			// again with its highest nid to get the next ones.
			if ((r.i("catid") == 0 || n.optInt("type") == r.i("catid")) && n.optInt("nid") > r.i("biggestId") && out.length() < 2 * PAGE_SIZE) {
				out.put(pick(n, "addtime", "title", "nid", "shortcontent", "content", "type", "sort", "isreom", "fromid", "imgurl", "imgarr"));
			}
		}
		return ok(out);
	}

	// ------------------------------------------------------------------ accounts

	JSONObject autoRegister(Req r) throws JSONException {
		if (r.blank("signid")) {
			return fail(100, "no device id");
		}
		JSONObject u = db.find("users", "signid", r.s("signid"));
		if (u == null) {
			u = newUser();
			u.put("signid", r.s("signid")).put("nickname", "游客" + u.optInt("memberid")).put("loginkind", 1);
		}
		return loginInfo(u, 1, r);
	}

	/** null when the user name and passwords can be used for a new account, else the refusal. */
	JSONObject checkNewAccount(Req r, JSONObject self) {
		String name = r.s("username").trim(), password = r.s("password");
		if (name.length() < 2 || name.length() > 16 || password.length() < 6 || password.length() > 16) {
			return fail(100, "用户名2-16位，密码6-16位");
		}
		if (!password.equals(r.s("password2"))) {
			return fail(100, "两次输入密码不同");
		}
		JSONObject other = db.find("users", "username", name);
		return other != null && other != self ? fail(100, "用户名已存在") : null;
	}

	JSONObject manualRegister(Req r) throws JSONException {
		JSONObject refusal = r.blank("email") ? fail(100, "请填写信息") : checkNewAccount(r, null);
		if (refusal != null) {
			return refusal;
		}
		JSONObject u = newUser().put("username", r.s("username").trim()).put("password", r.s("password"))
				.put("email", r.s("email").trim()).put("nickname", r.s("username").trim()).put("loginkind", 2);
		return loginInfo(u, 2, r);
	}

	JSONObject linkAccount(Req r) throws JSONException {
		JSONObject u = r.blank("signid") ? null : db.find("users", "signid", r.s("signid"));
		if (u == null || r.blank("email")) {
			return fail(100, "no account for this device");
		}
		JSONObject refusal = checkNewAccount(r, u);
		if (refusal != null) {
			return refusal;
		}
		u.put("username", r.s("username").trim()).put("password", r.s("password")).put("email", r.s("email").trim()).put("loginkind", 2);
		return loginInfo(u, 2, r);
	}

	JSONObject login(Req r) throws JSONException {
		JSONObject u = r.blank("username") ? null : db.find("users", "username", r.s("username").trim());
		if (u == null || u.optString("password").isEmpty() || !u.optString("password").equals(r.s("password"))) {
			return fail(1008, "用户名或密码错误");
		}
		return loginInfo(u, 2, r);
	}

	JSONObject loginOther(Req r) throws JSONException {
		if (r.blank("other") || r.blank("otherid")) {
			return fail(100, "no account id");
		}
		JSONObject u = db.find("users", "other", r.s("other"), "openid", r.s("otherid"));
		if (u == null) {
			// A third-party login is taken as given: other and otherid are not checked with any
			// provider, and a first login builds the account from the nickname, gender, profile
			// text and picture the request names.
			u = newUser().put("other", r.s("other")).put("openid", r.s("otherid")).put("nickname", r.s("otherusername"))
					.put("gender", r.s("gender")).put("introduction", r.s("aboutMe")).put("loginkind", 3);
			if (!r.blank("profileImage")) {
				u.put("headpic", r.s("profileImage"));
			}
		}
		return loginInfo(u, 3, r);
	}

	JSONObject getPassword(Req r) throws JSONException {
		if (!isEmail(r.s("email").trim())) {
			return fail(1007, "请正确填写邮箱地址");
		}
		JSONObject u = db.find("users", "username", r.s("username").trim());
		if (u == null || !u.optString("email").equalsIgnoreCase(r.s("email").trim())) {
			return fail(1009, "用户名或邮箱错误");
		}
		// No mail is sent: the temporary password, 10000000 plus a random number below 90000000
		// and so always eight digits, replaces the old one at once, is added to the mails table
		// and printed to standard output.
		String password = String.valueOf(10000000 + new Random().nextInt(90000000));
		u.put("password", password);
		db.insert("mails", new JSONObject().put("to", u.optString("email")).put("subject", "临时密码").put("content", password));
		System.out.println("Mail to " + u.optString("email") + ": temporary password " + password);
		return ok("");
	}

	JSONObject modfPasswd(Req r) throws JSONException {
		JSONObject u = user(r.i("uid"));
		if (u == null || u.optString("password").isEmpty() || !u.optString("password").equals(r.s("oldpassword"))) {
			return fail(100, "原密码错误");
		}
		String password = r.s("password");
		if (password.length() < 6 || password.length() > 16 || !password.equals(r.s("password2"))) {
			return fail(100, "新密码无效");
		}
		// The userkey must equal md5("modfpasswd" + uid + md5(new password)) as StubServer.md5
		// computes it; with uid 7 and password abcdef the client sends md5 of "modfpasswd7"
		// followed by md5("abcdef").
		if (!StubServer.md5("modfpasswd" + r.i("uid") + StubServer.md5(password)).equals(r.s("userkey"))) {
			return fail(100, "userkey error");
		}
		u.put("password", password);
		return ok("");
	}

	JSONObject attest(Req r) throws JSONException, IOException {
		JSONObject u = user(r.i("memberid"));
		if (u == null || r.blank("truename")) {
			return fail(100, "no such member");
		}
		for (String field : new String[] { "truename", "duty", "companyname", "province", "city", "area", "address", "email", "phone" }) {
			u.put(field, r.s(field));
		}
		Upload photo = r.files.get("imgpic");
		if (photo != null) {
			u.put("idphoto", save(photo, "attest-" + u.optInt("memberid")));
		}
		// No review follows: the member only moves to states 3, and no handler in this class sets
		// states 1, which userUpdate and messageRead treat as verified.
		u.put("states", 3);
		return ok("");
	}

	JSONObject userShow(Req r) throws JSONException {
		JSONObject u = user(r.i("memberid"));
		if (u == null) {
			return fail(100, "no such member");
		}
		return ok(pick(u, "username", "states", "nickname", "companyid", "province", "city", "area", "truename", "duty",
				"address", "headpic", "phone", "email", "introduction", "zipcode", "qq_msn").put("id", u.optInt("memberid"))
				.put("companyname", u.optString("companyname")));
	}

	JSONObject userUpdate(Req r) throws JSONException, IOException {
		JSONObject u = user(r.i("memberid"));
		if (u == null) {
			return fail(100, "no such member");
		}
		if (!r.blank("email") && !isEmail(r.s("email").trim())) {
			return fail(1007, "邮箱格式错误");
		}
		// a verified member who changes job title or company has to be verified again
		if (u.optInt("states") == 1 && (!u.optString("duty").equals(r.s("duty")) || !u.optString("companyname").equals(r.s("companyname")))) {
			u.put("states", 3);
		}
		for (String field : new String[] { "truename", "nickname", "duty", "companyname", "province", "city", "area",
				"address", "email", "phone", "introduction" }) {
			u.put(field, r.s(field));
		}
		Upload picture = r.files.get("headpic");
		if (picture != null) {
			u.put("headpic", save(picture, "head-" + u.optInt("memberid")));
		}
		return ok("");
	}

	JSONObject pushAdd(Req r) throws JSONException {
		if (user(r.i("uid")) == null || r.blank("Cdata")) {
			return fail(100, "no such member or no channel");
		}
		db.table("pushes").removeAll(db.where("pushes", "uid", r.i("uid")));
		// Only the member's latest channel is kept, the old rows being removed first; nothing in
		// this class sends a push message.
		db.insert("pushes", new JSONObject().put("uid", r.i("uid")).put("Cdata", r.s("Cdata")));
		return ok("");
	}

	// ------------------------------------------------------------------ private messages

	JSONObject messageList(Req r) throws JSONException {
		if (user(r.i("uid")) == null) {
			return fail(100, "no such member");
		}
		// one entry per sender: the newest message, unread ("0") when any of theirs is unread
		Map<Integer, JSONObject> latest = new LinkedHashMap<>();
		Map<Integer, Boolean> unread = new HashMap<>();
		for (JSONObject m : newest(db.where("messages", "uid", r.i("uid")))) {
			latest.putIfAbsent(m.optInt("userid"), m);
			unread.merge(m.optInt("userid"), m.optInt("read") == 0, Boolean::logicalOr);
		}
		return list(new ArrayList<>(latest.values()), r, m -> {
			JSONObject from = author(m.optInt("userid"));
			return pick(m, "addtime", "typeid", "content", "id").put("status", unread.get(m.optInt("userid")) ? "0" : "1")
					.put("states", from.optInt("states")).put("userid", m.optString("userid"))
					.put("senduser", from.optString("username")).put("imgurl", from.optString("imgurl"));
		});
	}

	JSONObject messageShow(Req r) throws JSONException {
		List<JSONObject> talk = new ArrayList<>(db.where("messages", "uid", r.i("uid"), "userid", r.i("userid")));
		talk.addAll(db.where("messages", "uid", r.i("userid"), "userid", r.i("uid")));
		talk.sort(Comparator.comparing(m -> m.optInt("id")));
		return list(newest(talk), r, m -> {
			JSONObject from = author(m.optInt("userid"));
			return pick(m, "addtime", "content", "typeid").put("userid", m.optString("userid"))
					.put("senduser", from.optString("username")).put("imgurl", from.optString("imgurl"));
		});
	}

	JSONObject messageAdd(Req r) throws JSONException {
		if (user(r.i("userid")) == null || r.blank("content")) {
			return fail(100, "no sender or no content");
		}
		if (user(r.i("uid")) == null) {
			return fail(1034, "收件人不存在");
		}
		db.insert("messages", new JSONObject().put("id", db.nextId("messages", "id")).put("userid", r.i("userid"))
				.put("uid", r.i("uid")).put("typeid", r.s("typeid")).put("content", r.s("content")).put("read", 0));
		return ok("");
	}

	JSONObject messageRead(Req r) throws JSONException {
		JSONObject u = user(r.i("uid"));
		if (u == null || u.optInt("states") != 1) {
			return fail(1008, "会员不存在或未认证");
		}
		for (JSONObject m : db.where("messages", "uid", r.i("uid"), "userid", r.i("userid"))) {
			m.put("read", 1);
		}
		return ok("");
	}

	JSONObject messageDel(Req r) throws JSONException {
		JSONObject m = db.find("messages", "id", r.i("mid"), "uid", r.i("uid"));
		if (m == null) {
			return fail(100, "no such message");
		}
		db.table("messages").remove(m);
		return ok("");
	}

	// ------------------------------------------------------------------ visits

	JSONObject vistList(Req r) throws JSONException {
		return list(newest(db.where("visits", "uid", r.i("uid"))), r, v -> {
			// a person visit (stored with companyid -1 or 0) is sent with companyid "0", which the list reads as a person row
			JSONObject out = pick(v, "addtime").put("companyid", v.optInt("companyid") > 0 ? v.optString("companyid") : "0")
					.put("vuid", v.optString("vuid"));
			JSONObject c = db.find("companies", "nid", v.optInt("companyid"));
			if (c != null) {
				return out.put("companyname", c.optString("name")).put("address", c.optString("address"))
						.put("city", c.optString("city")).put("imgurl", c.optString("imgurl")).put("username", "").put("states", 0);
			}
			JSONObject u = user(v.optInt("vuid"));
			return u == null ? out : out.put("username", displayName(u)).put("companyname", u.optString("companyname"))
					.put("address", u.optString("address")).put("city", u.optString("city"))
					.put("imgurl", u.optString("headpic")).put("states", u.optInt("states"));
		});
	}

	JSONObject vistAdd(Req r) throws JSONException {
		int uid = r.i("uid"), companyid = r.i("companyid"), vuid = companyid > 0 ? 0 : r.i("vuid");
		if (user(uid) == null || (companyid <= 0 && vuid == uid)) {
			return fail(100, "no such member");
		}
		if (companyid > 0 ? db.find("companies", "nid", companyid) == null : user(vuid) == null) {
			return fail(1035, "被拜访人或公司id错误");
		}
		if (db.find("visits", "uid", uid, "companyid", companyid, "vuid", vuid) != null) {
			return ok("");
		}
		if (db.where("visits", "uid", uid).size() >= 50) {
			return fail(1037, "拜访计划不能超过50条");
		}
		db.insert("visits", new JSONObject().put("uid", uid).put("companyid", companyid).put("vuid", vuid));
		return ok("");
	}

	JSONObject vistDel(Req r) throws JSONException {
		int companyid = r.i("companyid"), vuid = companyid > 0 ? 0 : r.i("vuid");
		for (JSONObject v : db.where("visits", "uid", r.i("uid"), "vuid", vuid)) {
			if (companyid > 0 ? v.optInt("companyid") == companyid : v.optInt("companyid") <= 0) {
				db.table("visits").remove(v);
			}
		}
		return ok("");
	}

	// ------------------------------------------------------------------ navigation, trends

	JSONObject navigation(Req r) throws JSONException {
		List<JSONObject> rows = r.i("typeid") == 0 ? db.where("places", "daohangid", r.i("daohangid"))
				: db.where("places", "daohangid", r.i("daohangid"), "typeid", r.i("typeid"));
		return ok(arr(map(rows, p -> pick(p, "name", "address", "distance", "star", "telphone", "restar", "avg"))));
	}

	/** The last days (times, default 10) of a game's or platform's daily new-server counts. */
	List<JSONObject> series(JSONObject row, Req r) {
		List<JSONObject> days = rows(row.optJSONArray("server10days"));
		int n = r.i("times") > 0 ? Math.min(r.i("times"), days.size()) : days.size();
		return days.subList(days.size() - n, days.size());
	}

	JSONObject trend(Req r) throws JSONException {
		JSONObject row = db.find("plate".equals(r.s("seletype")) ? "platforms" : "games", "name", r.s("name"));
		if (row == null) {
			return fail(100, "not found");
		}
		return ok(arr(map(series(row, r), d -> new JSONObject().put("times", d.optString("servertime"))
				.put("servernum", d.optInt("servercount")))));
	}

	JSONObject contrastGame(Req r) throws JSONException {
		JSONObject plate = db.find("platforms", "name", r.s("platename")), game = db.find("games", "name", r.s("gamename"));
		if (plate == null || game == null) {
			return fail(100, "not found");
		}
		Map<String, String> gameDays = new HashMap<>();
		for (JSONObject d : rows(game.optJSONArray("server10days"))) {
			gameDays.put(d.optString("servertime"), d.optString("servercount"));
		}
		return ok(arr(map(series(plate, r), d -> new JSONObject().put("times", d.optString("servertime"))
				.put("plateserver", d.optInt("servercount")).put("gameserver", gameDays.getOrDefault(d.optString("servertime"), "0")))));
	}

	JSONObject analysis(Req r) throws JSONException {
		JSONObject game = db.find("games", "name", r.s("name"));
		if (game == null) {
			return fail(100, "not found");
		}
		Map<String, Integer> counts = new LinkedHashMap<>();
		int total = 0;
		for (JSONObject plate : db.table("platforms")) {
			for (JSONObject entry : rows(plate.optJSONArray("games"))) {
				if (entry.optInt("gameid") == game.optInt("nid")) {
					counts.put(plate.optString("name"), entry.optInt("servercount"));
					total += entry.optInt("servercount");
				}
			}
		}
		List<JSONObject> out = new ArrayList<>();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			// The requested times is copied into every row but not used: rate is each platform's
			// share of the game's summed servercount, so counts of 30 and 10 give 0.75 and 0.25,
			// and a total of 0 gives 0.0 for all.
			out.add(new JSONObject().put("times", r.s("times")).put("name", e.getKey()).put("rate", total == 0 ? 0.0 : (double) e.getValue() / total));
		}
		return ok(arr(out));
	}
}
