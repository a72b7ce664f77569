/*
 * Stand-in for the app's school server (the backend of the jxet teacher app), which cannot be had.
 * Used by the start command and the tests: it answers the endpoints ApiRequestClient calls under
 * /jxet, from its own data loaded fresh from stubs/server/seed.json
 * (or the file named by the system property stub.seed) on every start, and does the real work on
 * that data: checks the credentials on every call, filters and pages lists, stores what is sent and
 * shows it in later queries. Listens on 127.0.0.1 only. JDK HttpServer + Gson, nothing else.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {

	static final String CTX = "/jxet";
	static final int OK = 10000, FAIL = 10001, EMPTY = 10002, BAD = 10003, NO_ROLES = 10004, USER_ERROR = 10101;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final String[] TIME_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm" };
	private static final Pattern REL = Pattern.compile("@([+-]?\\d+)d(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

	private interface Endpoint { JsonObject call(Req r, JsonObject me); }
	private record Route(boolean auth, Endpoint ep) { }

	private final HttpServer http;
	private final ExecutorService pool;
	private final JsonObject db;
	private final Map<String, Integer> seq = new HashMap<>();
	private final Map<String, Route> routes = new HashMap<>();

	// ------------------------------------------------------------------ public API

	/** Binds 127.0.0.1:port (0 = any free port), loads a fresh copy of the seed data and starts serving. */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The port actually bound. */
	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL the app needs: http://127.0.0.1:port/jxet */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + CTX;
	}

	/**
	 * The live data (the seed as loaded plus everything stored since): collections "sends",
	 * "receives", "collects", "temps", "homeworks", "homeworkDetails", "exams", "feedbacks",
	 * "errorLogs", "logins", ... Read it between requests; lock on it if a request may be running.
	 */
	public JsonObject data() {
		return db;
	}

	public static void main(String[] args) {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("stand-in backend listening on " + s.baseUrl());
	}

	// ------------------------------------------------------------------ setup

	private BackendServer(int port) throws IOException {
		db = loadSeed();
		expandSeed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-backend");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext(CTX, this::handle);
		route("/login/checkLogin.do", false, this::login);
		route("/teacher/selectAllTeacher.do", true, this::teachers);
		route("/student/selectStudentByCondition.do", true, this::students);
		route("/smsSend/send.do", true, this::sendSms);
		route("/teacher/getDeptTeacher.do", true, this::deptTeachers);
		route("/student/getUnitStudents.do", true, this::unitStudents);
		route("/smsSign/smsSignList.do", true, this::signs);
		route("/smsCollect/saveSmsCollect.do", true, this::saveCollect);
		route("/smsCollect/smsCollectList.do", true, this::collects);
		route("/smsCollect/deleteSmsCollect.do", true, this::deleteCollect);
		route("/smsTemp/smsTempList.do", true, this::temps);
		route("/smsTempType/smsTempTypes.do", true, this::tempTypes);
		route("/outBox/sendQuery.do", true, this::outbox);
		route("/smsReceiveBaseQuery/recevieBaseQuery.do", true, this::receivers);
		route("/inBox/recevieQuery.do", true, this::inbox);
		route("/smsTemp/saveSmsTemp.do", true, this::recommend);
		route("/homeworkSend/sendHomeWork.do", true, this::sendHomework);
		route("/homework/selectHomeWork.do", true, this::homeworks);
		route("/homeworkDetail/selectHomeWorkDetail.do", true, this::homeworkDetail);
		route("/userback/insertUserBack.do", true, this::feedback);
		route("/version/updateVersion.do", false, this::version);
		route("/exam/queryClassExamName.do", true, this::classExams);
		route("/exam/queryClassSubjectScores.do", true, this::classSubjectScores);
		route("/exam/studentExamNames.do", true, this::studentExamNames);
		route("/exam/queryStudentExam.do", true, this::studentExam);
		route("/outBox/sendQuerySetTime.do", true, this::timing);
		route("/timingSmsSend/delTimingSms.do", true, this::deleteTiming);
		route("/timingSmsSend/updateTimingSms.do", true, this::updateTiming);
		route("/exam/getExamTypeList.do", true, (r, me) -> listEnv(copy(all("examTypes"))));
		route("/exam/updateExamSub.do", true, this::updateExamSub);
		route("/smsSendCount/getSendCountByUnitLevel.do", true, this::sendCount);
		route("/vacCount/getVacCountByUnitLevel.do", true, this::vacCount);
		http.start();
	}

	private void route(String path, boolean auth, Endpoint ep) {
		routes.put(path, new Route(auth, ep));
	}

	private static JsonObject loadSeed() throws IOException {
		String prop = System.getProperty("stub.seed");
		Path path = Paths.get(prop != null ? prop : "stubs/server/seed.json");
		String text;
		if (Files.exists(path)) {
			text = Files.readString(path, StandardCharsets.UTF_8);
		} else {
			try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
				if (in == null) throw new IOException("seed data not found: " + path.toAbsolutePath());
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		JsonObject o = JsonParser.parseString(text).getAsJsonObject();
		resolveTimes(o, now());
		return o;
	}

	/** Turns the seed's relative "@-2d 09:30" times into real ones and expands sends and homework. */
	private static JsonElement resolveTimes(JsonElement e, LocalDateTime now) {
		if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			for (String k : new ArrayList<>(o.keySet())) o.add(k, resolveTimes(o.get(k), now));
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int k = 0; k < a.size(); k++) a.set(k, resolveTimes(a.get(k), now));
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			Matcher m = REL.matcher(e.getAsString());
			if (m.matches()) {
				int off = Integer.parseInt(m.group(1));
				LocalDate day = now.toLocalDate().plusDays(off);
				if (m.group(2) == null) return new JsonPrimitive(D.format(day));
				LocalDateTime t = day.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
						m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
				if (off == 0 && t.isAfter(now)) {
					t = now.minusMinutes(1);
					if (t.isBefore(day.atStartOfDay())) t = day.atStartOfDay();
				}
				return new JsonPrimitive(DT.format(t));
			}
		}
		return e;
	}

	private void expandSeed() {
		for (JsonObject s : all("sends")) {
			JsonObject t = teacher(in(s, "senderId"));
			if (t != null) {
				s.addProperty("senderName", s(t, "name"));
				s.addProperty("senderPhone", s(t, "phone"));
			}
			s.addProperty("isTiming", ts(s, "sendTime").isAfter(now()) ? 1 : 0);
			if (!s.has("addTime")) s.addProperty("addTime", s(s, "sendTime"));
			for (JsonObject row : recipients(s.getAsJsonObject("recipients"))) {
				row.addProperty("receiveId", next("receives", "receiveId"));
				row.addProperty("sendId", i(s, "sendId"));
				arr("receives").add(row);
			}
		}
		JsonArray batches = db.has("homeworkBatches") ? db.remove("homeworkBatches").getAsJsonArray() : new JsonArray();
		for (JsonElement e : batches) {
			JsonObject b = e.getAsJsonObject();
			makeHomework(teacher(in(b, "teacherId")), in(b, "teacherId"), i(b, "subjectId"), s(b, "title"), s(b, "content"),
					ts(b, "sendTime"), studentsIn(unitTree(ints(b, "unitIds"))), new HashSet<>(ints(b, "finished")), null);
		}
	}

	// ------------------------------------------------------------------ HTTP plumbing

	private static final class Req {
		final Map<String, String> q = new HashMap<>();
		final byte[] raw;
		final String body, contentType, host;

		Req(HttpExchange ex) throws IOException {
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				for (String pair : query.split("&")) {
					if (pair.isEmpty()) continue;
					int eq = pair.indexOf('=');
					String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
					q.putIfAbsent(k, v);
				}
			}
			raw = ex.getRequestBody().readAllBytes();
			contentType = ex.getRequestHeaders().getFirst("Content-Type");
			host = ex.getRequestHeaders().getFirst("Host");
			boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/");
			// The body is URLEncoder text sent with a JSON content type: form-decode it, never parse JSON.
			body = multipart ? "" : dec(new String(raw, StandardCharsets.UTF_8));
		}

		/** A parameter, decoded once; blank or the literal "null" count as absent. */
		String s(String k) {
			String v = q.get(k);
			return v == null || v.isBlank() || v.equals("null") ? null : v;
		}

		/** A parameter the client URL-encoded twice. */
		String s2(String k) {
			String v = s(k);
			return v == null || dec(v).isBlank() ? null : dec(v);
		}

		Integer i(String k) {
			String v = s(k);
			try {
				return v == null ? null : Integer.valueOf(v.trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}

		List<Integer> ids(String k) {
			List<Integer> l = new ArrayList<>();
			String v = s(k);
			if (v != null) for (String p : v.split(",")) {
				try {
					l.add(Integer.valueOf(p.trim()));
				} catch (NumberFormatException ignored) {
				}
			}
			return l;
		}

		String moduleId() {
			return s("moduleId") != null ? s("moduleId") : s("moudleId");
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			path = path.length() > CTX.length() ? path.substring(CTX.length()) : "/";
			Req r = new Req(ex);
			synchronized (db) {
				if (path.equals("/upLoad/upLoadErrorLog.do")) {
					reply(ex, 200, "text/plain;charset=UTF-8", upload(r).getBytes(StandardCharsets.UTF_8));
				} else if (path.startsWith("/download/")) {
					download(ex, path.substring("/download/".length()));
				} else if (path.equals("/points/record.do")) {
					reply(ex, 200, "text/html;charset=UTF-8", points(r).getBytes(StandardCharsets.UTF_8));
				} else {
					Route rt = routes.get(path);
					if (rt == null) {
						reply(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
						return;
					}
					JsonObject res;
					try {
						JsonObject me = rt.auth ? auth(r) : null;
						res = rt.auth && me == null ? env(USER_ERROR, null) : rt.ep.call(r, me);
					} catch (RuntimeException e) {
						e.printStackTrace();
						res = env(BAD, null);
					}
					reply(ex, 200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
				}
			}
		} finally {
			ex.close();
		}
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) ex.getResponseBody().write(bytes);
	}

	private String base(Req r) {
		return "http://" + (r.host != null ? r.host : "127.0.0.1:" + port()) + CTX;
	}

	// ------------------------------------------------------------------ JSON and data helpers

	private static JsonObject env(int code, JsonArray data) {
		JsonObject o = new JsonObject();
		o.addProperty("rtnCode", code);
		o.add("rtnData", data == null ? new JsonArray() : data);
		return o;
	}

	private static JsonObject listEnv(JsonArray a) {
		return env(a.isEmpty() ? EMPTY : OK, a);
	}

	private static JsonObject paged(List<JsonObject> items, Req r) {
		Integer p = r.i("page"), l = r.i("limit");
		int page = p == null || p < 0 ? 0 : p, limit = l == null || l <= 0 ? 10 : l;
		JsonArray a = new JsonArray();
		long from = (long) page * limit;
		for (long k = from; k < Math.min(items.size(), from + limit); k++) a.add(items.get((int) k));
		return listEnv(a);
	}

	private static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			String key = (String) kv[k];
			if (v == null) continue;
			if (v instanceof JsonElement e) j.add(key, e);
			else if (v instanceof Number n) j.addProperty(key, n);
			else if (v instanceof Boolean b) j.addProperty(key, b);
			else j.addProperty(key, v.toString());
		}
		return j;
	}

	private static JsonArray ja(Collection<?> items) {
		JsonArray a = new JsonArray();
		for (Object x : items) {
			if (x instanceof JsonElement e) a.add(e);
			else if (x instanceof Number n) a.add(n);
			else a.add(String.valueOf(x));
		}
		return a;
	}

	private static JsonArray copy(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		l.forEach(x -> a.add(x.deepCopy()));
		return a;
	}

	private static Integer in(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsInt();
	}

	private static int i(JsonObject o, String k) {
		Integer v = in(o, k);
		return v == null ? 0 : v;
	}

	private static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static Double dbl(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsDouble();
	}

	private static List<Integer> ints(JsonObject o, String k) {
		List<Integer> l = new ArrayList<>();
		JsonElement e = o == null ? null : o.get(k);
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsInt());
		return l;
	}

	private static boolean blank(String s) {
		return s == null || s.isBlank();
	}

	/** isOrder missing counts as subscribed; 0 means not subscribed. */
	private static boolean ordered(JsonObject o) {
		return !Objects.equals(in(o, "isOrder"), 0);
	}

	private JsonArray arr(String coll) {
		JsonArray a = db.getAsJsonArray(coll);
		if (a == null) db.add(coll, a = new JsonArray());
		return a;
	}

	private List<JsonObject> all(String coll) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(coll)) l.add(e.getAsJsonObject());
		return l;
	}

	private List<JsonObject> where(String coll, Predicate<JsonObject> p) {
		return all(coll).stream().filter(p).collect(Collectors.toList());
	}

	private JsonObject byId(String coll, String key, Integer id) {
		if (id == null) return null;
		for (JsonObject x : all(coll)) if (id.equals(in(x, key))) return x;
		return null;
	}

	private void remove(String coll, Predicate<JsonObject> p) {
		JsonArray a = arr(coll);
		for (int k = a.size() - 1; k >= 0; k--) if (p.test(a.get(k).getAsJsonObject())) a.remove(k);
	}

	private int next(String coll, String key) {
		int last = seq.computeIfAbsent(coll + "." + key, k -> all(coll).stream().mapToInt(x -> i(x, key)).max().orElse(0));
		seq.put(coll + "." + key, last + 1);
		return last + 1;
	}

	private JsonObject teacher(Integer id) {
		return byId("teachers", "teacherId", id);
	}

	private JsonObject student(Integer id) {
		return byId("students", "studentId", id);
	}

	private JsonObject unit(Integer id) {
		return byId("units", "unitId", id);
	}

	private String subjectName(Integer id) {
		return s(byId("subjects", "subjectId", id), "subjectName");
	}

	private JsonObject auth(Req r) {
		String name = r.s("loginName"), pwd = r.s("passWord");
		if (name == null || pwd == null) return null;
		for (JsonObject t : all("teachers")) if (name.equals(s(t, "loginName")) && pwd.equals(s(t, "password"))) return t;
		return null;
	}

	private static List<String> roles(JsonObject t) {
		List<String> l = new ArrayList<>();
		JsonElement e = t.get("roles");
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
		return l;
	}

	private static boolean isAdmin(JsonObject t) {
		return roles(t).contains("1");
	}

	// ------------------------------------------------------------------ time helpers

	private static LocalDateTime now() {
		return LocalDateTime.now().withNano(0);
	}

	private static String fmt(LocalDateTime t) {
		return DT.format(t);
	}

	/** yyyy-MM-dd HH:mm[:ss] (or a bare yyyy-MM-dd = start of that day); null if it does not parse. */
	private static LocalDateTime parseTime(String s) {
		if (s == null) return null;
		s = s.trim();
		for (String f : TIME_FORMATS) {
			try {
				return LocalDateTime.parse(s, DateTimeFormatter.ofPattern(f));
			} catch (RuntimeException ignored) {
			}
		}
		LocalDate d = parseDate(s);
		return d == null ? null : d.atStartOfDay();
	}

	private static LocalDate parseDate(String s) {
		if (s == null) return null;
		s = s.trim();
		try {
			return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, D);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static LocalDateTime ts(JsonObject o, String k) {
		LocalDateTime t = parseTime(s(o, k));
		return t == null ? LocalDateTime.MIN : t;
	}

	/** DAY / WEEK (since Monday) / MOUTH|MONTH (this month) / LastMOUTH|LASTMONTH / a yyyy-MM-dd day; else no filter. */
	private static boolean inPeriod(LocalDateTime t, String period) {
		if (period == null) return true;
		LocalDate today = LocalDate.now(), d = t.toLocalDate();
		switch (period.trim().toUpperCase()) {
			case "DAY": return d.equals(today);
			case "WEEK": {
				LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
				return !d.isBefore(monday) && d.isBefore(monday.plusWeeks(1));
			}
			case "MOUTH": case "MONTH": return YearMonth.from(d).equals(YearMonth.from(today));
			case "LASTMOUTH": case "LASTMONTH": return YearMonth.from(d).equals(YearMonth.from(today).minusMonths(1));
			default: {
				LocalDate day = parseDate(period);
				return day == null || day.equals(d);
			}
		}
	}

	private static Comparator<JsonObject> byTime(String key) {
		return Comparator.comparing((JsonObject x) -> ts(x, key)).thenComparing(x -> i(x, x.has("sendId") ? "sendId" : "examId"));
	}

	// ------------------------------------------------------------------ units, departments, people

	private Set<Integer> unitTree(Collection<Integer> roots) {
		return tree("units", "unitId", "upUnit", roots);
	}

	private Set<Integer> deptTree(Collection<Integer> roots) {
		return tree("depts", "deptId", "updateId", roots);
	}

	private Set<Integer> tree(String coll, String idKey, String upKey, Collection<Integer> roots) {
		Set<Integer> out = new LinkedHashSet<>();
		List<Integer> todo = new ArrayList<>(roots);
		while (!todo.isEmpty()) {
			Integer id = todo.remove(0);
			if (!out.add(id)) continue;
			for (JsonObject x : all(coll)) if (id.equals(in(x, upKey))) todo.add(i(x, idKey));
		}
		return out;
	}

	/** Classes a teacher may address: all units for an admin, else the classes taught or led. */
	private Set<Integer> scope(JsonObject me) {
		if (isAdmin(me)) return all("units").stream().map(u -> i(u, "unitId")).collect(Collectors.toCollection(LinkedHashSet::new));
		List<Integer> own = new ArrayList<>(ints(me, "teachUnits"));
		own.addAll(ints(me, "headUnits"));
		return unitTree(own);
	}

	/** unitId absent or 0 → the caller's scope, else that unit and everything under it. */
	private Set<Integer> unitFilter(Integer unitId, JsonObject me) {
		return unitId == null || unitId == 0 ? scope(me) : unitTree(List.of(unitId));
	}

	private List<JsonObject> studentsIn(Set<Integer> units) {
		return where("students", st -> units.contains(in(st, "unitId"))).stream()
				.sorted(Comparator.comparing((JsonObject st) -> i(st, "unitId")).thenComparing(st -> i(st, "studentId")))
				.collect(Collectors.toList());
	}

	private List<JsonObject> teachersIn(Set<Integer> units) {
		return where("teachers", t -> ints(t, "teachUnits").stream().anyMatch(units::contains)
				|| ints(t, "headUnits").stream().anyMatch(units::contains));
	}

	private JsonObject eduUnit(JsonObject u) {
		return o("unitId", in(u, "unitId"), "unitName", s(u, "unitName"), "upUnit", in(u, "upUnit"), "level", in(u, "level"));
	}

	private JsonArray eduUnits(Collection<Integer> ids) {
		JsonArray a = new JsonArray();
		for (Integer id : ids) if (unit(id) != null) a.add(eduUnit(unit(id)));
		return a;
	}

	private String names(String coll, String idKey, String nameKey, List<Integer> ids) {
		String s = ids.stream().map(id -> s(byId(coll, idKey, id), nameKey)).filter(Objects::nonNull).collect(Collectors.joining("、"));
		return s.isEmpty() ? null : s;
	}

	private JsonObject teacherBean(JsonObject t) {
		List<Integer> depts = ints(t, "depts");
		String deptName = depts.isEmpty() ? null : s(byId("depts", "deptId", depts.get(0)), "deptName");
		return o("userId", in(t, "teacherId"), "userName", s(t, "name"), "teacherNum", s(t, "teacherNum"), "sex", in(t, "sex"),
				"phone", s(t, "phone"), "deptIds", depts.stream().map(String::valueOf).collect(Collectors.joining(",")),
				"deptName", deptName == null ? "" : deptName, "isOrder", ordered(t) ? 1 : 0,
				"isTeach", !ints(t, "headUnits").isEmpty(), "state", in(t, "state"),
				"subjectName", names("subjects", "subjectId", "subjectName", ints(t, "subjects")),
				"unitName", names("units", "unitId", "unitName", ints(t, "teachUnits")),
				"classTeacherName", names("units", "unitId", "unitName", ints(t, "headUnits")));
	}

	private JsonObject studentBean(JsonObject st) {
		JsonObject u = unit(in(st, "unitId")), up = u == null ? null : unit(in(u, "upUnit"));
		JsonObject school = db.getAsJsonObject("school");
		return o("studentID", in(st, "studentId"), "studentName", s(st, "studentName"), "studentNum", s(st, "studentNum"),
				"sex", in(st, "sex"), "isOrder", ordered(st) ? 1 : 0, "keeper", s(st, "keeper"), "keeperPhone", s(st, "keeperPhone"),
				"relation", s(st, "relation"), "secondKeeper", s(st, "secondKeeper"), "secondPhone", s(st, "secondPhone"),
				"secondRelation", s(st, "secondRelation"), "schoolID", in(school, "schoolId"), "schoolName", s(school, "schoolName"),
				"state", in(st, "state"), "unitID", in(st, "unitId"), "unitName", s(u, "unitName"),
				"upUnit", in(u, "upUnit"), "upUnitName", s(up, "unitName"));
	}

	// ------------------------------------------------------------------ E1 login

	private JsonObject login(Req r, JsonObject unused) {
		JsonObject t = auth(r);
		int code = t == null ? USER_ERROR : roles(t).isEmpty() ? NO_ROLES : OK;
		arr("logins").add(o("loginName", r.s("loginName"), "teacherId", t == null ? null : in(t, "teacherId"), "sysVer", r.s("SysVer"),
				"phoneModule", r.s("phoneModule"), "phoneSysVer", r.s("phoneSysVer"), "time", fmt(now()), "rtnCode", code));
		if (code != OK) return env(code, null);
		JsonObject school = db.getAsJsonObject("school");
		// s_units: the unit tree the teacher may address, with the parents up to the school.
		Set<Integer> sUnits = new LinkedHashSet<>();
		for (Integer id : scope(t)) {
			for (JsonObject u = unit(id); u != null && sUnits.add(i(u, "unitId")); ) u = unit(in(u, "upUnit"));
		}
		List<JsonObject> sortedS = sUnits.stream().map(this::unit).sorted(Comparator.comparing((JsonObject u) -> i(u, "level"))
				.thenComparing(u -> i(u, "unitId"))).collect(Collectors.toList());
		JsonArray depts = new JsonArray();
		for (JsonObject d : all("depts")) {
			depts.add(o("deptId", in(d, "deptId"), "deptName", s(d, "deptName"), "level", in(d, "level"),
					"upName", s(byId("depts", "deptId", in(d, "updateId")), "deptName"), "updateId", in(d, "updateId")));
		}
		List<Integer> subjIds = ints(t, "subjects");
		JsonArray subjects = new JsonArray();
		for (JsonObject sj : all("subjects")) {
			if (subjIds.isEmpty() || subjIds.contains(i(sj, "subjectId"))) subjects.add(o("subjectId", in(sj, "subjectId"), "subjectName", s(sj, "subjectName")));
		}
		List<String> roleIds = roles(t);
		JsonArray roles = copy(where("roles", x -> roleIds.contains(s(x, "rolesId"))));
		List<Integer> modIds = ints(t, "modules");
		JsonArray modules = copy(where("modules", m -> modIds.contains(Integer.valueOf(s(m, "moduleId")))).stream()
				.sorted(Comparator.comparing((JsonObject m) -> i(m, "sort"))).collect(Collectors.toList()));
		List<Integer> deptIds = ints(t, "depts");
		Integer dept = deptIds.isEmpty() ? 0 : deptIds.get(0);
		JsonObject lt = o("a_units", eduUnits(ints(t, "teachUnits")), "c_units", eduUnits(ints(t, "headUnits")),
				"s_units", ja(sortedS.stream().map(this::eduUnit).collect(Collectors.toList())), "depts", depts,
				"subjects", subjects, "roles", roles, "modules", modules, "message", s(db, "message"),
				"pointsUrl", base(r) + "/points/record.do", "sendCount", i(t, "sendCount"),
				"iAreaId", i(school, "areaId"), "iDepartId", dept, "iSchoolId", i(school, "schoolId"), "iTeacherId", i(t, "teacherId"),
				"vDepartName", s(byId("depts", "deptId", dept), "deptName"), "vLoginNo", s(t, "loginName"),
				"vLoginPwd", s(t, "password"), "vSchoolLogo", s(school, "logo"), "vSchoolName", s(school, "schoolName"),
				"vTeacherName", s(t, "name"));
		return env(OK, ja(List.of(lt)));
	}

	// ------------------------------------------------------------------ E2, E3, E5, E6 contacts

	private JsonObject teachers(Req r, JsonObject me) {
		Integer deptId = r.i("deptId");
		Set<Integer> depts = deptId == null ? null : deptTree(List.of(deptId));
		String key = r.s2("phoneAndUserName");
		List<JsonObject> l = where("teachers", t -> (depts == null || ints(t, "depts").stream().anyMatch(depts::contains))
				&& (key == null || s(t, "name").contains(key.trim()) || s(t, "phone").contains(key.trim())));
		l.sort(Comparator.comparing((JsonObject t) -> ints(t, "depts").isEmpty() ? 0 : ints(t, "depts").get(0)).thenComparing(t -> i(t, "teacherId")));
		return paged(l.stream().map(this::teacherBean).collect(Collectors.toList()), r);
	}

	private JsonObject students(Req r, JsonObject me) {
		List<Integer> ids = r.ids("unitIdsStr");
		Set<Integer> units = ids.isEmpty() ? scope(me) : unitTree(ids);
		String key = r.s2("key") == null ? null : r.s2("key").trim();
		List<JsonObject> l = studentsIn(units).stream().filter(st -> key == null
				|| List.of("studentName", "studentNum", "keeper", "keeperPhone", "secondKeeper", "secondPhone").stream()
				.anyMatch(k -> s(st, k) != null && s(st, k).contains(key))).map(this::studentBean).collect(Collectors.toList());
		return paged(l, r);
	}

	private JsonObject deptTeachers(Req r, JsonObject me) {
		List<Integer> ids = r.ids("deptIds");
		if (ids.isEmpty()) return env(BAD, null);
		Set<Integer> depts = deptTree(ids);
		return listEnv(ja(where("teachers", t -> ints(t, "depts").stream().anyMatch(depts::contains)).stream()
				.map(t -> o("userId", in(t, "teacherId"), "userName", s(t, "name"), "isOrder", ordered(t) ? 1 : 0)).collect(Collectors.toList())));
	}

	private JsonObject unitStudents(Req r, JsonObject me) {
		List<Integer> ids = r.ids("unitIds");
		if (ids.isEmpty()) return env(BAD, null);
		return listEnv(ja(studentsIn(unitTree(ids)).stream()
				.map(st -> o("userId", in(st, "studentId"), "userName", s(st, "studentName"), "isOrder", ordered(st) ? 1 : 0)).collect(Collectors.toList())));
	}

	// ------------------------------------------------------------------ SMS sending, outbox, inbox, timing

	private static boolean validPhone(String p) {
		return p != null && p.matches("1\\d{10}");
	}

	/** One receive row per subscribed recipient (teachers, teachers of depts, students' parents, parents of units). */
	private List<JsonObject> recipients(JsonObject rc) {
		Set<Integer> tids = new LinkedHashSet<>(ints(rc, "teacherIds")), sids = new LinkedHashSet<>(ints(rc, "studentIds"));
		if (!ints(rc, "deptIds").isEmpty()) {
			Set<Integer> depts = deptTree(ints(rc, "deptIds"));
			for (JsonObject t : all("teachers")) if (ints(t, "depts").stream().anyMatch(depts::contains)) tids.add(i(t, "teacherId"));
		}
		if (!ints(rc, "classIds").isEmpty()) for (JsonObject st : studentsIn(unitTree(ints(rc, "classIds")))) sids.add(i(st, "studentId"));
		List<JsonObject> rows = new ArrayList<>();
		for (Integer id : tids) {
			JsonObject t = teacher(id);
			if (t != null && ordered(t)) rows.add(row(1, id, s(t, "name"), s(t, "phone")));
		}
		for (Integer id : sids) {
			JsonObject st = student(id);
			if (st != null && ordered(st)) rows.add(row(2, id, s(st, "keeper") + "（" + s(st, "studentName") + "）", s(st, "keeperPhone")));
		}
		return rows;
	}

	private static JsonObject row(int type, int userId, String name, String phone) {
		boolean ok = validPhone(phone);
		return o("receiverType", type, "userId", userId, "userName", name, "phone", phone == null ? "" : phone,
				"sendState", ok ? 1 : 2, "receivedesc", ok ? "发送成功" : "号码无效", "receiveState", 0);
	}

	private boolean pending(JsonObject send) {
		return ts(send, "sendTime").isAfter(now());
	}

	private JsonObject smsBean(JsonObject s) {
		return o("sendId", in(s, "sendId"), "content", s(s, "content"), "sendTime", s(s, "sendTime"));
	}

	private JsonObject sendSms(Req r, JsonObject me) {
		if (blank(r.body)) return env(FAIL, null);
		LocalDateTime at = now();
		if (r.s("sendTime") != null && (at = parseTime(r.s("sendTime"))) == null) return env(BAD, null);
		JsonObject rc = o("teacherIds", ja(r.ids("teacherIds")), "studentIds", ja(r.ids("studentIds")),
				"classIds", ja(r.ids("classIds")), "deptIds", ja(r.ids("deptIds")));
		List<JsonObject> rows = recipients(rc);
		if (rows.isEmpty()) return env(FAIL, null);
		int id = next("sends", "sendId");
		arr("sends").add(o("sendId", id, "senderId", in(me, "teacherId"), "content", r.body, "sign", r.s2("smsSignName"),
				"sendTime", fmt(at), "recipients", rc, "senderName", s(me, "name"), "senderPhone", s(me, "phone"),
				"isTiming", at.isAfter(now()) ? 1 : 0, "addTime", fmt(now()), "moduleId", r.moduleId()));
		for (JsonObject row : rows) {
			row.addProperty("receiveId", next("receives", "receiveId"));
			row.addProperty("sendId", id);
			arr("receives").add(row);
		}
		return env(OK, null);
	}

	private JsonObject outbox(Req r, JsonObject me) {
		return paged(where("sends", s -> i(s, "senderId") == i(me, "teacherId") && !pending(s) && inPeriod(ts(s, "sendTime"), r.s("sendTime")))
				.stream().sorted(byTime("sendTime").reversed()).map(this::smsBean).collect(Collectors.toList()), r);
	}

	private JsonObject timing(Req r, JsonObject me) {
		return paged(where("sends", s -> i(s, "senderId") == i(me, "teacherId") && pending(s))
				.stream().sorted(byTime("sendTime")).map(this::smsBean).collect(Collectors.toList()), r);
	}

	private JsonObject receivers(Req r, JsonObject me) {
		Integer id = r.i("smsSendId");
		if (id == null) return env(BAD, null);
		JsonObject s = byId("sends", "sendId", id);
		if (s == null || i(s, "senderId") != i(me, "teacherId")) return env(FAIL, null);
		boolean wait = pending(s);
		return paged(where("receives", x -> id.equals(in(x, "sendId"))).stream().map(x -> {
			JsonObject b = x.deepCopy();
			b.addProperty("content", s(s, "content"));
			b.addProperty("sendTime", s(s, "sendTime"));
			if (wait) {
				b.addProperty("sendState", 0);
				b.addProperty("receivedesc", "等待发送");
			}
			return b;
		}).collect(Collectors.toList()), r);
	}

	private JsonObject inbox(Req r, JsonObject me) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : where("receives", x -> i(x, "receiverType") == 1 && i(x, "userId") == i(me, "teacherId"))) {
			JsonObject s = byId("sends", "sendId", in(x, "sendId"));
			if (s == null || pending(s) || !inPeriod(ts(s, "sendTime"), r.s("sendTime"))) continue;
			l.add(o("receiveId", in(x, "receiveId"), "sendId", in(s, "sendId"), "content", s(s, "content"), "sendTime", s(s, "sendTime"),
					"senderId", in(s, "senderId"), "senderName", s(s, "senderName"), "senderPhone", s(s, "senderPhone"),
					"receiveState", in(x, "receiveState")));
		}
		l.sort(byTime("sendTime").reversed());
		return paged(l, r);
	}

	private JsonObject deleteTiming(Req r, JsonObject me) {
		Integer id = r.i("smsSendId");
		if (id == null) return env(BAD, null);
		JsonObject s = byId("sends", "sendId", id);
		if (s == null || i(s, "senderId") != i(me, "teacherId") || !pending(s)) return env(FAIL, null);
		remove("sends", x -> id.equals(in(x, "sendId")));
		remove("receives", x -> id.equals(in(x, "sendId")));
		return env(OK, null);
	}

	private JsonObject updateTiming(Req r, JsonObject me) {
		Integer id = r.i("smsSendId");
		if (id == null) return env(BAD, null);
		JsonObject s = byId("sends", "sendId", id);
		if (s == null || i(s, "senderId") != i(me, "teacherId") || !pending(s) || blank(r.body)) return env(FAIL, null);
		LocalDateTime at = r.s("sendTime") == null ? ts(s, "sendTime") : parseTime(r.s("sendTime"));
		if (at == null || !at.isAfter(now())) return env(FAIL, null);
		s.addProperty("content", r.body);
		s.addProperty("sendTime", fmt(at));
		return env(OK, null);
	}

	private JsonObject signs(Req r, JsonObject me) {
		return listEnv(ja(where("signs", x -> in(x, "teacherId") == null || in(x, "teacherId") == i(me, "teacherId")).stream()
				.sorted(Comparator.comparing((JsonObject x) -> -i(x, "isDefault")).thenComparing(x -> i(x, "signId")))
				.map(x -> o("signId", in(x, "signId"), "signName", s(x, "signName"), "isDefault", i(x, "isDefault"))).collect(Collectors.toList())));
	}

	// ------------------------------------------------------------------ favourites and templates

	private JsonObject saveCollect(Req r, JsonObject me) {
		if (blank(r.body)) {
			JsonObject res = env(FAIL, null);
			res.addProperty("result", "");
			return res;
		}
		int id = next("collects", "collectId");
		arr("collects").add(o("collectId", id, "userId", in(me, "teacherId"), "content", r.body, "addTime", fmt(now()), "moduleId", r.moduleId()));
		JsonObject res = env(OK, null);
		res.addProperty("result", String.valueOf(id));
		return res;
	}

	private JsonObject collects(Req r, JsonObject me) {
		return paged(where("collects", x -> i(x, "userId") == i(me, "teacherId")).stream()
				.sorted(Comparator.comparing((JsonObject x) -> ts(x, "addTime")).thenComparing(x -> i(x, "collectId")).reversed())
				.map(x -> o("collectId", in(x, "collectId"), "content", s(x, "content"), "addTime", s(x, "addTime"), "userId", in(x, "userId")))
				.collect(Collectors.toList()), r);
	}

	private JsonObject deleteCollect(Req r, JsonObject me) {
		Integer id = r.i("smsCollectId");
		if (id == null) return env(BAD, null);
		JsonObject c = byId("collects", "collectId", id);
		if (c == null || i(c, "userId") != i(me, "teacherId")) return env(FAIL, null);
		remove("collects", x -> id.equals(in(x, "collectId")));
		return env(OK, null);
	}

	private JsonObject temps(Req r, JsonObject me) {
		Integer type = r.i("TypeId");
		Set<Integer> types = type == null ? null : tree("tempTypes", "typeId", "upTypeId", List.of(type));
		return paged(where("temps", x -> types == null || types.contains(in(x, "typeId"))).stream()
				.sorted(Comparator.comparing((JsonObject x) -> ts(x, "addTime")).thenComparing(x -> i(x, "smsTempId")).reversed())
				.map(x -> o("smsTempId", in(x, "smsTempId"), "content", s(x, "content"), "addTime", s(x, "addTime"), "addBy", s(x, "addBy"),
						"typeName", s(byId("tempTypes", "typeId", in(x, "typeId")), "typeName")))
				.collect(Collectors.toList()), r);
	}

	private JsonObject tempTypes(Req r, JsonObject me) {
		int up = r.i("upTypeId") == null ? 0 : r.i("upTypeId");
		return listEnv(ja(where("tempTypes", x -> i(x, "upTypeId") == up).stream()
				.map(x -> o("typeId", in(x, "typeId"), "typeName", s(x, "typeName"))).collect(Collectors.toList())));
	}

	/** "Recommend" a received or sent message as a template; a second recommend is refused with msg set. */
	private JsonObject recommend(Req r, JsonObject me) {
		JsonObject res = env(FAIL, null);
		res.addProperty("msg", "");
		Integer sendId = r.i("smsSendId");
		if (blank(r.body) || byId("sends", "sendId", sendId) == null) return res;
		String text = r.body.trim();
		if (!where("temps", x -> sendId.equals(in(x, "sourceSendId")) || text.equals(String.valueOf(s(x, "content")).trim())).isEmpty()) {
			res.addProperty("msg", "该信息已经推荐");
			return res;
		}
		arr("temps").add(o("smsTempId", next("temps", "smsTempId"), "typeId", in(db, "recommendTypeId"), "content", r.body,
				"addTime", fmt(now()), "addBy", s(me, "name"), "addById", in(me, "teacherId"), "sourceSendId", sendId));
		res.addProperty("rtnCode", OK);
		return res;
	}

	// ------------------------------------------------------------------ homework

	/** One homework per class of the given students (one shared sendId), one detail row per student. */
	private void makeHomework(JsonObject teacher, Integer operator, int subjectId, String title, String content, LocalDateTime at,
			List<JsonObject> students, Set<Integer> finished, String moduleId) {
		Map<Integer, List<JsonObject>> byClass = new LinkedHashMap<>();
		for (JsonObject st : students) byClass.computeIfAbsent(i(st, "unitId"), k -> new ArrayList<>()).add(st);
		int batch = next("homeworks", "sendId");
		boolean timed = at.isAfter(now());
		for (Map.Entry<Integer, List<JsonObject>> e : byClass.entrySet()) {
			int hid = next("homeworks", "homeworkId");
			arr("homeworks").add(o("homeworkId", hid, "sendId", batch, "title", title, "content", content, "subjectId", subjectId,
					"subjectName", subjectName(subjectId), "unitId", e.getKey(), "teacherId", in(teacher, "teacherId"),
					"operator", operator, "sendTime", fmt(at), "isTiming", timed ? 0 : 1, "beginTime", fmt(at), "moduleId", moduleId));
			for (JsonObject st : e.getValue()) {
				boolean done = finished.contains(i(st, "studentId"));
				arr("homeworkDetails").add(o("detailId", next("homeworkDetails", "detailId"), "homeworkId", hid, "studentId", in(st, "studentId"),
						"userName", s(st, "studentName"), "sendState", validPhone(s(st, "keeperPhone")) ? 1 : 2, "isFinish", done ? 1 : 0,
						"finishTime", done ? fmt(at.plusHours(3).isAfter(now()) ? now() : at.plusHours(3)) : null, "isDown", 0));
			}
		}
	}

	private JsonObject sendHomework(Req r, JsonObject me) {
		Integer subjectId = r.i("subjectId");
		if (subjectId == null) return env(BAD, null);
		LocalDateTime at = now();
		if (r.s2("sendTime") != null && (at = parseTime(r.s2("sendTime"))) == null) return env(BAD, null);
		String title = r.s2("title");
		if (blank(title) || blank(r.body) || subjectName(subjectId) == null) return env(FAIL, null);
		List<JsonObject> sts = !r.ids("unitIds").isEmpty() ? studentsIn(unitTree(r.ids("unitIds")))
				: r.ids("studentIds").stream().map(this::student).filter(Objects::nonNull).collect(Collectors.toList());
		if (sts.isEmpty()) return env(FAIL, null);
		Integer op = r.i("operator") != null ? r.i("operator") : in(me, "teacherId");
		makeHomework(me, op, subjectId, title, r.body, at, sts, Set.of(), r.moduleId());
		return env(OK, null);
	}

	private JsonObject homeworks(Req r, JsonObject me) {
		Integer subj = r.i("subjectId");
		Set<Integer> units = r.ids("unitId").isEmpty() ? null : unitTree(r.ids("unitId"));
		return paged(where("homeworks", h -> i(h, "teacherId") == i(me, "teacherId") && inPeriod(ts(h, "sendTime"), r.s("sendTime"))
				&& (subj == null || subj == i(h, "subjectId")) && (units == null || units.contains(in(h, "unitId")))).stream()
				.sorted(Comparator.comparing((JsonObject h) -> ts(h, "sendTime")).thenComparing(h -> i(h, "homeworkId")).reversed())
				.map(h -> {
					JsonObject b = h.deepCopy();
					b.remove("moduleId");
					return b;
				}).collect(Collectors.toList()), r);
	}

	private JsonObject homeworkDetail(Req r, JsonObject me) {
		Integer id = r.i("homeworkId");
		if (id == null) return env(BAD, null);
		JsonObject h = byId("homeworks", "homeworkId", id);
		if (h == null) return env(FAIL, null);
		boolean wait = ts(h, "sendTime").isAfter(now());
		return paged(where("homeworkDetails", d -> id.equals(in(d, "homeworkId"))).stream().map(d -> {
			JsonObject b = d.deepCopy();
			b.remove("detailId");
			if (wait) b.addProperty("sendState", 0);
			return b;
		}).collect(Collectors.toList()), r);
	}

	// ------------------------------------------------------------------ feedback, version, crash logs, download, points

	private JsonObject feedback(Req r, JsonObject me) {
		if (blank(r.body)) return env(FAIL, null);
		arr("feedbacks").add(o("feedbackId", next("feedbacks", "feedbackId"), "teacherId", in(me, "teacherId"), "loginName", s(me, "loginName"),
				"phoneModel", r.s("phoneModel"), "osVersion", r.s("osVersion"), "appVersion", r.s("appVersion"), "email", r.s2("email"),
				"moduleId", r.moduleId(), "content", r.body, "addTime", fmt(now())));
		return env(OK, null);
	}

	private JsonObject version(Req r, JsonObject me) {
		int old = r.i("oldVer") == null ? 0 : r.i("oldVer");
		JsonObject v = all("versions").stream().max(Comparator.comparing((JsonObject x) -> i(x, "newVer"))).orElse(null);
		if (v == null || i(v, "newVer") <= old) return env(EMPTY, null);
		JsonObject b = o("updateId", in(v, "updateId"), "oldVer", old, "newVer", in(v, "newVer"), "oldVerName", s(v, "oldVerName"),
				"newVerName", s(v, "newVerName"), "updateUrl", base(r) + "/download/" + s(v, "file"), "isForce", i(v, "isForce"),
				"updateSize", dbl(v, "updateSize"), "appFlag", in(v, "appFlag"), "updateInfo", s(v, "updateInfo"),
				"downNum", in(v, "downNum"), "addTime", s(v, "addTime"));
		JsonObject res = env(OK, ja(List.of(b)));
		res.add("versionUpdateBean", b.deepCopy());
		return res;
	}

	/** Multipart crash-log upload: stores the "file" part, answers plain 10000 (10001 when there is none). */
	private String upload(Req r) {
		String ct = r.contentType == null ? "" : r.contentType;
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
		if (!ct.toLowerCase().startsWith("multipart/") || !m.find()) return "10001";
		String body = new String(r.raw, StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote("--" + m.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			if (!head.contains("name=\"file\"")) continue;
			String data = part.substring(h + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			arr("errorLogs").add(o("logId", next("errorLogs", "logId"), "fileName", fn.find() ? fn.group(1) : "", "size", bytes.length,
					"content", new String(bytes, StandardCharsets.UTF_8), "addTime", fmt(now())));
			return "10000";
		}
		return "10001";
	}

	private void download(HttpExchange ex, String file) throws IOException {
		JsonObject v = where("versions", x -> file.equals(s(x, "file"))).stream().findFirst().orElse(null);
		if (v == null) {
			reply(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("stand-in package " + file + " (" + s(v, "newVerName") + ")\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		v.addProperty("downNum", i(v, "downNum") + 1);
		ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file + "\"");
		reply(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
	}

	/** The page behind LoginTeacher.pointsUrl (PointsRecordActivity's WebView). */
	private String points(Req r) {
		JsonObject me = auth(r);
		if (me == null) return "<html><body><p>用户名或密码验证错误！</p></body></html>";
		long sms = where("sends", s -> i(s, "senderId") == i(me, "teacherId") && !pending(s)).size();
		long hw = where("homeworks", h -> i(h, "teacherId") == i(me, "teacherId")).stream().map(h -> i(h, "sendId")).distinct().count();
		return "<html><head><meta charset=\"UTF-8\"></head><body><h3>" + s(me, "name") + "的积分记录</h3>"
				+ "<table><tr><td>发送短信</td><td>" + sms + "次</td><td>" + sms * 2 + "分</td></tr>"
				+ "<tr><td>布置作业</td><td>" + hw + "次</td><td>" + hw * 5 + "分</td></tr>"
				+ "<tr><td>合计</td><td></td><td>" + (sms * 2 + hw * 5) + "分</td></tr></table></body></html>";
	}

	// ------------------------------------------------------------------ exams

	private JsonObject examSubject(JsonObject exam, int idx) {
		return exam.getAsJsonArray("subjects").get(idx).getAsJsonObject();
	}

	private List<Double> scoresOf(JsonObject exam, int idx) {
		List<Double> l = new ArrayList<>();
		for (Map.Entry<String, JsonElement> e : exam.getAsJsonObject("scores").entrySet()) {
			JsonElement v = e.getValue().getAsJsonArray().get(idx);
			if (!v.isJsonNull()) l.add(v.getAsDouble());
		}
		return l;
	}

	private static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** Per-subject lines and statistics of one exam, computed from its stored scores. */
	private List<JsonObject> subjectStats(JsonObject exam, boolean counts) {
		List<JsonObject> out = new ArrayList<>();
		for (int k = 0; k < exam.getAsJsonArray("subjects").size(); k++) {
			JsonObject sub = examSubject(exam, k);
			List<Double> sc = scoresOf(exam, k);
			double pass = dbl(sub, "pass"), exc = dbl(sub, "excellence");
			long passNum = sc.stream().filter(x -> x >= pass).count(), excNum = sc.stream().filter(x -> x >= exc).count();
			JsonObject b = o("examId", in(exam, "examId"), "subjectId", in(sub, "subjectId"), "subjectName", subjectName(in(sub, "subjectId")),
					"full", dbl(sub, "full"), "pass", pass, "excellence", exc,
					"average", round2(sc.stream().mapToDouble(Double::doubleValue).average().orElse(0)),
					"highest", sc.stream().mapToDouble(Double::doubleValue).max().orElse(0),
					"lowest", sc.stream().mapToDouble(Double::doubleValue).min().orElse(0));
			if (counts) {
				b.addProperty("passNum", passNum);
				b.addProperty("passPercent", String.format("%.2f%%", sc.isEmpty() ? 0.0 : 100.0 * passNum / sc.size()));
				b.addProperty("excellenceNum", excNum);
				b.addProperty("excePercent", String.format("%.2f%%", sc.isEmpty() ? 0.0 : 100.0 * excNum / sc.size()));
			}
			out.add(b);
		}
		return out;
	}

	private String examTypeName(Integer type) {
		return s(byId("examTypes", "typeId", type), "typeName");
	}

	/** Exams of the unitId subtree (0/absent = caller's scope) within [startTime, endTime], optionally of one type. */
	private List<JsonObject> findExams(Req r, JsonObject me) {
		Set<Integer> units = unitFilter(r.i("unitId"), me);
		LocalDate from = parseDate(r.s("startTime")), to = parseDate(r.s("endTime"));
		Integer type = r.i("examType") == null || r.i("examType") == 0 ? null : r.i("examType");
		return where("exams", e -> units.contains(in(e, "unitId")) && (type == null || type == i(e, "examType"))
				&& (from == null || !parseDate(s(e, "examTime")).isBefore(from)) && (to == null || !parseDate(s(e, "examTime")).isAfter(to)))
				.stream().sorted(byTime("examTime").reversed()).collect(Collectors.toList());
	}

	private JsonObject classExams(Req r, JsonObject me) {
		return listEnv(ja(findExams(r, me).stream().map(e -> o("examId", in(e, "examId"), "examName", s(e, "examName"),
				"examTime", s(e, "examTime"), "examType", in(e, "examType"), "examTypeName", examTypeName(in(e, "examType")),
				"unitId", in(e, "unitId"), "schoolId", in(db.getAsJsonObject("school"), "schoolId"), "state", in(e, "state"),
				"isSend", in(e, "isSend"), "addBy", in(e, "addBy"), "addTime", s(e, "addTime"), "beginTime", s(e, "beginTime"),
				"endTime", s(e, "endTime"), "comment", s(e, "comment"), "rExamSubDatas", ja(subjectStats(e, false)))).collect(Collectors.toList())));
	}

	private JsonObject classSubjectScores(Req r, JsonObject me) {
		Integer id = r.i("examId");
		if (id == null) return env(BAD, null);
		JsonObject exam = byId("exams", "examId", id);
		return exam == null ? env(FAIL, null) : listEnv(ja(subjectStats(exam, true)));
	}

	private JsonObject updateExamSub(Req r, JsonObject me) {
		Integer examId = r.i("examId"), subjectId = r.i("subjectId");
		if (examId == null || subjectId == null || r.s("pass") == null || r.s("full") == null || r.s("excellence") == null) return env(BAD, null);
		double pass, full, exc;
		try {
			pass = Double.parseDouble(r.s("pass").trim());
			full = Double.parseDouble(r.s("full").trim());
			exc = Double.parseDouble(r.s("excellence").trim());
		} catch (NumberFormatException e) {
			return env(FAIL, null);
		}
		JsonObject exam = byId("exams", "examId", examId);
		if (exam == null || full <= 0 || pass < 0 || pass > full || exc < 0 || exc > full) return env(FAIL, null);
		JsonObject sub = null;
		for (JsonElement x : exam.getAsJsonArray("subjects")) if (subjectId == i(x.getAsJsonObject(), "subjectId")) sub = x.getAsJsonObject();
		if (sub == null) return env(FAIL, null);
		sub.addProperty("full", full);
		sub.addProperty("pass", pass);
		sub.addProperty("excellence", exc);
		return env(OK, ja(subjectStats(exam, true)));
	}

	private JsonObject studentExamNames(Req r, JsonObject me) {
		String name = r.s2("studentName") == null ? null : r.s2("studentName").trim();
		Set<String> matched = studentsIn(unitFilter(r.i("unitId"), me)).stream()
				.filter(st -> name == null || s(st, "studentName").contains(name)).map(st -> s(st, "studentId")).collect(Collectors.toSet());
		return listEnv(ja(findExams(r, me).stream().filter(e -> e.getAsJsonObject("scores").keySet().stream().anyMatch(matched::contains))
				.map(e -> o("examId", in(e, "examId"), "examName", s(e, "examName"), "examTime", s(e, "examTime"),
						"examType", examTypeName(in(e, "examType")), "unitName", s(unit(in(e, "unitId")), "unitName")))
				.collect(Collectors.toList())));
	}

	private JsonObject studentExam(Req r, JsonObject me) {
		Integer examId = r.i("examId"), studentId = r.i("studentId");
		String examName = r.s("examName");
		if (examId == null && examName == null) return env(BAD, null);
		Set<Integer> scope = scope(me);
		List<JsonObject> exams = examId != null ? where("exams", e -> examId.equals(in(e, "examId")))
				: where("exams", e -> examName.equals(s(e, "examName")) && scope.contains(in(e, "unitId")));
		JsonArray out = new JsonArray();
		for (JsonObject e : exams) {
			JsonObject scores = e.getAsJsonObject("scores");
			JsonArray list = new JsonArray();
			for (String sid : scores.keySet()) {
				if (studentId != null && !sid.equals(String.valueOf(studentId))) continue;
				JsonArray infos = new JsonArray();
				for (int k = 0; k < e.getAsJsonArray("subjects").size(); k++) {
					JsonElement v = scores.getAsJsonArray(sid).get(k);
					if (v.isJsonNull()) continue;
					double mine = v.getAsDouble();
					int subj = i(examSubject(e, k), "subjectId");
					infos.add(o("subjectName", subjectName(subj), "score", mine,
							"classRank", 1 + scoresOf(e, k).stream().filter(x -> x > mine).count(), "gradeRank", 1 + gradeScores(e, subj).stream().filter(x -> x > mine).count()));
				}
				list.add(o("studentId", Integer.valueOf(sid), "studentName", s(student(Integer.valueOf(sid)), "studentName"), "scoreInfoDatas", infos));
			}
			if (list.isEmpty()) continue;
			out.add(o("examId", in(e, "examId"), "examName", s(e, "examName"), "examTime", s(e, "examTime"),
					"examType", examTypeName(in(e, "examType")), "unitName", s(unit(in(e, "unitId")), "unitName"), "scoreForStudents", list));
		}
		return listEnv(out);
	}

	/** Scores of one subject in the same-named exams of the exam's class and its sibling classes. */
	private List<Double> gradeScores(JsonObject exam, int subjectId) {
		Integer up = in(unit(in(exam, "unitId")), "upUnit");
		List<Double> l = new ArrayList<>();
		for (JsonObject e : where("exams", x -> Objects.equals(s(x, "examName"), s(exam, "examName"))
				&& Objects.equals(in(unit(in(x, "unitId")), "upUnit"), up))) {
			for (int k = 0; k < e.getAsJsonArray("subjects").size(); k++) if (i(examSubject(e, k), "subjectId") == subjectId) l.addAll(scoresOf(e, k));
		}
		return l;
	}

	// ------------------------------------------------------------------ statistics

	/** SMS sent to the parents of the unit's students: numberOf* = sends, countOf* = receiver rows (today, this week, this month). */
	private JsonObject sendCount(Req r, JsonObject me) {
		Integer unitId = r.i("unitId");
		if (unitId == null) return env(BAD, null);
		JsonObject u = unit(unitId);
		if (u == null) return env(EMPTY, null);
		Set<Integer> units = unitTree(List.of(unitId));
		Set<Integer> sids = studentsIn(units).stream().map(st -> i(st, "studentId")).collect(Collectors.toSet());
		String[] periods = { "DAY", "WEEK", "MONTH" };
		int[] rows = new int[3];
		List<Set<Integer>> sends = List.of(new HashSet<>(), new HashSet<>(), new HashSet<>());
		for (JsonObject x : all("receives")) {
			boolean mine = i(x, "receiverType") == 2 && sids.contains(i(x, "userId"));
			JsonObject s = byId("sends", "sendId", in(x, "sendId"));
			if (!mine || s == null || pending(s)) continue;
			for (int k = 0; k < 3; k++) {
				if (inPeriod(ts(s, "sendTime"), periods[k])) {
					rows[k]++;
					sends.get(k).add(i(s, "sendId"));
				}
			}
		}
		return env(OK, ja(List.of(o("unitid", unitId, "unitname", s(u, "unitName"),
				"numberOfToday", sends.get(0).size(), "numberOfWeek", sends.get(1).size(), "numberOfMonth", sends.get(2).size(),
				"countOfToday", rows[0], "countOfWeek", rows[1], "countOfMonth", rows[2]))));
	}

	private JsonObject orderInfo(List<JsonObject> people) {
		YearMonth month = YearMonth.now();
		Predicate<String> thisMonth = t -> parseDate(t) != null && YearMonth.from(parseDate(t)).equals(month);
		return o("orderNum", people.stream().filter(BackendServer::ordered).count(),
				"newOrderNum", people.stream().filter(p -> ordered(p) && thisMonth.test(s(p, "orderTime"))).count(),
				"cancelOrderNum", people.stream().filter(p -> !ordered(p) && thisMonth.test(s(p, "cancelTime"))).count());
	}

	private JsonObject vacCount(Req r, JsonObject me) {
		Integer unitId = r.i("unitId");
		if (unitId == null) return env(BAD, null);
		JsonObject u = unit(unitId);
		if (u == null) return env(EMPTY, null);
		Set<Integer> units = unitTree(List.of(unitId));
		List<JsonObject> sts = studentsIn(units), ts = teachersIn(units), everyone = new ArrayList<>(sts);
		everyone.addAll(ts);
		JsonObject head = where("teachers", t -> ints(t, "headUnits").contains(unitId)).stream().findFirst().orElse(null);
		return env(OK, ja(List.of(o("unitId", unitId, "unitName", s(u, "unitName"), "maxNum", everyone.size(),
				"teacherId", in(head, "teacherId"), "teacherName", s(head, "name"),
				"teacher", orderInfo(ts), "student", orderInfo(sts), "total", orderInfo(everyone)))));
	}
}
