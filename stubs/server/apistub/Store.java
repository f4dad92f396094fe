// Stand-in for the app's server (not the real one): the in-memory state, seeded from data.json.
package apistub;

import apistub.ApiServer.ExamScore;
import apistub.ApiServer.Favourite;
import apistub.ApiServer.Feedback;
import apistub.ApiServer.Order;
import apistub.ApiServer.PlayRecord;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows. Seed objects stay Gson objects (users, courses, cards, ...);
 * what users add is kept as records. Callers hold the server's lock.
 */
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int MAX_ITEMS = 2000;
    static final long CODE_TTL = 5 * 60;
    static final int SESSIONS = 5;

    private final SecureRandom random = new SecureRandom();
    final JsonObject data;
    /** http://127.0.0.1:port of this stand-in; files are served under base + "/files/". */
    final String base;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> tokens = new LinkedHashMap<>();  // token -> user id, oldest first
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> code not used yet
    final Map<String, String> lastSms = new HashMap<>();       // phone -> last code issued
    final Map<String, Long> smsExpiry = new HashMap<>();       // phone -> epoch seconds
    final Map<String, Long> nonces = new LinkedHashMap<>();    // nonce -> epoch seconds it expires

    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    final Map<String, String> lessonCourse = new HashMap<>();
    final Map<String, JsonObject> exams = new LinkedHashMap<>();
    final Map<String, String> examCourse = new HashMap<>();
    final Map<String, JsonObject> questions = new HashMap<>();  // top-level and sub-questions
    final Map<String, String> questionParent = new HashMap<>(); // sub-question -> group

    final List<JsonObject> cards;
    final List<JsonObject> relations;
    final List<JsonObject> applications;
    final List<JsonObject> proxies;
    final List<JsonObject> proxyApplications = new ArrayList<>();
    final List<JsonObject> messages;
    final List<JsonObject> notices;
    final Map<String, Set<String>> readBy = new HashMap<>();   // "m<id>" or "n<id>" -> user ids

    final List<PlayRecord> plays = new ArrayList<>();
    final List<Favourite> favourites = new ArrayList<>();
    final List<ExamScore> scores = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    private int nextId = 5000;

    Store(JsonObject seed, String base) {
        this.base = base;
        data = absolutize(seed, base).getAsJsonObject();
        for (JsonObject u : J.objs(J.arr(data, "users"))) {
            u.addProperty("time", seedTime(u));
            users.add(u);
        }
        for (JsonObject c : J.objs(J.arr(data, "courses"))) {
            courses.put(J.s(c, "id"), c);
            for (JsonObject l : J.objs(J.arr(c, "lessons"))) {
                lessons.put(J.s(l, "id"), l);
                lessonCourse.put(J.s(l, "id"), J.s(c, "id"));
            }
            for (JsonObject e : J.objs(J.arr(c, "exams"))) {
                exams.put(J.s(e, "id"), e);
                examCourse.put(J.s(e, "id"), J.s(c, "id"));
                for (JsonObject q : J.objs(J.arr(e, "questions"))) {
                    questions.put(J.s(q, "id"), q);
                    for (JsonObject sub : J.objs(J.arr(q, "sub"))) {
                        questions.put(J.s(sub, "id"), sub);
                        questionParent.put(J.s(sub, "id"), J.s(q, "id"));
                    }
                }
            }
        }
        cards = timed("cards");
        relations = timed("relations");
        applications = timed("applications");
        proxies = timed("area_proxies");
        messages = timed("messages");
        notices = timed("notices");
        messages.forEach(m -> readBy.put("m" + J.s(m, "id"), new HashSet<>(J.strs(m, "read_by"))));
        notices.forEach(n -> readBy.put("n" + J.s(n, "id"), new HashSet<>(J.strs(n, "read_by"))));
        for (JsonObject p : J.objs(J.arr(data, "plays"))) {
            plays.add(new PlayRecord(J.s(p, "user"), lessonCourse.get(J.s(p, "lesson")), J.s(p, "lesson"),
                    J.i(p, "watched"), J.i(p, "position"), J.i(p, "status"), J.i(p, "total"), seedTime(p)));
        }
        for (JsonObject f : J.objs(J.arr(data, "favourites"))) {
            JsonObject l = lessons.get(J.s(f, "lesson"));
            favourites.add(new Favourite(newId(), J.s(f, "user"), lessonCourse.get(J.s(f, "lesson")),
                    J.s(f, "lesson"), sortOrder(J.s(f, "lesson")), J.s(l, "name"), seedTime(f)));
        }
        for (JsonObject s : J.objs(J.arr(data, "scores"))) {
            scores.add(new ExamScore(J.s(s, "user"), J.s(s, "exam"), J.d(s, "score"), J.strs(s, "wrong"), seedTime(s)));
        }
        for (JsonObject o : J.objs(J.arr(data, "orders"))) {
            orders.add(new Order(newId(), J.s(o, "user"), J.s(o, "realname"), J.s(o, "mobile"), J.s(o, "address"),
                    J.s(o, "address1"), J.i(o, "cards"), seedTime(o)));
        }
    }

    private List<JsonObject> timed(String key) {
        List<JsonObject> list = J.objs(J.arr(data, key));
        list.forEach(o -> o.addProperty("time", seedTime(o)));
        return list;
    }

    /** A seed time: {@code days_ago} (default 0) at {@code at} (default 10:00), in epoch seconds. */
    static long seedTime(JsonObject o) {
        String at = J.s(o, "at");
        LocalDateTime t = LocalDate.now(ZONE).minusDays(J.i(o, "days_ago"))
                .atTime(at.isEmpty() ? LocalTime.of(10, 0) : LocalTime.parse(at));
        return Math.min(t.atZone(ZONE).toEpochSecond(), now());
    }

    /** Strings of the data that start with "/files/" become URLs of this stand-in. */
    private static JsonElement absolutize(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), absolutize(en.getValue(), base)));
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolutize(x, base)));
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---- time and ids ----

    static long now() {
        return Instant.now().getEpochSecond();
    }

    static String stamp(long seconds) {
        return seconds <= 0 ? "" : STAMP.format(Instant.ofEpochSecond(seconds).atZone(ZONE));
    }

    static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Keeps a list bounded: the oldest entries go first. */
    static <T> void bound(List<T> list) {
        while (list.size() > MAX_ITEMS) {
            list.remove(0);
        }
    }

    // ---- users and tokens ----

    JsonObject user(String id) {
        return users.stream().filter(u -> J.s(u, "id").equals(id)).findFirst().orElse(null);
    }

    JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null
                : users.stream().filter(u -> J.s(u, "mobile").equals(phone)).findFirst().orElse(null);
    }

    JsonObject userByStuNo(String stuNo) {
        return stuNo.isEmpty() ? null
                : users.stream().filter(u -> J.s(u, "stu_no").equals(stuNo)).findFirst().orElse(null);
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : user(id);
    }

    /** A fresh token for the user; a user keeps at most {@link #SESSIONS} tokens, the newest. */
    String issueToken(JsonObject u) {
        String uid = J.s(u, "id");
        List<String> mine = tokens.entrySet().stream().filter(e -> e.getValue().equals(uid)).map(Map.Entry::getKey).toList();
        mine.subList(0, Math.max(0, mine.size() - SESSIONS + 1)).forEach(tokens::remove);
        String token = randomHex(16);
        tokens.put(token, J.s(u, "id"));
        u.addProperty("log_id", newId());
        return token;
    }

    /** A new account, with the next free five-digit student number. */
    JsonObject register(String mobile, String nickname, String avatar, int sex) {
        int max = 10000;
        for (JsonObject u : users) {
            String no = J.s(u, "stu_no");
            if (no.matches("1\\d{4}")) {
                max = Math.max(max, Integer.parseInt(no));
            }
        }
        JsonObject u = J.o("id", newId(), "mobile", mobile, "pwd", "", "openid", "", "unionid", "",
                "stu_no", String.valueOf(max + 1), "nickname", nickname, "avatar", avatar, "sex", sex,
                "isagent", 0, "isoa", 0, "ismr", 0, "status", 0, "area", "", "proxyid", "",
                "province", "", "city", "", "district", "", "device", "android", "courses", new JsonArray(),
                "time", now());
        users.add(u);
        return u;
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** Consumes the SMS code issued for the phone, refusing a wrong or expired one. */
    void useSmsCode(String phone, String code) {
        Fail.unless(!code.isEmpty(), "请输入验证码");
        Long expiry = smsExpiry.get(phone);
        Fail.unless(expiry != null && code.equals(smsCodes.get(phone)), "验证码错误");
        Fail.unless(expiry >= now(), "验证码已过期，请重新获取");
        smsCodes.remove(phone);
        smsExpiry.remove(phone);
    }

    // ---- courses and study state ----

    JsonObject course(String id) {
        JsonObject c = courses.get(id);
        Fail.unless(c != null, "课程不存在");
        return c;
    }

    boolean owns(JsonObject user, JsonObject course) {
        return J.i(course, "isfree") == 1 || J.strs(user, "courses").contains(J.s(course, "id"));
    }

    String sortOrder(String lessonId) {
        JsonArray list = J.arr(courses.get(lessonCourse.get(lessonId)), "lessons");
        for (int i = 0; i < list.size(); i++) {
            if (J.s(list.get(i).getAsJsonObject(), "id").equals(lessonId)) {
                return String.valueOf(i + 1);
            }
        }
        return "0";
    }

    List<PlayRecord> playsOf(String uid) {
        return plays.stream().filter(p -> p.userId().equals(uid)).toList();
    }

    /** The user's latest record of a lesson, or null. */
    PlayRecord lastPlay(String uid, String lessonId) {
        PlayRecord last = null;
        for (PlayRecord p : plays) {
            if (p.userId().equals(uid) && p.lessonId().equals(lessonId)) {
                last = p;
            }
        }
        return last;
    }

    /** 1 once any record of the lesson said it was finished. */
    int lessonStatus(String uid, String lessonId) {
        return plays.stream().anyMatch(p -> p.userId().equals(uid) && p.lessonId().equals(lessonId)
                && p.status() == 1) ? 1 : 0;
    }

    // ---- agents and cards ----

    /** The users below {@code uid} through distributor and planner relations. */
    Set<String> below(String uid) {
        Set<String> seen = new HashSet<>();
        Deque<String> todo = new ArrayDeque<>(List.of(uid));
        while (!todo.isEmpty()) {
            String agent = todo.pop();
            for (JsonObject r : relations) {
                String member = J.s(r, "member");
                if (J.s(r, "agent").equals(agent) && !member.equals(uid) && seen.add(member)) {
                    todo.push(member);
                }
            }
        }
        return seen;
    }

    static String holder(JsonObject card) {
        List<String> path = J.strs(card, "path");
        return path.isEmpty() ? "" : path.get(path.size() - 1);
    }

    static boolean activated(JsonObject card) {
        return J.obj(card, "activated") != null;
    }

    /** The cards that went through the user: bought by them or handed down through them. */
    List<JsonObject> cardsOf(String uid) {
        return cards.stream().filter(c -> J.strs(c, "path").contains(uid)).toList();
    }

    JsonObject card(String cardNum) {
        return cards.stream().filter(c -> J.s(c, "card_num").equals(cardNum)).findFirst().orElse(null);
    }

    JsonObject relation(String id) {
        return relations.stream().filter(r -> J.s(r, "id").equals(id)).findFirst().orElse(null);
    }

    /** Rows per page: 10, or the setting apistub.pageSize (tests page through short lists). */
    static int pageSize() {
        return Integer.getInteger("apistub.pageSize", 10);
    }

    /** One page of a list in the {total, per_page, current_page, last_page, data} shape. */
    static JsonObject page(List<?> items, int page) {
        int size = pageSize();
        return J.o("total", items.size(), "per_page", size, "current_page", page,
                "last_page", Math.max(1, (items.size() + size - 1) / size),
                "data", pageOf(items, page));
    }

    static <T> List<T> pageOf(List<T> items, int page) {
        int size = pageSize();
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }
}
