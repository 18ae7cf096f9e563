// Stand-in for the back-office server's account calls: update check, invitations, sign-up, login,
// user info and groups, password change and reset, account restore (verifyAccount), push keys.
package backoffice;

import com.britelin.dbd.Utility.TripleDES;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Accounts {

    private static final String[] GROUP_TABLES = {"z_user_grp_perm", "z_user_grp_menu", "z_user_grp_feat", "z_user_grp_func"};

    private final BackOffice bo;
    private final Store db;

    Accounts(BackOffice bo) {
        this.bo = bo;
        this.db = bo.store;
        bo.secure("pos/update/checking", this::checkUpdate);
        bo.open("pos/outlet/activatedKey", this::activatedKey);
        bo.open("pos/register/Register", this::register);
        bo.open("pos/user/login", this::login);
        bo.open("pos/user/userGrp", this::userGroups);
        bo.on("pos/user/userinfo", this::userInfo);
        bo.on("pos/user/update", this::update);
        bo.open("pos/user/resetpassword", this::setPassword);
        bo.open("pos/user/requestResetPassword", this::requestReset);
        bo.open("pos/user/confirmResetPassword", this::confirmReset);
        bo.secure("pos/restore/verifyAccount", this::verifyAccount);
        bo.on("hq/pushnote/setKey", this::pushKey);
    }

    /** z_user.pwd as the app's local login compares it: TripleDES(lower(username)+"-"+password). */
    static String pwd(String username, String password) {
        try {
            return TripleDES.EncryptPassword(username, password, false);
        } catch (Exception e) {
            throw new Refused("เข้ารหัสรหัสผ่านไม่สำเร็จ");
        }
    }

    private JsonObject byUsername(String username) {
        for (JsonObject u : db.rows("z_user")) {
            if (Store.text(u, "username").equalsIgnoreCase(username == null ? "" : username.trim())) return u;
        }
        return null;
    }

    private JsonObject checkPassword(String username, String password) {
        JsonObject u = byUsername(username);
        if (u == null || password == null || !pwd(Store.text(u, "username"), password).equals(Store.str(u, "pwd"))) {
            throw new Refused("ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง");
        }
        if (!Store.bool(u, "activated") || Store.bool(u, "locked")) throw new Refused("บัญชีผู้ใช้นี้ถูกระงับ");
        return u;
    }

    private JsonObject user(Object userId) {
        JsonObject u = db.find("z_user", "user_id", userId);
        if (u == null) throw new Refused("ไม่พบผู้ใช้");
        return u;
    }

    private JsonElement checkUpdate(Call c) {
        JsonObject b = c.obj();
        long appCode = Store.num(Store.obj(b, "app"), "version_code");
        long dbCode = Store.num(Store.obj(b, "db"), "version_code");
        JsonObject app = new JsonObject();
        for (JsonObject v : db.rows("app_version")) {
            if (Store.num(v, "version_code") >= Store.num(app, "version_code")) app = v.deepCopy();
        }
        JsonObject dbInfo = new JsonObject();
        JsonArray queries = new JsonArray();
        List<JsonObject> updates = new ArrayList<>(db.rows("db_update"));
        updates.sort((x, y) -> Long.compare(Store.num(x, "version_code"), Store.num(y, "version_code")));
        dbInfo.addProperty("version_code", dbCode);
        for (JsonObject u : updates) {
            if (Store.num(u, "version_code") > dbCode) {
                JsonObject q = new JsonObject();
                q.add("query", u.get("query"));
                queries.add(q);
                Store.copy(u, dbInfo, "version_code", "version_name", "update_type", "upd_alert_msg", "desc");
            }
        }
        dbInfo.add("query_list", queries);
        JsonObject info = new JsonObject();
        info.addProperty("req_upd_app", Store.num(app, "version_code") > appCode);
        info.addProperty("req_upd_db", queries.size() > 0);
        info.add("app_info", app);
        info.add("db_info", dbInfo);
        JsonObject data = new JsonObject();
        data.add("VersionInfo", info);
        return data;
    }

    private JsonElement activatedKey(Call c) {
        JsonObject inv = db.find("invitation", "regis_key", Store.str(c.obj(), "regis_key"));
        if (inv == null) throw new Refused("รหัสเปิดร้านค้าไม่ถูกต้อง");
        if ("used".equals(Store.str(inv, "status"))) throw new Refused("รหัสเปิดร้านค้านี้ถูกใช้งานแล้ว");
        if ("new".equals(Store.str(inv, "status"))) inv.addProperty("status", "activated");
        return Store.copy(inv, new JsonObject(), "regis_key", "outlet_name", "wsp_id");
    }

    /** An invitation that was activated and not yet used by an outlet registration. */
    JsonObject openInvitation(String key) {
        JsonObject inv = db.find("invitation", "regis_key", key);
        if (inv == null || "new".equals(Store.str(inv, "status")) || "used".equals(Store.str(inv, "status"))) return null;
        return inv;
    }

    private JsonElement register(Call c) {
        JsonObject b = c.obj();
        JsonObject inv = openInvitation(Store.str(b, "regis_key"));
        if (inv == null) throw new Refused("รหัสเปิดร้านค้าไม่ถูกต้องหรือถูกใช้งานแล้ว");
        String username = Store.text(b, "username");
        String password = Store.text(b, "password");
        if (username.isEmpty() || password.isEmpty()) throw new Refused("กรุณากรอกชื่อผู้ใช้และรหัสผ่าน");
        if (byUsername(username) != null) throw new Refused("ชื่อผู้ใช้ " + username + " มีผู้ใช้งานแล้ว");
        JsonObject grp = db.find("z_user_grp", "ug_id", Store.str(b, "ug_id"));
        if (grp == null) throw new Refused("กรุณาเลือกกลุ่มผู้ใช้");

        long id = db.nextId("z_user", "user_id");
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.add("user_type", grp.get("ug_id"));
        u.addProperty("username", username);
        u.addProperty("pwd", pwd(username, password));
        for (String k : new String[]{"lc_pwd", "lc_acc", "cpw_type", "pic_path_local", "addr_1", "addr_2", "remark"}) {
            u.addProperty(k, "");
        }
        u.addProperty("lf_times", "0");
        u.addProperty("lf_limit", "0");
        u.addProperty("f_name", Store.text(b, "first_name"));
        u.addProperty("l_name", Store.text(b, "last_name"));
        for (String k : new String[]{"mobile", "email", "pic_path", "id_card", "passport"}) {
            u.addProperty(k, Store.text(b, k));
        }
        u.addProperty("recv_news", String.valueOf(Store.bool(b, "recv_news")));
        u.addProperty("locked", "false");
        u.addProperty("activated", "true");
        u.addProperty("wsp_id", Store.num(b, "wsp_id"));
        u.addProperty("create_by", id);
        u.addProperty("create_date", Store.now());
        u.addProperty("edit_by", id);
        u.addProperty("edit_date", Store.now());
        db.insert("z_user", u);
        JsonObject link = new JsonObject();
        link.addProperty("user_id", id);
        link.add("ug_id", grp.get("ug_id"));
        db.insert("z_user_usrgrp", link);
        inv.addProperty("user_id", id);
        inv.addProperty("status", "registered");

        JsonObject data = new JsonObject();
        data.add("z_user", Store.list(List.of(u)));
        data.add("z_user_usrgrp", Store.list(List.of(link)));
        return data;
    }

    private JsonElement login(Call c) {
        JsonObject b = c.obj();
        JsonObject u = checkPassword(Store.str(b, "user_name"), Store.str(b, "password"));
        String outlet = Store.str(b, "outlet_id");
        if (outlet != null && !outlet.isEmpty() && !Outlets.owns(db, u, outlet)) {
            throw new Refused("ผู้ใช้นี้ไม่มีสิทธิ์เข้าใช้งานร้านค้านี้");
        }
        JsonObject data = new JsonObject();
        data.addProperty("AutenKey", bo.newToken(Store.str(u, "user_id")));
        data.add("user_id", u.get("user_id"));
        return data;
    }

    private JsonElement userGroups(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject g : db.rows("z_user_grp")) {
            out.add(Store.copy(g, new JsonObject(), "ug_id", "ug_name"));
        }
        return out;
    }

    private JsonElement userInfo(Call c) {
        return Store.list(List.of(user(c.q("user_id"))));
    }

    private JsonElement update(Call c) {
        JsonObject b = c.obj();
        JsonObject u = c.user();
        if (!Store.same(u, "user_id", Store.str(b, "user_id"))) throw new Refused("แก้ไขได้เฉพาะข้อมูลของตนเอง");
        if (b.has("first_name")) u.addProperty("f_name", Store.text(b, "first_name"));
        if (b.has("last_name")) u.addProperty("l_name", Store.text(b, "last_name"));
        for (String k : new String[]{"id_card", "passport", "mobile", "email"}) {
            if (b.has(k)) u.addProperty(k, Store.text(b, k));
        }
        if (Store.str(b, "pic_path") != null) u.addProperty("pic_path", Store.str(b, "pic_path"));
        if (b.has("recv_news")) u.addProperty("recv_news", String.valueOf(Store.bool(b, "recv_news")));
        JsonObject grp = db.find("z_user_grp", "ug_id", Store.str(b, "ug_id"));
        if (grp != null) {
            u.add("user_type", grp.get("ug_id"));
            for (JsonObject link : db.where("z_user_usrgrp", "user_id", Store.str(u, "user_id"))) {
                link.add("ug_id", grp.get("ug_id"));
            }
        }
        u.add("edit_by", u.get("user_id"));
        u.addProperty("edit_date", Store.now());
        return Store.list(List.of(u));
    }

    /** A new password, by the logged-in user or after a confirmed reset code. */
    private JsonElement setPassword(Call c) {
        JsonObject b = c.obj();
        JsonObject u = user(Store.str(b, "user_id"));
        JsonObject reset = null;
        for (JsonObject r : db.where("reset", "user_id", Store.str(u, "user_id"))) {
            if ("confirmed".equals(Store.str(r, "status"))) reset = r;
        }
        if (reset == null && !Store.same(c.user, "user_id", Store.str(u, "user_id"))) throw new Refused(-401, 0, "กรุณาเข้าสู่ระบบใหม่อีกครั้ง");
        String password = Store.text(b, "pwd");
        if (password.isEmpty()) throw new Refused("กรุณากรอกรหัสผ่าน");
        u.addProperty("pwd", pwd(Store.text(u, "username"), password));
        u.addProperty("edit_date", Store.now());
        if (reset != null) reset.addProperty("status", "used");
        return Store.list(List.of(u));
    }

    private JsonElement requestReset(Call c) {
        JsonObject b = c.obj();
        String search = Store.text(b, "searchText");
        String field = Store.num(b, "resetType") == 1 ? "mobile" : "email";
        JsonObject u = null;
        for (JsonObject x : db.rows("z_user")) {
            if (!search.isEmpty() && Store.text(x, field).equalsIgnoreCase(search)) u = x;
        }
        if (u == null) throw new Refused("ไม่พบผู้ใช้ที่ตรงกับ " + search);
        JsonObject r = new JsonObject();
        r.addProperty("reset_id", db.nextId("reset", "reset_id"));
        r.add("user_id", u.get("user_id"));
        r.addProperty("reset_code", String.format("%06d", bo.random.nextInt(1000000)));
        r.addProperty("status", "sent");
        r.addProperty("create_date", Store.now());
        db.insert("reset", r);
        System.out.println("[backoffice] reset code for user " + Store.str(u, "user_id") + " (" + Store.str(u, "username")
                + ", " + field + " " + search + "): " + Store.str(r, "reset_code"));
        return Store.copy(r, new JsonObject(), "user_id", "reset_id");
    }

    private JsonElement confirmReset(Call c) {
        JsonObject b = c.obj();
        JsonObject r = db.find("reset", "reset_id", Store.str(b, "reset_id"));
        if (r == null || !Store.same(r, "user_id", Store.str(b, "user_id")) || !"sent".equals(Store.str(r, "status"))
                || !Store.same(r, "reset_code", Store.str(b, "reset_code"))) {
            throw new Refused("รหัสยืนยันไม่ถูกต้อง");
        }
        r.addProperty("status", "confirmed");
        return Store.copy(r, new JsonObject(), "user_id", "reset_id");
    }

    /** The user's rows as the app's InsertUserDetailManager inserts them. */
    private JsonElement verifyAccount(Call c) {
        JsonObject b = c.obj();
        JsonObject u = checkPassword(Store.str(b, "username"), Store.str(b, "password"));
        String uid = Store.str(u, "user_id");
        bo.verified.add(uid);
        List<JsonObject> links = db.where("z_user_usrgrp", "user_id", uid);
        JsonObject data = new JsonObject();
        data.add("z_user_type_policy", Store.list(db.where("z_user_type_policy", "user_type", Store.str(u, "user_type"))));
        JsonArray groups = new JsonArray();
        for (String t : GROUP_TABLES) data.add(t, new JsonArray());
        for (JsonObject link : links) {
            for (String t : GROUP_TABLES) {
                data.getAsJsonArray(t).addAll(Store.list(db.where(t, "ug_id", Store.str(link, "ug_id"))));
            }
            JsonObject g = db.find("z_user_grp", "ug_id", Store.str(link, "ug_id"));
            if (g != null) groups.add(g.deepCopy());
        }
        data.add("z_user_usrgrp", Store.list(links));
        data.add("z_user_grp", groups);
        data.add("z_user", Store.list(List.of(u)));
        return data;
    }

    private JsonElement pushKey(Call c) {
        JsonObject b = c.obj();
        if (!Store.same(c.user(), "user_id", Store.str(b, "user_id"))) throw new Refused("ไม่มีสิทธิ์ตั้งค่าการแจ้งเตือนของผู้ใช้นี้");
        JsonObject row = db.find("push_key", "user_id", Store.str(b, "user_id"));
        if (row == null) row = db.insert("push_key", new JsonObject());
        row.add("user_id", c.user.get("user_id"));
        row.addProperty("push_key", Store.text(b, "push_key"));
        row.addProperty("edit_date", Store.now());
        return row.deepCopy();
    }
}
