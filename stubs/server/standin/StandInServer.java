// Stand-in server for the app's REST API, quote server, upgrade servlet and file hosts (see below).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in server for what the app talks to and can't be had here: its REST API (the placeholder
 * hosts and the fixed IP of YZCJHttp), the quote server (StockData's *.ashx, its address given by
 * -Dstockurl), the licence check ManageAuth.ashx (always refuses), the upgrade servlet
 * APPPromptUpgradeServlet with the apk it names, and the image / video / web-page hosts its data
 * names. One HTTP server on 127.0.0.1 serving by path, whatever the host: the JVM's proxy settings
 * send every placeholder host here (plain requests in absolute form, https through CONNECT and a
 * TLS layer with the key made at build time), direct calls come as origin-form requests.
 * Data: standin/data.json on the class path; state (users, codes, tickets, tokens, comments,
 * favourites, messages, watch lists) lives in memory. SMS codes are written to this log.
 *
 * Settings: standin.port (18765), standin.keyStore / standin.keyStorePassword (the key made at
 * build time, target/standin-server.p12 / changeit). Start alone: main (see the README); tests
 * call ensureStarted().
 */
public class StandInServer {

    static final String STARTED = "standin.started";

    final Api api;
    final Quotes quotes;
    private SSLContext tls;

    StandInServer(JsonObject data) {
        api = new Api(data);
        quotes = new Quotes(data);
    }

    public static void main(String[] args) throws IOException {
        ServerSocket ss = bind();
        System.setProperty(STARTED, "main");
        new StandInServer(loadData()).serve(ss);
    }

