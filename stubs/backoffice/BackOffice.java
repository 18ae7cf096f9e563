// Stand-in for the back-office web API that the app reaches through ConfigHTTP (POS online service,
// uploaded pictures, ping picture and terms page). It keeps its own data for one run and answers in
// the envelope the app reads: {ErrorCode, FlowControl, Title, ErrorMesg, ErrorDetail, Data}.
// Start: java -cp <classpath> backoffice.BackOffice 8765 (the app then runs with -Ddbd.server=http://127.0.0.1:8765).
package backoffice;

import com.britelin.dbd.Utility.TripleDES;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackOffice {

    interface Handler {
        JsonElement handle(Call c) throws Exception;
    }

    /** A refused call: ErrorCode other than 1. flow 1 lets the caller handle it (a soft miss). */
    static class Refused extends RuntimeException {
        final int code;
        final int flow;

        Refused(String mesg) {
            this(-1, 0, mesg);
        }

        Refused(int code, int flow, String mesg) {
            super(mesg);
            this.code = code;
            this.flow = flow;
        }

        static Refused soft(String mesg) {
            return new Refused(0, 1, mesg);
        }
    }

    static class Call {
        String method;
        Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        byte[] bytes;
        String contentType;
        JsonObject user;

        String q(String key) {
            return query.get(key);
        }

        JsonObject obj() {
            if (!body.isJsonObject()) throw new Refused("ข้อมูลที่ส่งมาไม่ถูกต้อง");
            return body.getAsJsonObject();
        }

        JsonArray arr() {
            if (!body.isJsonArray()) throw new Refused("ข้อมูลที่ส่งมาไม่ถูกต้อง");
            return body.getAsJsonArray();
        }

        JsonObject user() {
            if (user == null) throw new Refused(-401, 0, "กรุณาเข้าสู่ระบบใหม่อีกครั้ง");
            return user;
        }
    }

    private static class Route {
        final Handler handler;
        final boolean open;
        final boolean secure;

        Route(Handler handler, boolean open, boolean secure) {
            this.handler = handler;
            this.open = open;
            this.secure = secure;
        }
    }

    final Store store = new Store();
    final Media media;
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    BackOffice() throws IOException {
        String dir = System.getProperty("backoffice.data", "stubs/backoffice/data");
        store.load(Paths.get(dir));
        media = new Media(this, Paths.get(dir, "content"));
        new Accounts(this);
        new Outlets(this);
        new Items(this);
        new Sales(this);
        new Online(this);
        new Orders(this);
    }

    /** A call that needs the token from pos/user/login. */
    void on(String path, Handler h) {
        routes.put(path, new Route(h, false, false));
    }

    /** A call the app sends without a token; the handler checks what it needs itself. */
    void open(String path, Handler h) {
        routes.put(path, new Route(h, true, false));
    }

    /** An open call in the app's TripleDES envelope {"encrypt": ...} both ways. */
    void secure(String path, Handler h) {
        routes.put(path, new Route(h, true, true));
    }

    public static BackOffice start(int port) throws IOException {
        BackOffice bo = new BackOffice();
        bo.server = HttpServer.create(new InetSocketAddress(port), 0);
        bo.server.createContext("/", bo::serve);
        bo.server.start();
        System.out.println("[backoffice] listening on port " + bo.port());
        return bo;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call c = new Call();
            c.method = ex.getRequestMethod();
            c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            c.bytes = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        c.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").trim(),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
                    }
                }
            }
            int i = path.indexOf("OnlineService/");
            if (i >= 0) {
                api(ex, path.substring(i + "OnlineService/".length()), c);
            } else if (path.startsWith("/debug/")) {
                send(ex, 200, "application/json; charset=utf-8", media.debug(path, c).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                media.serveFile(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path, Call c) throws Exception {
        Route r = routes.get(path);
        JsonObject reply;
        try {
            if (r == null) throw new Refused(-404, 0, "ไม่พบบริการ " + path);
            boolean multipart = c.contentType != null && c.contentType.startsWith("multipart/");
            String text = multipart ? "" : new String(c.bytes, StandardCharsets.UTF_8);
            if (r.secure && !text.trim().isEmpty()) {
                text = TripleDES.DecryptMessage(JsonParser.parseString(text).getAsJsonObject().get("encrypt").getAsString());
            }
            if (!text.trim().isEmpty()) c.body = JsonParser.parseString(text);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && tokens.containsKey(token)) c.user = store.find("z_user", "user_id", tokens.get(token));
            if (!r.open) c.user();
            reply = envelope(1, 1, "", r.handler.handle(c));
        } catch (Refused x) {
            reply = envelope(x.code, x.flow, x.getMessage(), JsonNull.INSTANCE);
        } catch (Exception x) {
            x.printStackTrace();
            reply = envelope(-500, 0, "เกิดข้อผิดพลาดที่เซิร์ฟเวอร์: " + x, JsonNull.INSTANCE);
        }
        System.out.println("[backoffice] " + c.method + " " + path + " -> " + reply.get("ErrorCode") + " " + reply.get("ErrorMesg").getAsString());
        String out = reply.toString();
        if (r != null && r.secure) {
            JsonObject enc = new JsonObject();
            enc.addProperty("encrypt", TripleDES.EncryptMessage(out));
            out = enc.toString();
        }
        send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, int flow, String mesg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", code);
        o.addProperty("ErrorSubCode", 0);
        o.addProperty("FlowControl", flow);
        o.addProperty("Title", code == 1 ? "" : "แจ้งข้อมูล");
        o.addProperty("ErrorMesg", mesg);
        o.addProperty("ErrorDetail", mesg);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    String newToken(Object userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), String.valueOf(userId));
        return sb.toString();
    }

    /**
     * Whether this call may act for userId without being logged in as it: the token's own user, a
     * user whose account check (verifyAccount) passed in this run, or one whose sign-up invitation
     * is still open.
     */
    boolean mayActFor(Call c, Object userId) {
        String uid = String.valueOf(userId).trim();
        if (c.user != null && Store.same(c.user, "user_id", uid)) return true;
        if (verified.contains(uid)) return true;
        for (JsonObject inv : store.where("invitation", "user_id", uid)) {
            if (!"used".equals(Store.str(inv, "status"))) return true;
        }
        return false;
    }

    /** A test's hook: adds a row, given as JSON, to a table of this run's data (e.g. db_update, app_version). */
    public void add(String table, String row) {
        store.insert(table, JsonParser.parseString(row).getAsJsonObject());
    }

    /** A login token for a user of another shop, whose own app takes part (a supplier shipping). */
    public String logIn(Object userId) {
        return newToken(userId);
    }
}
