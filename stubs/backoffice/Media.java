// Stand-in for the back-office server's picture store and static content: uploads (hq/upload/*),
// the files under URLimage, the ping picture, the terms page, and a debug path for the reset codes
// that the real server would have mailed.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

class Media {

    private final BackOffice bo;
    private final Map<String, byte[]> files = new HashMap<>();

    Media(BackOffice bo, Path content) throws IOException {
        this.bo = bo;
        if (Files.isDirectory(content)) {
            try (Stream<Path> s = Files.walk(content)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    files.put(content.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
        files.put("ping_test_dot.png", png.toByteArray());
        files.put("img/ping_test_dot.png", png.toByteArray());

        bo.on("hq/upload/image", this::upload);
        bo.open("hq/upload/imageOpenOutlet", this::upload);
        bo.on("hq/upload/imagebackup", this::uploadBackup);
    }

    /** One picture (part "image"); the reply's file_path is what the app later loads under URLimage. */
    private JsonElement upload(BackOffice.Call c) {
        String usr = c.q("usrid");
        if (!bo.mayActFor(c, usr)) throw new BackOffice.Refused(-401, 0, "กรุณาเข้าสู่ระบบใหม่อีกครั้ง");
        byte[] image = null;
        for (Object[] part : parts(c)) {
            if ("image".equals(part[0])) image = (byte[]) part[2];
        }
        if (image == null || image.length == 0) throw new BackOffice.Refused("ไม่พบไฟล์รูปภาพ");
        long id = bo.store.nextId("content", "content_id");
        String path = "img/content/" + id + ".png";
        files.put(path, image);
        JsonObject row = new JsonObject();
        row.addProperty("content_id", id);
        row.addProperty("file_path", path);
        row.addProperty("content_path", path);
        row.addProperty("user_id", usr);
        row.addProperty("outlet_id", c.q("outletid"));
        row.addProperty("dbtype", c.q("dbtype"));
        bo.store.insert("content", row);
        return row.deepCopy();
    }

    /** Item pictures of a backup, one part per file named by its file name. */
    private JsonElement uploadBackup(BackOffice.Call c) {
        String usr = c.q("usrid");
        if (!Store.same(c.user(), "user_id", usr)) throw new BackOffice.Refused("ไม่มีสิทธิ์สำรองรูปภาพของผู้ใช้นี้");
        JsonArray saved = new JsonArray();
        for (Object[] part : parts(c)) {
            String name = part[1] != null ? (String) part[1] : (String) part[0];
            String path = "img/user_workspace/" + usr + "/" + c.q("outletid") + "/" + name;
            files.put(path, (byte[]) part[2]);
            saved.add(path);
        }
        if (saved.size() == 0) throw new BackOffice.Refused("ไม่พบไฟล์รูปภาพ");
        JsonObject data = new JsonObject();
        data.add("files", saved);
        return data;
    }

    /** Multipart form parts as {name, filename, bytes}. */
    private static List<Object[]> parts(BackOffice.Call c) {
        List<Object[]> out = new ArrayList<>();
        if (c.contentType == null || !c.contentType.contains("boundary=")) return out;
        String boundary = "--" + c.contentType.substring(c.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(c.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.add(new Object[]{attribute(headers, "name"), attribute(headers, "filename"),
                    content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return out;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Files under URLimage / URLPic_path / URLImageKiosk ("…/Content/…" or "…/files/…"). */
    void serveFile(HttpExchange ex, String path) throws IOException {
        String key = path.replaceFirst("^/", "");
        for (String root : new String[]{"/Content/", "/files/"}) {
            int i = path.indexOf(root);
            if (i >= 0) {
                key = path.substring(i + root.length());
                break;
            }
        }
        byte[] data = files.get(key);
        if (data == null && key.startsWith("img/user_workspace/")) {
            // backed-up item pictures are asked for as <user>/<outlet>/<dir>/<file>
            data = files.get(key.replaceFirst("^(img/user_workspace/[^/]+/[^/]+/)[^/]+/", "$1"));
        }
        if (data == null) {
            BackOffice.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = key.endsWith(".html") ? "text/html; charset=utf-8"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        BackOffice.send(ex, 200, type, data);
    }

    JsonObject debug(String path, BackOffice.Call c) {
        if (path.equals("/debug/resetcode")) {
            List<JsonObject> resets = bo.store.where("reset", "user_id", c.q("user_id"));
            if (!resets.isEmpty()) {
                JsonObject r = resets.get(resets.size() - 1);
                return Store.copy(r, new JsonObject(), "user_id", "reset_id", "reset_code", "status");
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("error", "nothing for " + path + " " + c.query);
        return none;
    }
}