    /** Starts one server per JVM; a port already in use counts as a server already running. */
    public static synchronized void ensureStarted() {
        if (System.getProperty(STARTED) != null) return;
        try {
            final ServerSocket ss = bind();
            final StandInServer server = new StandInServer(loadData());
            running = server;
            Thread t = new Thread(() -> server.serve(ss), "standin-accept");
            t.setDaemon(true);
            t.start();
            System.setProperty(STARTED, "thread");
        } catch (BindException e) {
            System.setProperty(STARTED, "elsewhere");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StandInServer running;

    /** Seeds test data: applies the change to the data of the server this JVM started (the answers read it). */
    public static void seed(Consumer<JsonObject> change) {
        synchronized (running.api) {
            change.accept(running.api.data);
        }
    }

    /** The SMS code last sent to mobile for type (1 register, 2 forgotten password, 3 bind phone), as the log shows it. */
    public static String smsCode(String mobile, String type) {
        synchronized (running.api) {
            Api.Code c = running.api.sms.get(mobile + "|" + type);
            return c == null ? null : c.code;
        }
    }

    /** The text of the newest image code (common/get-image-code), as a user reads it off the picture. */
    public static String imageCode() {
        synchronized (running.api) {
            Api.Session last = null;
            for (Api.Session s : running.api.tokens.values()) if (s.imageCode != null && (last == null || s.imageAt >= last.imageAt)) last = s;
            return last == null ? null : last.imageCode;
        }
    }

    static ServerSocket bind() throws IOException {
        int port = Integer.parseInt(System.getProperty("standin.port", "18765"));
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        log("listening on 127.0.0.1:" + port);
        return ss;
    }

    static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) throw new IOException("standin/data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static void log(String s) {
        System.out.println("[standin] " + s);
    }

    void serve(ServerSocket ss) {
        while (true) {
            try {
                final Socket s = ss.accept();
                Thread t = new Thread(() -> connection(s), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                log("accept: " + e);
                return;
            }
        }
    }

    /** One connection: requests in a loop; a CONNECT turns the rest of it into TLS. */
    void connection(Socket s) {
        try (Socket raw = s) {
            Socket sock = raw;
            InputStream in = raw.getInputStream();
            OutputStream out = raw.getOutputStream();
            while (true) {
                Request req = Request.read(in);
                if (req == null) return;
                if (req.method.equals("CONNECT")) {
                    // A real proxy would now open a tunnel to the named host; here no outside
                    // connection is made, and the TLS is ended on this socket with the build-time
                    // key, so the client has to trust that key.
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = req.target.contains(":") ? req.target.substring(0, req.target.lastIndexOf(':')) : req.target;
                    SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(raw, host, raw.getPort(), true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    sock = ssl;
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    continue;
                }
                Response res;
                try {
                    res = route(req);
                } catch (RuntimeException e) {
                    log(req.method + " " + req.path + " failed: " + e);
                    res = Response.text(500, "server error");
                }
                log(req.method + " " + req.host + req.path + (req.query.isEmpty() ? "" : "?" + req.query) + " -> " + res.status);
                res.write(out);
                if ("close".equalsIgnoreCase(req.header("Connection")) || sock.isClosed()) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** TLS with the build-time key; Conscrypt when it is installed (the test JVM puts it first). */
    synchronized SSLContext tls() throws IOException {
        if (tls != null) return tls;
        try {
            String file = System.getProperty("standin.keyStore", "target/standin-server.p12");
            char[] pass = System.getProperty("standin.keyStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            Provider conscrypt = Security.getProvider("Conscrypt");
            tls = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Every path the app calls, whatever the host. */
    Response route(Request r) {
        switch (r.path) {
            // REST API: common and auth
            case "/common/startpage": return api.startpage();
            case "/common/open-session": return api.openSession(r);
            case "/common/bootstrap": return api.bootstrap();
            case "/common/check-version": return api.checkVersion();
            case "/common/add-device-info": return api.addDeviceInfo(r);
            case "/common/get-image-code": return api.getImageCode(r);
            case "/common/check-image-code": return api.checkImageCode(r);
            case "/common/send-sms-code": return api.sendSmsCode(r);
            case "/auth/register/check-sms-code": return api.registerCheckSms(r);
            case "/auth/register/run": return api.registerRun(r);
            case "/auth/forget-password/check-sms-code": return api.forgetCheckSms(r);
            case "/auth/forget-password/reset-password": return api.resetPassword(r);
            case "/auth/login/default": return api.login(r);
            case "/auth/login/wechat": return api.loginWechat(r);
            case "/auth/logout": return api.logout(r);
            // user
            case "/user/info/get-info": return api.getInfo(r);
            case "/user/info/update-nickname": return api.updateField(r, "nickname");
            case "/user/info/update-profile": return api.updateField(r, "profile");
            case "/user/info/update-avatar": return api.updateField(r, "avatar");
            case "/user/info/update-password": return api.updatePassword(r);
            case "/user/info/check-password": return api.checkPassword(r);
            case "/user/bind/bind-phone": return api.bindPhone(r);
            case "/user/bind/bind-wechat": return api.bindWechat(r);
            case "/user/bind/unbind": return api.unbind(r);
            case "/user/stock/list": return api.stockList(r);
            case "/user/stock/add": return api.stockAdd(r);
            case "/user/stock/remove": return api.stockRemove(r);
            case "/user/favorite/get-list": return api.favoriteList(r);
            case "/user/favorite/check": return api.favoriteCheck(r);
            case "/user/favorite/add": return api.favoriteAdd(r);
            case "/user/favorite/delete": return api.favoriteDelete(r);
            case "/user/message/check-new-message-status": return api.messageStatus(r);
            case "/user/message/get-list": return api.messageList(r);
            case "/user/message/set-read-status": return api.setRead(r);
            // news
            case "/news/channel/get-list": return api.newsChannels();
            case "/news/get-list": return api.newsList(r);
            case "/news/get-breaking-news-list": return api.breakingNews(r);
            case "/news/get-content": return api.newsContent(r);
            case "/news/comment/get-list": return api.commentList(r, "news");
            case "/news/comment/post": return api.postComment(r, "news");
            case "/news/search/get-list": return api.newsSearch(r);
            // video
            case "/video/channel/get-list": return api.videoChannels();
            case "/video/get-list": return api.videoList(r);
            case "/video/get-live": return api.live();
            case "/video/get-content": return api.videoContent(r);
            case "/video/get-live-content": return api.liveContent();
            case "/video/comment/get-list": return api.commentList(r, "video");
            case "/video/comment/post": return api.postComment(r, "video");
            case "/video/comment/like": return api.likeComment(r);
            // web pages the data names
            case "/news/detail": return api.detailPage(r, "news");
            case "/video/detail": return api.detailPage(r, "video");
            // upgrade servlet
            case "/appupdate/servlet/APPPromptUpgradeServlet": return api.upgrade(r);
            // quote server
            case "/GetQuote.ashx": return quotes.quote(r);
            case "/GetQuoteList.ashx": return quotes.quoteList(r);
            case "/GetMinuteData.ashx": return quotes.minutes(r);
            case "/GetKLine.ashx": return quotes.kline(r);
            case "/GetFenBiData.ashx": return quotes.ticks(r);
            case "/GetNextQuote.ashx": return quotes.next(r);
            case "/GetBlock.ashx": return quotes.block(r);
            case "/ManageAuth.ashx": return Response.text(403, "service licence check refused");
            default:
                if (r.path.startsWith("/page/")) return api.webPage(r.path.substring(6));
                if (r.path.startsWith("/files/")) return api.upload(r.path.substring(7));
                return Response.text(404, "not found");
        }
    }

    /** Images, the video and the apk: standin/files/NAME on the class path. */
    static Response file(String name) {
        if (name.contains("/") || name.contains("..")) return Response.text(404, "not found");
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/files/" + name)) {
            if (in == null) return Response.text(404, "not found");
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            return new Response(200, type, in.readAllBytes());
        } catch (IOException e) {
            return Response.text(500, "server error");
        }
    }

    /** A parsed request: query and body parameters (form or JSON) are merged into params. */
    static class Request {
        String method, target, host = "", path, query = "";
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> params = new LinkedHashMap<>();

        String header(String name) {
            return headers.get(name);
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** Reads one request, headers byte by byte so nothing past them is taken; null at end of stream. */
        static Request read(InputStream in) throws IOException {
            String line = line(in);
            while (line != null && line.isEmpty()) line = line(in);
            if (line == null) return null;
            String[] parts = line.split(" ");
            if (parts.length < 2) return null;
            Request r = new Request();
            r.method = parts[0];
            r.target = parts[1];
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int c = h.indexOf(':');
                if (c > 0) r.headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
            }
            if (r.method.equals("CONNECT")) return r;
            String t = r.target;
            if (t.startsWith("http://") || t.startsWith("https://")) {
                int slash = t.indexOf('/', t.indexOf("//") + 2);
                r.host = slash < 0 ? t.substring(t.indexOf("//") + 2) : t.substring(t.indexOf("//") + 2, slash);
                t = slash < 0 ? "/" : t.substring(slash);
            } else if (r.header("Host") != null) {
                r.host = r.header("Host");
            }
            int q = t.indexOf('?');
            r.path = q < 0 ? t : t.substring(0, q);
            if (q >= 0) r.query = t.substring(q + 1);
            parseForm(r.query, r.params);
            byte[] body = body(in, r);
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                        for (String k : o.keySet())
                            r.params.put(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
                    } catch (RuntimeException e) {
                        log("unreadable JSON body: " + e);
                    }
                } else {
                    parseForm(text, r.params);
                }
            }
            return r;
        }

        static byte[] body(InputStream in, Request r) throws IOException {
            if ("chunked".equalsIgnoreCase(r.header("Transfer-Encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                while (true) {
                    String size = line(in);
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        while (!line(in).isEmpty()) { /* trailers */ }
                        return b.toByteArray();
                    }
                    b.write(in.readNBytes(n));
                    line(in);
                }
            }
            String len = r.header("Content-Length");
            return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len.trim()));
        }

        /** One CRLF-ended line as UTF-8. */
        static String line(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\n') break;
                if (c != '\r') b.write(c);
            }
            if (c == -1 && b.size() == 0) return null;
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }

        static void parseForm(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                into.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    static class Response {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response text(int status, String s) {
            return new Response(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(String s) {
            return new Response(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Response html(String s) {
            return new Response(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        void write(OutputStream out) throws IOException {
            // Every status but 200 goes out with the reason phrase Error, where a standard HTTP
            // server sends the phrase for its code, such as Not Found; clients go by the number.
            StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Error").append("\r\n");
            h.append("Content-Type: ").append(type).append("\r\n");
            h.append("Content-Length: ").append(body.length).append("\r\n");
            for (Map.Entry<String, String> e : headers.entrySet())
                h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            h.append("\r\n");
            out.write(h.toString().getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }
    }
}
