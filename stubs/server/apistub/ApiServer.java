// Stand-in for the app's server (not the real one): HTTP on 127.0.0.1, routing, envelope, uploads.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The app's API, answered from memory: {@code /api/Htfapi/<endpoint>} (with or without the
 * trailing slash), {@code POST /upload} and {@code GET /files/<name>}. Every answer is
 * {@code {"code":1,"msg":...,"data":...}}; a failure carries another code and a string msg, 402
 * asking to log in again. Endpoints marked as needing a login read the {@code membertoken} header.
 */
public final class ApiServer {
    /** Feedback as stored: the user's id, the text and the picture URLs. */
    public record Feedback(String userId, String content, List<String> images, long time) {
    }

    /** One addrecord/: seconds newly watched, position reached, 1 when finished, lesson length. */
    public record PlayRecord(String userId, String courseId, String lessonId, int watched, int position,
                             int status, int total, long time) {
    }

    public record Favourite(String id, String userId, String courseId, String lessonId, String sortOrder,
                            String title, long time) {
    }

    public record ExamScore(String userId, String examId, double score, List<String> wrongIds, long time) {
    }

    /** An agent's card order (addorder/). */
    public record Order(String id, String userId, String realname, String mobile, String address,
                        String address1, int cards, long time) {
    }

    /** A handler's answer when it has a message to say (otherwise the handler returns the data). */
    record Reply(String msg, Object data) {
    }

    /** A success whose data is its message (the String-result endpoints). */
    static Reply done(String msg) {
        return new Reply(msg, msg);
    }

    private interface Handler {
        Object handle(Req r);
    }

    private record Route(boolean login, Handler handler) {
    }

