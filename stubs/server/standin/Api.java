// Part of the stand-in server (see StandInServer): the app's REST API, which can't be had here.
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.StandInServer.Request;
import standin.StandInServer.Response;

/**
 * The REST API: envelope {"result":{"code","msg"},"data":{...}}, business codes of
 * constants/ErrorCode.java, the YunZhang-Token header on open-session, login, WeChat login and
 * register/run. Seed content from data.json; users, codes, tickets, sessions, comments,
 * favourites, messages and watch lists in memory. All handlers run under this object's lock.
 */
class Api {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final long CODE_TTL = 10 * 60_000L, TICKET_TTL = 30 * 60_000L;

    static class User {
        String userId, username = "", mobile = "", email = "", nickname = "", name = "", gender = "0", avatar = "", profile = "", wechat = "";
        String salt, hash;
        int failures;
        final List<String[]> stocks = new ArrayList<>();  // {code, name}
    }

    static class Session {
        String token = UUID.randomUUID().toString().replace("-", "");
        User user;
        String imageCode;
        long imageAt;
        boolean imagePassed;
    }

    static class Comment {
        int id, likes;
        String kind, target, categoryId, userId, time, text;
        Comment replyTo;
    }

    static class Message {
        int id;
        String userId, messageType = "1", fromId = "", fromName = "", content = "", title = "", redirect = "", time;
        int type;
        final Set<String> readBy = new HashSet<>();
    }

    static class Favorite {
        int id;
        String userId, newsId, categoryId;
    }

    static class Code {
        String code;
        long at;
    }

    final JsonObject data;
    final String fileBase, webBase;
    final Map<String, JsonObject> news = new LinkedHashMap<>(), videos = new LinkedHashMap<>(), newsCategories = new LinkedHashMap<>(), people = new HashMap<>();
    final Map<String, String> tags = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Session> tokens = new HashMap<>(), devices = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, String[]> tickets = new HashMap<>();  // ticket -> {kind, mobile or userId, time}
    final List<Comment> comments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Favorite> favorites = new ArrayList<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();  // uploaded avatars, served under files/
    final SecureRandom random = new SecureRandom();
    int nextId = 1;