    private static final String API = "/api/htfapi/";
    private static final int MAX_BODY = 1 << 20;
    private static final int MAX_UPLOAD = 10 << 20;
    private static final int MAX_FILES = 200;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Store st;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Set<String> seedFiles = new HashSet<>();
    private byte[] placeholder;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        st = new Store(loadSeed(), base);
        routes(new AccountApi(st), new StudyApi(st), new AgentApi(st));
        collectFiles(st.data, base + "/files/", seedFiles);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1:{@code port} (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** {@code http://127.0.0.1:<port>/api/Htfapi/} */
    public String baseUrl() {
        return base + "/api/Htfapi/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- the routing table ----

    private void routes(AccountApi a, StudyApi s, AgentApi g) {
        // without a login
        add(false, "verify", a::verify);
        add(false, "code", a::code);
        add(false, "mobilelogin", a::mobileLogin);
        add(false, "mobilepwdlogin", a::pwdLogin);
        add(false, "login", a::wechatLogin);
        add(false, "ver", a::version);
        add(false, "wwjk", a::channel);
        add(false, "about", r -> a.text("about"));
        add(false, "agreement", r -> a.text("agreement"));
        add(false, "conceal", r -> a.text("conceal"));
        add(false, "facerecognition", r -> a.text("facerecognition"));
        add(false, "ishidden", a::antiFakeHidden);
        add(false, "baiduaccesstoken", a::baiduToken);
        add(false, "ad", s::banners);
        // account
        add(true, "logout", a::logout);
        add(true, "logoff", a::logoff);
        add(true, "mobilebind", a::bindPhone);
        add(true, "resetmobile", a::changePhone);
        add(true, "setpwd", a::setPassword);
        add(true, "memberinfo", a::memberInfo);
        add(true, "feedback", a::feedback);
        // courses and study
        add(true, "classlist", s::publicClasses);
        add(true, "getcategory", s::educationTree);
        add(true, "getmembercategory", s::memberCategory);
        add(true, "courselist", s::courseList);
        add(true, "searchcourse", s::searchCourses);
        add(true, "courseresourcelist", s::catalog);
        add(true, "coursegkk", s::publicCourse);
        add(true, "membercourse", s::memberCourses);
        add(true, "membercourseresourcelist", s::learnedLessons);
        add(true, "addrecord", s::addRecord);
        add(true, "memberrecord", s::memberRecord);
        add(true, "getlastrecord", s::lastRecord);
        add(true, "searchrecord", s::otherRecord);
        add(true, "recordlist", s::otherRecordList);
        add(true, "addfavor", s::addFavourite);
        add(true, "favorlist", s::favouriteList);
        add(true, "favordel", s::deleteFavourite);
        add(true, "favordelall", s::deleteFavourites);
        add(true, "coursequestionlist", s::examQuestions);
        add(true, "wrongquestlist", s::wrongQuestions);
        add(true, "submitmemberscore", s::submitScore);
        add(true, "activecourse", s::activate);
        add(true, "activecourse1", s::activate);
        add(true, "searchcaptcha", s::antiFake);
        add(true, "messagelist", s::messageList);
        add(true, "messagecount", s::messageCount);
        add(true, "messagedetail", s::messageDetail);
        add(true, "readall", s::readAll);
        add(true, "addim", s::readOne);
        add(true, "noticelist", s::noticeList);
        add(true, "noticedetail", s::noticeDetail);
        add(true, "newnotice", s::newestNotice);
        add(true, "xblist", s::happyList);
        add(true, "managerlist", s::teachers);
        add(true, "plan", s::plans);
        add(true, "addwx", s::choosePlan);
        add(true, "violation", s::violations);
        // promotion assistant: cards, distributors, planners, orders
        add(true, "cardnum", g::cardNum);
        add(true, "cardindex", g::cardIndex);
        add(true, "searchcard", g::searchCard);
        add(true, "activetedlist", r -> g.myCards(r, true));
        add(true, "unactivetedlist", r -> g.myCards(r, false));
        add(true, "assigncardlist", g::assignable);
        add(true, "plannerassigncardlist", g::assignable);
        add(true, "assigncard", r -> g.assign(r, "distributor_id", "distributor_cards_num"));
        add(true, "plannerassigncard", r -> g.assign(r, "pagent_id", "planner_cards_num"));
        add(true, "deldcards", g::recycle);
        add(true, "distributionlist", g::distributors);
        add(true, "plannerlist", g::planners);
        add(true, "searchstuno", g::searchStudent);
        add(true, "adddistribution", g::addDistributor);
        add(true, "deldistributor", r -> g.dropOwn(r, "dagent_id", "distributor"));
        add(true, "delplanner", r -> g.dropOwn(r, "pagent_id", "planner"));
        add(true, "dactivetedlist", r -> g.lowerCards(r, "dagent_id", true));
        add(true, "dunactivetedlist", r -> g.lowerCards(r, "dagent_id", false));
        add(true, "planneractivecardslist", r -> g.lowerCards(r, "pagent_id", true));
        add(true, "plannerunactivecardslist", r -> g.lowerCards(r, "pagent_id", false));
        add(true, "relateagent", g::related);
        add(true, "relevanceproxy", g::related);
        add(true, "allagentlist", g::allAgents);
        add(true, "applydistributor", g::agreeApplication);
        add(true, "isdistributorlist", g::orders);
        add(true, "addorder", g::addOrder);
        // regions and OA
        add(true, "arealist", g::areas);
        add(true, "areaproxylist", g::takenAreas);
        add(true, "addproxy", g::applyArea);
        add(true, "proxyindex", g::supervisorIndex);
        add(true, "proxyqrcode", g::qrCode);
        add(true, "oasys", g::statistics);
        add(true, "areacount", g::areaCount);
        add(true, "todayuser", r -> g.activatedUsers(r, 0));
        add(true, "yesuser", r -> g.activatedUsers(r, 1));
    }

    private void add(boolean login, String name, Handler h) {
        routes.put(name, new Route(login, h));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith(API)) {
                api(ex, lower.substring(API.length()).replaceAll("^/+|/+$", ""));
            } else if (lower.equals("/upload") || lower.equals("/upload/")) {
                upload(ex);
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
            } else {
                send(ex, 404, envelope(404, "接口不存在", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Route route = routes.get(name);
        if (route == null) {
            send(ex, 404, envelope(404, "接口不存在: " + name, null));
            return;
        }
        byte[] body = read(ex, MAX_BODY);
        if (body == null) {
            send(ex, 413, envelope(413, "请求过大", null));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        String answer;
        synchronized (st) {
            try {
                JsonObject user = st.userByToken(headers.get("membertoken"));
                if (route.login() && user == null) {
                    throw new Fail(Fail.RELOGIN, "登录已失效，请重新登录");
                }
                Object out = route.handler().handle(new Req(params(ex.getRequestURI().getRawQuery(), body), headers, user));
                Reply reply = out instanceof Reply r ? r : new Reply("ok", out);
                answer = envelope(1, reply.msg(), reply.data());
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = envelope(500, "服务器内部错误", null);
            }
        }
        send(ex, 200, answer);
    }

    private static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", J.el(data));
        return GSON.toJson(o);
    }

    /** Query, then a JSON object body or a form body; later keys win. */
    private static JsonObject params(String query, byte[] body) {
        JsonObject p = new JsonObject();
        formInto(p, query);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            } catch (RuntimeException e) {
                throw Fail.of("请求格式错误");
            }
        } else {
            formInto(p, text);
        }
        return p;
    }

    private static void formInto(JsonObject p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) {
                p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The body, or null when it is longer than {@code max}. */
    private static byte[] read(HttpExchange ex, int max) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = in.readNBytes(max + 1);
            return b.length > max ? null : b;
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    // ---- files ----

    /** POST /upload: raw bytes (name from ?name= or X-File-Name) or multipart/form-data. */
    private void upload(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equalsIgnoreCase("POST")) {
            send(ex, 405, envelope(405, "请使用POST上传", null));
            return;
        }
        byte[] body = read(ex, MAX_UPLOAD);
        if (body == null) {
            send(ex, 413, envelope(413, "文件不能超过10MB", null));
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject q = params(ex.getRequestURI().getRawQuery(), new byte[0]);
        String name = J.s(q, "name").isEmpty() ? String.valueOf(ex.getRequestHeaders().getFirst("X-File-Name"))
                : J.s(q, "name");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            String[] part = filePart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1));
            if (part != null) {
                name = part[0];
                type = part[1];
                body = part[2].getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (body.length == 0) {
            send(ex, 200, envelope(0, "文件为空", null));
            return;
        }
        String url;
        synchronized (st) {
            if (files.size() >= MAX_FILES) {
                send(ex, 200, envelope(0, "存储空间已满", null));
                return;
            }
            String key = "up" + st.newId() + "." + extension(name, type);
            files.put(key, body);
            url = base + "/files/" + key;
        }
        send(ex, 200, envelope(1, "ok", url));
    }

    /** {file name, content type, content} of the first part with a file name (else the first part). */
    private static String[] filePart(String body, String boundary) {
        String[] found = null;
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            String[] p = {fn.find() ? fn.group(1) : "", ct.find() ? ct.group(1) : "", content};
            if (!p[0].isEmpty()) {
                return p;
            }
            found = found == null ? p : found;
        }
        return found;
    }

    private static String extension(String name, String type) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (ext.matches("[a-z0-9]{1,5}")) {
            return ext;
        }
        type = type.toLowerCase(Locale.ROOT);
        return type.contains("png") ? "png" : type.contains("jpeg") || type.contains("jpg") ? "jpg"
                : type.contains("gif") ? "gif" : type.contains("webp") ? "webp" : "bin";
    }

    /** The file names the seed data points at (pictures, audio, the app package). */
    private static void collectFiles(com.google.gson.JsonElement e, String prefix, Set<String> out) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> collectFiles(en.getValue(), prefix, out));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collectFiles(x, prefix, out));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(prefix)) {
            out.add(e.getAsString().substring(prefix.length()));
        }
    }

    /** GET /files/name: an upload; else a placeholder for pictures and for files the data names. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (st) {
            bytes = files.get(name);
        }
        String ext = extension(name, "");
        boolean image = List.of("png", "jpg", "jpeg", "gif", "webp").contains(ext);
        if (bytes == null && image && name.matches("[\\w.-]+")) {
            bytes = placeholder();
            ext = "png";
        } else if (bytes == null && seedFiles.contains(name)) {
            bytes = ("apistub placeholder for " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
        if (bytes == null) {
            send(ex, 404, envelope(404, "文件不存在", null));
            return;
        }
        Map<String, String> types = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
                "gif", "image/gif", "webp", "image/webp", "mp3", "audio/mpeg", "mp4", "video/mp4");
        send(ex, 200, types.getOrDefault(ext, "application/octet-stream"), bytes);
    }

    private synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDDE3EA));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/data.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        Path file = Path.of(System.getProperty("apistub.data", "stubs/server/apistub/data.json"));
        if (!Files.exists(file)) {
            throw new IOException("apistub: /apistub/data.json is neither on the classpath nor at " + file.toAbsolutePath());
        }
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    // ---- what tests may read ----

    private JsonObject userByPhone(String phone) {
        return st.userByPhone(phone == null ? "" : phone);
    }

    private String uid(String phone) {
        return J.s(userByPhone(phone), "id");
    }

    /** Publishes a new app version for the platform, as the server's operators do. */
    public void release(String platform, String version, int status) {
        synchronized (st) {
            JsonObject v = J.obj(J.obj(st.data, "version"), platform);
            v.addProperty("version", version);
            v.addProperty("status", status);
            v.addProperty("link", st.base + "/files/htfapp-" + version + ".apk");
        }
    }

    /** The last SMS code issued for the phone (it stays readable after use), or null. */
    public String smsCode(String phone) {
        synchronized (st) {
            return st.lastSms.get(phone);
        }
    }

    /** The newest token the user of this phone is logged in with, or null. */
    public String token(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.tokens.entrySet().stream().filter(e -> e.getValue().equals(id)).map(Map.Entry::getKey)
                    .reduce((first, second) -> second).orElse(null);
        }
    }

    public boolean hasUser(String phone) {
        synchronized (st) {
            return userByPhone(phone) != null;
        }
    }

    /** All feedback stored, oldest first. */
    public List<Feedback> feedback() {
        synchronized (st) {
            return List.copyOf(st.feedback);
        }
    }

    public List<Feedback> feedback(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.feedback.stream().filter(f -> f.userId().equals(id)).toList();
        }
    }

    public List<PlayRecord> playRecords(String phone) {
        synchronized (st) {
            return st.playsOf(uid(phone));
        }
    }

    public List<Favourite> favourites(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.favourites.stream().filter(f -> f.userId().equals(id)).toList();
        }
    }

    public List<ExamScore> examScores(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.scores.stream().filter(s -> s.userId().equals(id)).toList();
        }
    }

    public List<Order> orders(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.orders.stream().filter(o -> o.userId().equals(id)).toList();
        }
    }

    /** Unread messages of the user. */
    public int unreadMessages(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return (int) st.messages.stream()
                    .filter(m -> J.s(m, "member").isEmpty() || J.s(m, "member").equals(id))
                    .filter(m -> !st.readBy.getOrDefault("m" + J.s(m, "id"), Set.of()).contains(id)).count();
        }
    }

    /** The phone of the agent holding the card now, or null when there is no such card. */
    public String cardHolder(String cardNum) {
        synchronized (st) {
            JsonObject c = st.card(cardNum);
            return c == null ? null : J.s(st.user(Store.holder(c)), "mobile");
        }
    }

    /** The student numbers of the user's distributors. */
    public List<String> distributors(String phone) {
        synchronized (st) {
            String id = uid(phone);
            return st.relations.stream().filter(r -> J.s(r, "agent").equals(id) && "distributor".equals(J.s(r, "kind")))
                    .map(r -> J.s(st.user(J.s(r, "member")), "stu_no")).toList();
        }
    }

    /** The bytes of an uploaded file, by its URL or name, or null. */
    public byte[] uploaded(String urlOrName) {
        synchronized (st) {
            return files.get(urlOrName.substring(urlOrName.lastIndexOf('/') + 1));
        }
    }
}