    Api(JsonObject data) {
        this.data = data;
        fileBase = data.getAsJsonObject("common").get("fileBase").getAsString();
        webBase = data.getAsJsonObject("common").get("webBase").getAsString();
        for (JsonElement e : data.getAsJsonArray("newsCategories")) newsCategories.put(s(e, "categoryId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("news")) news.put(s(e, "newsId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("videos")) videos.put(s(e, "videoId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("tags")) tags.put(s(e, "id"), s(e, "name"));
        for (JsonElement e : data.getAsJsonArray("authors")) people.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = s(o, "userId");
            u.username = s(o, "username");
            u.mobile = s(o, "mobile");
            u.email = s(o, "email");
            u.nickname = s(o, "nickname");
            u.name = s(o, "name");
            u.gender = s(o, "gender");
            u.avatar = o.get("avatar").getAsString().isEmpty() ? "" : fileBase + s(o, "avatar");
            u.profile = s(o, "profile");
            u.salt = s(o, "salt");
            u.hash = s(o, "sha256");
            for (JsonElement c : o.getAsJsonArray("stocks")) u.stocks.add(new String[]{c.getAsString(), stockName(c.getAsString())});
            users.add(u);
            for (JsonElement f : o.getAsJsonArray("favorites")) {
                Favorite fav = new Favorite();
                fav.id = nextId++;
                fav.userId = u.userId;
                fav.newsId = f.getAsString();
                fav.categoryId = s(news.get(fav.newsId), "categoryId");
                favorites.add(fav);
            }
        }
        Map<String, Comment> byId = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("comments")) {
            Comment c = new Comment();
            c.id = nextId++;
            c.kind = s(e, "kind");
            c.target = s(e, "target");
            c.categoryId = c.kind.equals("news") ? s(news.get(c.target), "categoryId") : c.target.equals(s(data.get("live"), "videoId")) ? "1059" : s(videos.get(c.target), "categoryId");
            c.userId = s(e, "userId");
            c.time = s(e, "time");
            c.text = s(e, "comment");
            c.replyTo = byId.get(s(e, "replyTo"));
            byId.put(s(e, "ref"), c);
            comments.add(c);
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            Message m = new Message();
            m.id = nextId++;
            m.userId = s(e, "userId");
            m.type = e.getAsJsonObject().get("type").getAsInt();
            m.title = s(e, "title");
            m.content = s(e, "content");
            m.fromId = s(e, "from");
            m.fromName = m.fromId.isEmpty() ? "" : displayName(user(m.fromId));
            m.time = s(e, "time");
            m.redirect = !s(e, "video").isEmpty() ? videoUrl(videos.get(s(e, "video"))) : s(e, "news").isEmpty() ? "" : newsUrl(news.get(s(e, "news")));
            messages.add(m);
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    static String s(JsonElement o, String key) {
        if (o == null) return "";
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** An object from key, value pairs; null values become "" (the app reads ""+x and .trim()). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    static Response envelope(String code, String msg, JsonObject data) {
        JsonObject body = o("result", o("code", code, "msg", msg), "data", data == null ? new JsonObject() : data);
        return Response.json(new GsonBuilder().disableHtmlEscaping().create().toJson(body));
    }

    static Response ok(JsonObject data) {
        return envelope("0", "", data);
    }

    static Response fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    static String now() {
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai")).format(MINUTE);
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(u.salt, password);
    }

    static boolean checkPassword(User u, String password) {
        return u.hash != null && u.hash.equals(hash(u.salt, password));
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static int page(Request r) {
        return Math.max(1, Quotes.intOf(r.p("page")));
    }

    static int pageSize(Request r) {
        int n = Quotes.intOf(r.p("pageSize").isEmpty() ? r.p("pagesize") : r.p("pageSize"));
        return n <= 0 ? 10 : n;
    }

    static <T> List<T> slice(List<T> all, Request r) {
        int from = (page(r) - 1) * pageSize(r);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize(r)));
    }

    User user(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    static String displayName(User u) {
        return u == null ? "" : !u.nickname.isEmpty() ? u.nickname : !u.mobile.isEmpty() ? u.mobile : u.name;
    }

    String stockName(String code) {
        for (JsonElement e : data.getAsJsonObject("market").getAsJsonArray("stocks")) if (s(e, "code").equals(code)) return s(e, "name");
        return "";
    }

    /** The session of the token header; without a known token, the device's last session, else a new one. */
    Session session(Request r) {
        Session s = tokens.get(String.valueOf(r.header("YunZhang-Token")));
        String device = r.header("YunZhang-DeviceId");
        if (s == null && device != null) s = devices.get(device);
        if (s == null) {
            s = new Session();
            tokens.put(s.token, s);
        }
        if (device != null) devices.put(device, s);
        return s;
    }

    /** A fresh session for a user who just logged in or registered, its token in the header. */
    Response loggedIn(Request r, User u) {
        Session s = new Session();
        s.user = u;
        tokens.put(s.token, s);
        if (r.header("YunZhang-DeviceId") != null) devices.put(r.header("YunZhang-DeviceId"), s);
        Response res = ok(o("userInfo", userJson(u)));
        res.headers.put("YunZhang-Token", s.token);
        return res;
    }

    JsonObject userJson(User u) {
        if (u == null) u = new User();
        return o("userId", u.userId, "username", u.username, "nickname", u.nickname, "name", u.name, "gender", u.gender,
                "mobile", u.mobile, "email", u.email, "avatar", u.avatar, "profile", u.profile,
                "bindStatus", o("wechat", u.wechat.isEmpty() ? "0" : "1", "weibo", "0", "qq", "0"));
    }

    String newsUrl(JsonObject n) {
        return webBase + "news/detail?categoryId=" + s(n, "categoryId") + "&newsId=" + s(n, "newsId") + "&contentType=" + s(n, "contentType");
    }

    String videoUrl(JsonObject v) {
        return webBase + "video/detail?categoryId=" + s(v, "categoryId") + "&videoId=" + s(v, "videoId");
    }

    String file(JsonObject o, String key) {
        return s(o, key).isEmpty() ? "" : fileBase + s(o, key);
    }

    boolean isMobile(String m) {
        return m.matches("1\\d{10}");
    }

    User byMobile(String m) {
        for (User u : users) if (!m.isEmpty() && m.equals(u.mobile)) return u;
        return null;
    }

    String ticket(String kind, String who) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, new String[]{kind, who, String.valueOf(System.currentTimeMillis())});
        return t;
    }

    /** The ticket's subject, or null when unknown, of another kind or expired; a used ticket is gone. */
    String useTicket(String t, String kind) {
        String[] v = tickets.get(t);
        if (v == null || !v[0].equals(kind) || System.currentTimeMillis() - Long.parseLong(v[2]) > TICKET_TTL) return null;
        tickets.remove(t);
        return v[1];
    }

    /** "0" when the SMS code sent to mobile for type matches (and uses it up), "wrong" or "expired" otherwise. */
    String useSms(String mobile, String type, String code) {
        Code c = sms.get(mobile + "|" + type);
        if (c == null || code.isEmpty() || !c.code.equals(code)) return "wrong";
        if (System.currentTimeMillis() - c.at > CODE_TTL) return "expired";
        sms.remove(mobile + "|" + type);
        return "0";
    }

    // ---- common ----------------------------------------------------------------------------

    synchronized Response startpage() {
        return ok(o("url", file(data.getAsJsonObject("common"), "startpage")));
    }

    synchronized Response openSession(Request r) {
        Session s = tokens.get(String.valueOf(r.header("YunZhang-Token")));
        if (s == null) {
            s = new Session();
            tokens.put(s.token, s);
        }
        if (r.header("YunZhang-DeviceId") != null) devices.put(r.header("YunZhang-DeviceId"), s);
        Response res = ok(o("userInfo", userJson(s.user)));
        res.headers.put("YunZhang-Token", s.token);
        return res;
    }

    synchronized Response bootstrap() {
        JsonObject sliders = new JsonObject();
        for (String kind : new String[]{"news", "video"}) {
            JsonArray list = new JsonArray();
            for (JsonElement c : data.getAsJsonObject("sliders").getAsJsonArray(kind)) {
                JsonArray images = new JsonArray();
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("images")) {
                    String link = kind.equals("news") ? newsUrl(news.get(s(i, "news"))) : videoUrl(videos.get(s(i, "video")));
                    images.add(o("alt", s(i, "alt"), "redirectUrl", link, "url", file(i.getAsJsonObject(), "image")));
                }
                list.add(o("categoryId", s(c, "categoryId"), "imageList", images));
            }
            sliders.add(kind, list);
        }
        JsonObject pages = new JsonObject();
        for (String p : data.getAsJsonObject("pages").keySet()) pages.addProperty(p, webBase + "page/" + p);
        return ok(o("sliderList", sliders, "webViewUrlList", pages, "customerHotline", s(data.get("common"), "hotline")));
    }

    synchronized Response checkVersion() {
        JsonObject u = data.getAsJsonObject("upgrade");
        return ok(o("version", o("downloadUrl", file(u, "apk"), "latestVesion", s(u, "versions"),
                "upgradeType", u.get("upgradeType").getAsInt(), "versionContent", s(u, "descruotuib"))));
    }

    synchronized Response addDeviceInfo(Request r) {
        if (r.p("deviceToken").isEmpty()) return fail("-1", "缺少设备标识");
        deviceTokens.put(String.valueOf(r.header("YunZhang-DeviceId")), r.p("deviceToken"));
        return ok(null);
    }

    synchronized Response getImageCode(Request r) {
        Session s = session(r);
        s.imageCode = digits(4);
        s.imageAt = System.currentTimeMillis();
        s.imagePassed = false;
        return ok(o("codeImageString", Base64.getEncoder().encodeToString(CodeImage.png(s.imageCode))));
    }

    synchronized Response checkImageCode(Request r) {
        Session s = session(r);
        if (r.p("code").isEmpty()) return fail("703", "请输入验证码");
        if (s.imageCode == null || System.currentTimeMillis() - s.imageAt > CODE_TTL) return fail("702", "验证码已过期");
        if (!s.imageCode.equals(r.p("code"))) return fail("701", "验证码错误");
        s.imageCode = null;
        s.imagePassed = true;
        return ok(null);
    }

    /** type 1 register, 2 forgotten password, 3 bind phone. No SMS gateway here: the code goes to the log. */
    synchronized Response sendSmsCode(Request r) {
        String mobile = r.p("mobile"), type = r.p("type");
        if (!isMobile(mobile) || !type.matches("[123]")) return fail("-1", "手机号或类型错误");
        User owner = byMobile(mobile);
        if (type.equals("1") && owner != null) return fail("1003", "该手机号已注册");
        if (type.equals("2") && owner == null) return fail("1102", "账号不存在");
        if (type.equals("3")) {
            User me = session(r).user;
            if (me == null) return fail("2301", "请先登录");
            if (owner != null && owner != me) return fail("1003", "该手机号已注册");
        }
        Code c = new Code();
        c.code = digits(6);
        c.at = System.currentTimeMillis();
        sms.put(mobile + "|" + type, c);
        StandInServer.log("SMS to " + mobile + " (type " + type + "): code " + c.code);
        return ok(null);
    }

    // ---- auth ------------------------------------------------------------------------------

    synchronized Response registerCheckSms(Request r) {
        String v = useSms(r.p("mobile"), "1", r.p("code"));
        if (!v.equals("0")) return fail(v.equals("expired") ? "902" : "901", (v.equals("expired") ? "短信验证码已过期" : "短信验证码错误"));
        return ok(o("registerTicket", ticket("register", r.p("mobile"))));
    }

    synchronized Response registerRun(Request r) {
        if (r.p("registerTicket").isEmpty()) return fail("1001", "缺少凭证");
        String[] t = tickets.get(r.p("registerTicket"));
        if (t == null || !t[0].equals("register")) return fail("1005", "凭证无效");
        if (System.currentTimeMillis() - Long.parseLong(t[2]) > TICKET_TTL) return fail("1004", "凭证已过期");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("passwordConfirm"))) return fail("1002", "两次输入的密码不一致");
        String mobile = useTicket(r.p("registerTicket"), "register");
        if (byMobile(mobile) != null) return fail("1003", "该手机号已注册");
        User u = new User();
        u.userId = String.valueOf(10000 + users.size() + 1);
        u.mobile = mobile;
        setPassword(u, r.p("password"));
        users.add(u);
        return loggedIn(r, u);
    }

    synchronized Response forgetCheckSms(Request r) {
        String v = useSms(r.p("mobile"), "2", r.p("code"));
        if (!v.equals("0")) return fail(v.equals("expired") ? "1601" : "1602", (v.equals("expired") ? "短信验证码已过期" : "短信验证码错误"));
        return ok(o("resetPasswordTicket", ticket("reset", r.p("mobile"))));
    }

    synchronized Response resetPassword(Request r) {
        if (r.p("password").isEmpty() || !r.p("password").equals(r.p("passwordConfirm"))) return fail("1702", "两次输入的密码不一致");
        String mobile = useTicket(r.p("resetPasswordTicket"), "reset");
        if (mobile == null) return fail("1703", "凭证无效");
        User u = byMobile(mobile);
        if (u == null) return fail("1701", "账号不存在");
        setPassword(u, r.p("password"));
        u.failures = 0;
        return ok(null);
    }

    /** 1102 no account, 1101 wrong password, 1104 after more than 5 failures until an image code is passed. */
    synchronized Response login(Request r) {
        Session s = session(r);
        String name = r.p("username");
        User u = null;
        for (User x : users) if (!name.isEmpty() && (name.equals(x.mobile) || name.equals(x.username) || name.equals(x.email))) u = x;
        if (u == null) return fail("1102", "账号不存在");
        boolean passed = s.imagePassed;
        s.imagePassed = false;
        if (u.failures > 5 && !passed) return fail("1104", "请输入图片验证码");
        if (!checkPassword(u, r.p("password"))) {
            u.failures++;
            return u.failures > 5 ? fail("1104", "错误次数过多，请输入图片验证码") : fail("1101", "密码错误");
        }
        u.failures = 0;
        return loggedIn(r, u);
    }

    /** No WeChat here: the authorisation code stands for the WeChat account it would name. */
    synchronized Response loginWechat(Request r) {
        if (r.p("code").isEmpty()) return fail("1201", "缺少微信授权码");
        // A real WeChat authorisation code is single-use and short-lived, so it must be exchanged
        // for an account id. Here the code itself is stored as the account, so sending the same
        // code again logs into the same user.
        for (User u : users) if (u.wechat.equals(r.p("code"))) return loggedIn(r, u);
        User u = new User();
        u.userId = String.valueOf(10000 + users.size() + 1);
        u.wechat = r.p("code");
        u.nickname = "微信用户" + u.userId;
        users.add(u);
        return loggedIn(r, u);
    }

    synchronized Response logout(Request r) {
        session(r).user = null;
        return ok(null);
    }

    // ---- user ------------------------------------------------------------------------------

    synchronized Response getInfo(Request r) {
        User u = session(r).user;
        return u == null ? fail("2201", "请先登录") : ok(o("userInfo", userJson(u)));
    }

    synchronized Response updateField(Request r, String field) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        String v = r.p(field);
        if (field.equals("nickname")) {
            if (v.isEmpty()) return fail("-1", "请输入昵称");
            u.nickname = v;
        } else if (field.equals("profile")) {
            u.profile = v;
        } else {
            // the app sends the cropped photo as Base64; kept as a file the avatar address names
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(v);
                if (javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image)) == null) return fail("-1", "头像不是图片");
            } catch (IllegalArgumentException | java.io.IOException e) {
                return fail("-1", "头像不是图片");
            }
            String name = "avatar-" + u.userId + "-" + nextId++ + ".jpg";
            uploads.put(name, image);
            u.avatar = fileBase + name;
            return ok(o("avatar", u.avatar));
        }
        return ok(null);
    }

    /** files/NAME: an uploaded avatar, else the file on the class path. */
    synchronized Response upload(String name) {
        byte[] image = uploads.get(name);
        return image == null ? StandInServer.file(name) : new Response(200, "image/jpeg", image);
    }

    synchronized Response updatePassword(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        if (r.p("passwordNew").isEmpty() || !r.p("passwordNew").equals(r.p("passwordConfirm"))) return fail("2202", "两次输入的密码不一致");
        if (!checkPassword(u, r.p("passwordOrigin"))) return fail("2203", "密码错误");
        setPassword(u, r.p("passwordNew"));
        return ok(null);
    }

    synchronized Response checkPassword(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        if (!checkPassword(u, r.p("password"))) return fail("1101", "密码错误");
        return ok(o("setPasswordTicket", ticket("bindPhone", u.userId)));
    }

    /** A user who has a phone needs the ticket of check-password to change it. */
    synchronized Response bindPhone(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2301", "请先登录");
        String[] t = tickets.get(r.p("bindPhoneTicket"));
        if (!u.mobile.isEmpty() && (t == null || !t[0].equals("bindPhone") || !t[1].equals(u.userId)
                || System.currentTimeMillis() - Long.parseLong(t[2]) > TICKET_TTL)) return fail("2303", "凭证无效");
        User owner = byMobile(r.p("mobile"));
        if (owner != null && owner != u) return fail("1003", "该手机号已注册");
        if (!useSms(r.p("mobile"), "3", r.p("code")).equals("0")) return fail("2302", "短信验证码错误");
        tickets.remove(r.p("bindPhoneTicket"));
        u.mobile = r.p("mobile");
        return ok(null);
    }

    synchronized Response bindWechat(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2401", "请先登录");
        if (!u.wechat.isEmpty()) return fail("2402", "已绑定微信");
        if (r.p("code").isEmpty()) return fail("2403", "缺少微信授权码");
        for (User x : users) if (x.wechat.equals(r.p("code"))) return fail("2402", "该微信已绑定其他账号");
        u.wechat = r.p("code");
        return ok(null);
    }

    synchronized Response unbind(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        if (!r.p("type").equals("1")) return fail("-1", "类型错误");
        u.wechat = "";
        return ok(null);
    }

    synchronized Response stockList(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        JsonArray list = new JsonArray();
        for (String[] st : slice(u.stocks, r)) list.add(o("stockCode", st[0], "stockName", st[1]));
        return ok(o("stockList", list));
    }

    synchronized Response stockAdd(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        if (r.p("StockCode").isEmpty()) return fail("-1", "缺少股票代码");
        for (String[] st : u.stocks) if (st[0].equals(r.p("StockCode"))) return ok(null);
        u.stocks.add(new String[]{r.p("StockCode"), r.p("StockName").isEmpty() ? stockName(r.p("StockCode")) : r.p("StockName")});
        return ok(null);
    }

    synchronized Response stockRemove(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        u.stocks.removeIf(st -> st[0].equals(r.p("StockCode")));
        return ok(null);
    }

    synchronized Response favoriteList(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        List<Favorite> mine = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) if (favorites.get(i).userId.equals(u.userId)) mine.add(favorites.get(i));
        JsonArray list = new JsonArray();
        for (Favorite f : slice(mine, r)) {
            JsonObject item = newsItem(news.get(f.newsId));
            item.addProperty("favoriteId", f.id);
            list.add(item);
        }
        return ok(o("favoriteList", list));
    }

    Favorite favorite(User u, String newsId) {
        for (Favorite f : favorites) if (f.userId.equals(u.userId) && f.newsId.equals(newsId)) return f;
        return null;
    }

    synchronized Response favoriteCheck(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        Favorite f = favorite(u, r.p("newsId"));
        return ok(o("checkIsFavorited", f == null ? 0 : f.id));
    }

    synchronized Response favoriteAdd(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        if (!news.containsKey(r.p("newsId"))) return fail("-1", "文章不存在");
        Favorite f = favorite(u, r.p("newsId"));
        if (f == null) {
            f = new Favorite();
            f.id = nextId++;
            f.userId = u.userId;
            f.newsId = r.p("newsId");
            f.categoryId = r.p("categoryId");
            favorites.add(f);
        }
        return ok(o("checkIsFavorited", f.id));
    }

    synchronized Response favoriteDelete(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        favorites.removeIf(f -> f.userId.equals(u.userId) && String.valueOf(f.id).equals(r.p("favoriteId")));
        return ok(null);
    }

    List<Message> messagesOf(User u, int type) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.type == type && (m.userId.equals(u.userId) || m.userId.equals("*"))) list.add(m);
        }
        return list;
    }

    /** [0] replies, [1] comments on collected articles, [2] system notices. */
    synchronized Response messageStatus(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            List<Message> ms = messagesOf(u, type);
            boolean unread = false;
            for (Message m : ms) unread |= !m.readBy.contains(u.userId);
            String summary = ms.isEmpty() ? "" : type == 1 ? ms.get(0).fromName + "：" + ms.get(0).content : type == 2 ? "您收藏的《" + ms.get(0).title + "》有新评论" : ms.get(0).title;
            list.add(o("type", type, "isNew", unread ? 1 : 0, "summary", summary));
        }
        return ok(o("newMessageStatus", list));
    }

    synchronized Response messageList(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        int type = Math.max(1, Math.min(3, Quotes.intOf(r.p("type"))));
        JsonArray list = new JsonArray();
        for (Message m : slice(messagesOf(u, type), r)) {
            JsonObject content = type == 1
                    ? o("user", o("userId", m.fromId, "name", m.fromName), "comment", o("content", m.content), "redirectUrl", m.redirect)
                    : o("title", m.title, "redirectUrl", m.redirect);
            JsonObject item = o("messageId", m.id, "messageTime", m.time, "messageIsNew", m.readBy.contains(u.userId) ? "0" : "1", "messageContent", content);
            if (type == 1) item.addProperty("messageType", m.messageType);
            list.add(item);
        }
        return ok(o("type", type, "messageList", list));
    }

    synchronized Response setRead(Request r) {
        User u = session(r).user;
        if (u == null) return fail("2201", "请先登录");
        for (String id : r.p("messageId").split("\\|"))
            for (Message m : messages)
                if (String.valueOf(m.id).equals(id.trim()) && (m.userId.equals(u.userId) || m.userId.equals("*"))) m.readBy.add(u.userId);
        return ok(null);
    }

    // ---- news ------------------------------------------------------------------------------

    synchronized Response newsChannels() {
        JsonArray list = new JsonArray();
        for (JsonObject c : newsCategories.values())
            list.add(o("categoryName", s(c, "categoryName"), "categoryId", s(c, "categoryId"), "order", c.get("order").getAsInt()));
        return ok(o("categoryList", list));
    }

    JsonObject author(JsonObject n) {
        String id = !s(n, "bloger").isEmpty() ? s(n, "bloger") : s(n, "master");
        return people.get(id);
    }

    JsonObject editor(JsonObject n) {
        JsonObject a = author(n);
        return a != null ? o("id", s(a, "id"), "name", s(a, "name")) : n.getAsJsonObject("editor");
    }

    String thumb(JsonObject n) {
        JsonObject a = author(n);
        return a != null ? file(a, "avatar") : file(n, "thumb");
    }

    JsonObject category(JsonObject n, boolean numeric) {
        JsonObject c = newsCategories.get(s(n, "categoryId"));
        return o("id", numeric ? (Object) Integer.valueOf(s(c, "categoryId")) : s(c, "categoryId"), "name", s(c, "categoryName"), "color", s(c, "color"));
    }

    /** A text-row item (listType 1; also favourites, search, recommendations). */
    JsonObject newsItem(JsonObject n) {
        return o("title", s(n, "title"), "time", s(n, "time"), "thumbUrl", thumb(n), "newsId", s(n, "newsId"),
                "editor", editor(n), "category", category(n, false), "redirectUrl", newsUrl(n));
    }

    /** News of a category, newest first. */
    List<JsonObject> newsIn(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news.values()) if (s(n, "categoryId").equals(categoryId)) list.add(n);
        list.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        return list;
    }

    synchronized Response newsList(Request r) {
        JsonObject c = newsCategories.get(r.p("categoryId"));
        if (c == null) return fail("-1", "栏目不存在");
        String listType = s(c, "listType");
        JsonArray list = new JsonArray();
        for (JsonObject n : slice(newsIn(r.p("categoryId")), r)) {
            list.add(listType.equals("2")
                    ? o("title", s(n, "title"), "thumbUrl", file(n, "thumb"), "newsId", s(n, "newsId"), "category", category(n, false),
                    "redirectUrl", newsUrl(n), "shareUrl", newsUrl(n), "imageNumber", String.valueOf(n.getAsJsonArray("images").size()))
                    : newsItem(n));
        }
        return ok(o("listType", listType, "newsList", list));
    }

    static long timestamp(JsonObject n) {
        return LocalDateTime.parse(s(n, "time"), MINUTE).toEpochSecond(ZoneOffset.ofHours(8));
    }

    /** type 1: the newest; type 2: the ones after the cursor (timestamp, newsId), older first in line. */
    synchronized Response breakingNews(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : news.values()) if (s(n, "categoryId").equals("687")) all.add(n);
        all.sort((a, b) -> timestamp(a) != timestamp(b) ? Long.compare(timestamp(b), timestamp(a)) : s(b, "newsId").compareTo(s(a, "newsId")));
        int size = pageSize(r), from = 0;
        if (r.p("type").equals("2")) {
            long ts = Long.parseLong("0" + r.p("timestamp").replaceAll("\\D", ""));
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                JsonObject n = all.get(i);
                if (timestamp(n) < ts || timestamp(n) == ts && s(n, "newsId").compareTo(r.p("newsId")) < 0) {
                    from = i;
                    break;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : all.subList(from, Math.min(all.size(), from + size))) {
            list.add(o("content", s(n, "content"), "category", o("id", "687", "name", s(n, "label")), "newsId", s(n, "newsId"),
                    "time", s(n, "time").substring(11), "timestamp", String.valueOf(timestamp(n))));
        }
        return ok(o("newsList", list));
    }

    List<Comment> commentsOf(String kind, String target) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.kind.equals(kind) && c.target.equals(target)) list.add(c);
        }
        return list;
    }

    JsonObject commentJson(Comment c) {
        User u = user(c.userId);
        JsonObject o = o("commentId", c.id, "name", displayName(u), "avatar", u == null ? "" : u.avatar, "time", c.time, "comment", c.text, "userId", c.userId);
        if (c.replyTo != null) o.add("replyTo", o("name", displayName(user(c.replyTo.userId)), "userId", c.replyTo.userId));
        return o;
    }

    /** The newest three comments and the count. */
    JsonObject hotComments(String kind, String target) {
        List<Comment> all = commentsOf(kind, target);
        JsonArray list = new JsonArray();
        for (Comment c : all.subList(0, Math.min(3, all.size()))) list.add(commentJson(c));
        return o("count", all.size(), "commentList", list);
    }

    synchronized Response newsContent(Request r) {
        JsonObject n = news.get(r.p("newsId"));
        if (n == null) return fail("-1", "文章不存在");
        String id = s(n, "newsId"), type = s(n, "contentType");
        JsonObject hot = hotComments("news", id);
        List<JsonObject> others = newsIn(s(n, "categoryId"));
        others.remove(n);
        others = others.subList(0, Math.min(3, others.size()));
        JsonObject content;
        if (type.equals("2")) {
            JsonArray images = new JsonArray();
            for (JsonElement i : n.getAsJsonArray("images"))
                images.add(o("title", s(i, "title"), "summary", s(i, "summary"), "imageUrl", file(i.getAsJsonObject(), "image")));
            content = o("imageList", images, "commentNumber", hot.get("count").getAsInt(), "shareUrl", newsUrl(n), "thumbUrl", file(n, "thumb"),
                    "title", s(n, "title"), "newsId", id, "category", category(n, true));
        } else {
            content = o("content", s(n, "content"), "commentNumber", hot.get("count").getAsInt(), "category", category(n, true), "shareUrl", newsUrl(n),
                    "thumbUrl", thumb(n), "source", s(n, "source"), "time", s(n, "time"), "title", s(n, "title"), "newsId", id,
                    "editor", editor(n), "commentList", hot);
            JsonArray rec = new JsonArray(), tagList = new JsonArray();
            for (JsonObject x : others) {
                JsonObject a = author(x);
                rec.add(a == null ? newsItem(x) : o("title", s(x, "title"), "time", s(x, "time"), "avatar", file(a, "avatar"),
                        "newsId", Integer.valueOf(s(x, "newsId")), "bloger", o("id", Integer.valueOf(s(a, "id")), "name", s(a, "name")), "category", category(x, true)));
            }
            for (JsonElement t : n.getAsJsonArray("tags")) tagList.add(o("id", t.getAsString(), "name", tags.get(t.getAsString())));
            JsonObject a = author(n);
            if (type.equals("3")) {
                content.add("bloger", o("id", Integer.valueOf(s(a, "id")), "name", s(a, "name"), "avatar", file(a, "avatar"),
                        "blog", a.get("blog").getAsInt(), "fans", a.get("fans").getAsInt()));
            } else if (type.equals("4")) {
                content.add("master", o("id", Integer.valueOf(s(a, "id")), "name", s(a, "name"), "avatar", file(a, "avatar"), "desc", s(a, "desc")));
            }
            content.add(type.equals("1") ? "recommandedNewsList" : "recommandedNewsinfo", rec);
            content.add("tagList", tagList);
        }
        return ok(o("contentType", type, "content", content));
    }

    /** Comments on a news item or a video (the live's comments are those of its videoId). */
    String target(Request r, String kind) {
        return kind.equals("news") ? r.p("newsId") : r.p("videoId");
    }

    synchronized Response commentList(Request r, String kind) {
        List<Comment> all = commentsOf(kind, target(r, kind));
        JsonArray list = new JsonArray();
        for (Comment c : slice(all, r)) list.add(commentJson(c));
        return ok(o("commentList", list, "count", all.size()));
    }

    /** A reply tells the replied user (type 1); a comment on a news item tells those who collected it (type 2). */
    synchronized Response postComment(Request r, String kind) {
        User u = session(r).user;
        if (u == null) u = user(r.p("userId"));
        if (u == null) return fail("2201", "请先登录");
        String target = target(r, kind);
        JsonObject item = kind.equals("news") ? news.get(target) : videos.get(target);
        if (item == null && !(kind.equals("video") && target.equals(s(data.get("live"), "videoId")))) return fail("-1", (kind.equals("video") ? "视频不存在" : "文章不存在"));
        if (r.p("comment").isEmpty()) return fail("-1", "请输入评论内容");
        Comment c = new Comment();
        c.id = nextId++;
        c.kind = kind;
        c.target = target;
        c.categoryId = r.p("categoryId");
        c.userId = u.userId;
        c.time = now();
        c.text = r.p("comment");
        for (Comment x : comments) if (String.valueOf(x.id).equals(r.p("replyToCommentId"))) c.replyTo = x;
        comments.add(c);
        String link = link(c);
        if (c.replyTo != null && !c.replyTo.userId.equals(u.userId)) message(c.replyTo.userId, 1, "1", u, c.text, "", link);
        if (kind.equals("news"))
            for (Favorite f : favorites)
                if (f.newsId.equals(target) && !f.userId.equals(u.userId))
                    message(f.userId, 2, "", u, c.text, s(item, "title"), link);
        return ok(o("commentId", c.id));
    }

    String link(Comment c) {
        JsonObject item = c.kind.equals("news") ? news.get(c.target) : videos.get(c.target);
        return item == null ? "" : c.kind.equals("news") ? newsUrl(item) : videoUrl(item);
    }

    void message(String userId, int type, String messageType, User from, String content, String title, String link) {
        Message m = new Message();
        m.id = nextId++;
        m.userId = userId;
        m.type = type;
        m.messageType = messageType;
        m.fromId = from.userId;
        m.fromName = displayName(from);
        m.content = content;
        m.title = title;
        m.redirect = link;
        m.time = now();
        messages.add(m);
    }

    synchronized Response likeComment(Request r) {
        User u = session(r).user;
        if (u == null) u = user(r.p("userId"));
        if (u == null) return fail("2201", "请先登录");
        for (Comment c : comments) {
            if (String.valueOf(c.id).equals(r.p("commentId"))) {
                c.likes++;
                if (!c.userId.equals(u.userId)) message(c.userId, 1, "2", u, c.text, "", link(c));
                return ok(o("likes", c.likes));
            }
        }
        return fail("-1", "评论不存在");
    }

    synchronized Response newsSearch(Request r) {
        String key = r.p("keyword"), tag = r.p("tagId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : news.values()) {
            if (s(n, "categoryId").equals("687") || s(n, "contentType").equals("2")) continue;
            boolean match = tag.isEmpty() || n.getAsJsonArray("tags").contains(new JsonPrimitive(tag));
            if (!key.isEmpty()) {
                boolean k = s(n, "title").contains(key) || s(n, "content").contains(key);
                for (JsonElement t : n.getAsJsonArray("tags")) k |= key.equals(tags.get(t.getAsString()));
                match &= k;
            }
            if (match && !(key.isEmpty() && tag.isEmpty())) hits.add(n);
        }
        hits.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject n : slice(hits, r)) list.add(newsItem(n));
        return ok(o("count", hits.size(), "newsList", list));
    }

    // ---- video -----------------------------------------------------------------------------

    synchronized Response videoChannels() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("videoCategories")) list.add(o("categoryId", s(c, "categoryId"), "categoryName", s(c, "categoryName")));
        return ok(o("categoryList", list));
    }

    JsonObject videoItem(JsonObject v) {
        String cat = "";
        for (JsonElement c : data.getAsJsonArray("videoCategories")) if (s(c, "categoryId").equals(s(v, "categoryId"))) cat = s(c, "categoryName");
        return o("videoId", s(v, "videoId"), "title", s(v, "title"), "time", s(v, "time"), "thumbUrl", file(v, "thumb"),
                "redirectUrl", videoUrl(v), "duration", s(v, "duration"), "playTimes", s(v, "playTimes"),
                "category", o("id", Integer.valueOf(s(v, "categoryId")), "name", cat));
    }

    List<JsonObject> videosIn(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos.values()) if (s(v, "categoryId").equals(categoryId)) list.add(v);
        list.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        return list;
    }

    synchronized Response videoList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject v : slice(videosIn(r.p("categoryId")), r)) list.add(videoItem(v));
        return ok(o("videoList", list));
    }

    synchronized Response live() {
        JsonObject l = data.getAsJsonObject("live");
        JsonArray list = new JsonArray();
        list.add(o("liveId", l.get("liveId").getAsInt(), "title", s(l, "title"), "time", s(l, "time"), "liveUrl", file(l, "file"),
                "thumbUrl", file(l, "thumb"), "redirectUrl", webBase + "video/detail?categoryId=1059&videoId=0", "category", o("id", 1059, "name", "直播")));
        return ok(o("state", l.get("state").getAsInt(), "live", list));
    }

    synchronized Response videoContent(Request r) {
        JsonObject v = videos.get(r.p("videoId"));
        if (v == null) return fail("-1", "视频不存在");
        JsonObject item = videoItem(v), hot = hotComments("video", s(v, "videoId"));
        JsonArray rec = new JsonArray();
        for (JsonObject x : videosIn(s(v, "categoryId"))) if (x != v && rec.size() < 3) rec.add(videoItem(x));
        item.addProperty("source", s(v, "source"));
        item.addProperty("content", s(v, "content"));
        item.addProperty("videoUrl", file(v, "file"));
        item.addProperty("shareUrl", videoUrl(v));
        item.addProperty("commentNumber", hot.get("count").getAsInt());
        item.add("recommandedVideoList", rec);
        item.add("commentList", hot);
        return ok(o("content", item));
    }

    synchronized Response liveContent() {
        JsonObject l = data.getAsJsonObject("live"), hot = hotComments("video", s(l, "videoId"));
        JsonArray rec = new JsonArray();
        for (JsonObject x : videosIn("1059")) if (rec.size() < 3) rec.add(videoItem(x));
        return ok(o("state", l.get("state").getAsInt(), "commentNumber", String.valueOf(hot.get("count").getAsInt()),
                "live", o("title", s(l, "title"), "time", s(l, "time"), "liveUrl", file(l, "file"), "thumbUrl", file(l, "thumb")),
                "recommandedVideoList", rec, "commentList", hot));
    }

    // ---- pages and the upgrade servlet ------------------------------------------------------

    synchronized Response webPage(String name) {
        JsonObject p = data.getAsJsonObject("pages").getAsJsonObject(name);
        return p == null ? Response.text(404, "not found") : Response.html(html(s(p, "title"), s(p, "body")));
    }

    synchronized Response detailPage(Request r, String kind) {
        JsonObject item = kind.equals("news") ? news.get(r.p("newsId")) : videos.get(r.p("videoId"));
        if (item == null) return Response.text(404, "not found");
        return Response.html(html(s(item, "title"), "<p>" + s(item, "time") + "</p>" + s(item, "content")));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** APPPromptUpgradeServlet?wjj=<save name>&type=1: the newest release as a flat AppinfoDao. */
    synchronized Response upgrade(Request r) {
        JsonObject u = data.getAsJsonObject("upgrade");
        if (!s(u, "save_name").equals(r.p("wjj"))) return Response.json("{}");
        JsonObject o = o("id", u.get("id").getAsInt(), "logo", file(u, "logo"), "save_name", s(u, "save_name"), "app_name", s(u, "app_name"),
                "versions", s(u, "versions"), "code", u.get("code").getAsInt(), "type", u.get("type").getAsInt(), "descruotuib", s(u, "descruotuib"),
                "notes", s(u, "notes"), "xiaoguotu", "", "lownurl", file(u, "apk"), "ishow", u.get("ishow").getAsInt());
        return Response.json(new GsonBuilder().disableHtmlEscaping().create().toJson(o));
    }
}
