// Stand-in for the back-office server's outlet calls (register, update, info, list, restore, shipping)
// and its lookups (pos/utility/*, outlet types, ComboGet).
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Outlets {

    private static final String[] TEXT = {"outlet_name", "outlet_type", "id_card", "laser_id", "branch_no", "mobile",
            "tax_id", "f_name", "l_name", "remark", "tel", "email", "addr_no", "room_no", "floor", "building", "village",
            "moo", "soi", "road", "district_id", "border_id", "province_id", "postcode", "member_type", "bank_id",
            "bank_name", "book_bank_code", "book_bank_name", "open_time", "close_time"};

    private final BackOffice bo;
    private final Store db;

    Outlets(BackOffice bo) {
        this.bo = bo;
        this.db = bo.store;
        bo.open("pos/utility/getProvince", c -> values("GetProvince", db.rows("z_province"), "province_id", "province_name"));
        bo.open("pos/utility/getBorder", c -> values("GetBorder", db.where("z_border", "province_id", c.q("province_id")), "border_id", "border_name"));
        bo.open("pos/utility/getDistrict", c -> values("GetDistrict", db.where("z_district", "border_id", c.q("border_id")), "district_id", "district_name"));
        bo.open("pos/utility/getBank", c -> values("GetBank", db.rows("z_bank"), "bank_id", "bank_name"));
        bo.open("pos/utility/getUnit", c -> values("z_it_unit", db.rows("z_it_unit"), "unit_id", "unit_name"));
        bo.open("pos/utility/getCategory", c -> values("GetCategory", db.rows("z_it_category"), "ic_id", "ic_name"));
        bo.open("pos/utility/getGroup", c -> values("GetGroup", db.where("z_it_group", "ic_id", c.q("icID")), "ig_id", "ig_name"));
        bo.open("pos/utility/getSubgroup", c -> values("GetSubGroup", db.where("z_it_sub_group", "ig_id", c.q("igID")), "isg_id", "isg_name"));
        bo.open("pos/utility/getLogistics", c -> named("Logistics", Store.list(db.rows("logistics"))));
        bo.open("pos/outlet/getType", c -> Store.list(db.rows("outlet_type")));
        bo.on("pos/utility/ComboGet", this::comboGet);
        bo.open("pos/outlet/register", this::register);
        bo.on("pos/outlet/update", this::update);
        bo.on("pos/outlet/getinfo", this::info);
        bo.open("pos/outlet/getAll", this::byUser);
        bo.on("pos/outlet/getLgByOutlet", this::logistics);
        bo.open("pos/restore/outlet", this::restore);
    }

    static boolean owns(Store db, JsonObject user, Object outletId) {
        for (JsonObject link : db.where("z_user_outlet", "user_id", Store.str(user, "user_id"))) {
            if (Store.same(link, "outlet_id", outletId)) return true;
        }
        return false;
    }

    /** The outlet, when the token's user works there. */
    static JsonObject outletOf(Store db, Call c, Object outletId) {
        JsonObject o = db.find("m_outlet", "outlet_id", outletId);
        if (o == null) throw new Refused("ไม่พบร้านค้า");
        if (!owns(db, c.user(), outletId)) throw new Refused("ผู้ใช้นี้ไม่มีสิทธิ์ในร้านค้านี้");
        return o;
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject values(String key, List<JsonObject> rows, String id, String name) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject v = new JsonObject();
            v.add("value_id", r.get(id));
            v.add("value_name", r.get(name));
            if (Store.str(r, "pic_path") != null) {
                v.add("pic", named("content_path", r.get("pic_path")));
            } else {
                v.add("pic", JsonNull.INSTANCE);
            }
            out.add(v);
        }
        return named(key, out);
    }

    private JsonElement comboGet(Call c) {
        JsonObject b = c.obj();
        JsonObject data = new JsonObject();
        String[][] parts = {{"unit_id", "z_it_unit", "unit_name"}, {"ic_id", "z_it_category", "ic_name"},
                {"ig_id", "z_it_group", "ig_name"}, {"isg_id", "z_it_sub_group", "isg_name"}};
        for (String[] p : parts) {
            JsonObject r = Store.num(b, p[0]) == 0 ? null : db.find(p[1], p[0], Store.num(b, p[0]));
            if (r != null) {
                JsonArray a = new JsonArray();
                a.add(Store.copy(r, new JsonObject(), p[0], p[2]));
                data.add(p[1], a);
            }
        }
        return data;
    }

    private void apply(JsonObject b, JsonObject o) {
        for (String k : TEXT) {
            if (b.has(k)) o.add(k, b.get(k).deepCopy());
        }
        for (String k : new String[]{"latitude", "longitude", "content_id", "content_path"}) {
            if (Store.str(b, k) != null) o.add(k, b.get(k).deepCopy());
        }
        if (Store.str(b, "content_path") != null) o.add("pic_path", b.get("content_path").deepCopy());
        if (b.has("lg") && b.get("lg").isJsonArray()) o.add("lg", b.get("lg").deepCopy());
        o.addProperty("calc_tax", Store.bool(b, "calc_tax"));
        o.addProperty("recv_news", Store.bool(b, "recv_news"));
        JsonObject type = db.find("outlet_type", "outlet_type", Store.str(o, "outlet_type"));
        o.addProperty("type_group", type == null ? "" : Store.text(type, "type_group"));
        o.add("edit_by", b.get("user_id"));
        o.addProperty("edit_date", Store.now());
    }

    private JsonElement register(Call c) {
        JsonObject b = c.obj();
        String uid = Store.str(b, "user_id");
        String key = Store.text(b, "regis_key");
        JsonObject inv = null;
        for (JsonObject i : db.where("invitation", "user_id", uid)) {
            if ("registered".equals(Store.str(i, "status")) && (key.isEmpty() || Store.same(i, "regis_key", key))) inv = i;
        }
        if (inv == null && !Store.same(c.user, "user_id", uid)) throw new Refused("รหัสเปิดร้านค้าไม่ถูกต้องหรือถูกใช้งานแล้ว");
        JsonObject user = db.find("z_user", "user_id", uid);
        if (user == null) throw new Refused("ไม่พบผู้ใช้");
        if (Store.text(b, "outlet_name").isEmpty()) throw new Refused("กรุณากรอกชื่อร้านค้า");

        long id = db.nextId("m_outlet", "outlet_id");
        JsonObject o = new JsonObject();
        o.addProperty("outlet_id", id);
        o.addProperty("outlet_code", String.format("%05d", id));
        for (String k : new String[]{"outlet_name1", "outlet_name2", "outlet_name3", "outlet_name4", "outlet_name5",
                "pic_path", "branch_tax", "merchant_id", "date_of_birth"}) {
            o.addProperty(k, "");
        }
        o.addProperty("tax_inclusive", false);
        o.addProperty("inventory", true);
        o.addProperty("wh_id", db.nextId("m_warehouse", "wh_id"));
        o.addProperty("wsp_id", Store.num(b, "wsp_id"));
        o.addProperty("inactive", false);
        o.add("create_by", b.get("user_id"));
        o.addProperty("create_date", Store.now());
        apply(b, o);
        db.insert("m_outlet", o);

        JsonObject link = new JsonObject();
        link.add("user_id", user.get("user_id"));
        link.addProperty("outlet_id", id);
        db.insert("z_user_outlet", link);
        JsonObject wh = new JsonObject();
        wh.addProperty("outlet_id", id);
        wh.add("wh_id", o.get("wh_id"));
        wh.addProperty("p_wh_id", 0);
        wh.addProperty("wh_type", 1);
        wh.addProperty("wh_code", String.format("WH%05d", id));
        wh.addProperty("wh_name", "คลัง " + Store.text(o, "outlet_name"));
        stamp(wh, uid);
        db.insert("m_warehouse", wh);
        workstation(o, Store.text(b, "device_id"), Store.text(b, "device_name"), uid);
        if (inv != null) {
            inv.addProperty("status", "used");
            inv.addProperty("outlet_id", id);
            for (JsonObject k : db.where("kiosk_booking", "regis_key", Store.str(inv, "regis_key"))) k.addProperty("outlet_id", id);
        }

        JsonObject data = new JsonObject();
        data.add("m_outlet", Store.list(List.of(o)));
        data.add("zz_function", Store.list(db.rows("zz_function")));
        data.add("m_payment", Store.list(db.rows("m_payment")));
        return data;
    }

    private static void stamp(JsonObject row, String uid) {
        row.addProperty("inactive", 0);
        row.addProperty("create_by", uid);
        row.addProperty("create_date", Store.now());
        row.addProperty("edit_by", uid);
        row.addProperty("edit_date", Store.now());
    }

    /** The outlet's workstation for this device, made on first sight. */
    private JsonObject workstation(JsonObject outlet, String deviceId, String deviceName, String uid) {
        for (JsonObject link : db.where("m_workstation_outlet", "outlet_id", Store.str(outlet, "outlet_id"))) {
            JsonObject ws = db.find("m_workstation", "ws_id", Store.str(link, "ws_id"));
            if (ws != null && Store.same(ws, "device_uid", deviceId)) return ws;
        }
        long id = db.nextId("m_workstation", "ws_id");
        JsonObject ws = new JsonObject();
        ws.addProperty("ws_id", id);
        ws.addProperty("ws_code", String.format("WS%05d", id));
        ws.addProperty("ws_name", deviceName.isEmpty() ? "เครื่อง " + id : deviceName);
        ws.addProperty("ws_type", 1);
        ws.addProperty("device_uid", deviceId);
        ws.addProperty("tax_code", "");
        ws.addProperty("have_drawer", 0);
        ws.addProperty("drawer_module", "");
        ws.addProperty("drawer_port", "");
        ws.addProperty("remark", "");
        stamp(ws, uid);
        db.insert("m_workstation", ws);
        JsonObject link = new JsonObject();
        link.addProperty("ws_id", id);
        link.add("outlet_id", outlet.get("outlet_id"));
        db.insert("m_workstation_outlet", link);
        return ws;
    }

    private JsonElement update(Call c) {
        JsonObject b = c.obj();
        JsonObject o = outletOf(db, c, Store.str(b, "outlet_id"));
        apply(b, o);
        return Store.list(List.of(o));
    }

    private JsonElement info(Call c) {
        JsonObject o = db.find("m_outlet", "outlet_id", c.q("outlet_id"));
        if (o == null) throw new Refused("ไม่พบร้านค้า");
        JsonObject r = Store.copy(o, new JsonObject(), "outlet_id", "outlet_name", "postcode", "tel", "mobile", "email");
        StringBuilder addr = new StringBuilder();
        String[][] parts = {{"addr_no", ""}, {"building", ""}, {"village", ""}, {"moo", "หมู่ "}, {"soi", "ซอย "}, {"road", "ถนน "}};
        for (String[] p : parts) {
            if (!Store.text(o, p[0]).isEmpty()) addr.append(addr.length() > 0 ? " " : "").append(p[1]).append(Store.text(o, p[0]));
        }
        String[][] places = {{"z_district", "district_id", "district_name"}, {"z_border", "border_id", "border_name"},
                {"z_province", "province_id", "province_name"}};
        for (String[] p : places) {
            JsonObject place = db.find(p[0], p[1], Store.str(o, p[1]));
            r.addProperty(p[1], Store.text(o, p[1]));
            r.addProperty(p[2], Store.text(place, p[2]));
            if (place != null) addr.append(addr.length() > 0 ? " " : "").append(Store.text(place, p[2]));
        }
        r.addProperty("address", addr.toString());
        JsonArray out = new JsonArray();
        out.add(r);
        return out;
    }

    private JsonElement byUser(Call c) {
        String uid = c.q("user_id") != null ? c.q("user_id") : Store.str(c.user(), "user_id");
        if (!bo.mayActFor(c, uid)) throw new Refused(-401, 0, "กรุณาเข้าสู่ระบบใหม่อีกครั้ง");
        JsonArray list = new JsonArray();
        for (JsonObject link : db.where("z_user_outlet", "user_id", uid)) {
            JsonObject o = db.find("m_outlet", "outlet_id", Store.str(link, "outlet_id"));
            if (o != null) list.add(Store.copy(o, new JsonObject(), "outlet_id", "outlet_code", "outlet_name"));
        }
        return named("OutletList", list);
    }

    private JsonElement logistics(Call c) {
        JsonObject o = db.find("m_outlet", "outlet_id", c.q("outlet_id"));
        if (o == null) throw new Refused("ไม่พบร้านค้า");
        JsonObject r = new JsonObject();
        r.add("outlet_id", o.get("outlet_id"));
        r.add("lg", Store.array(o, "lg").deepCopy());
        JsonArray out = new JsonArray();
        out.add(r);
        return named("GetLgByOutlet", out);
    }

    /** The outlet's rows of each table the app restores (RestoreOutletFragment, InsertOutletDetailManager). */
    private JsonElement restore(Call c) {
        JsonObject b = c.obj();
        String uid = Store.str(b, "user_id");
        if (!bo.mayActFor(c, uid)) throw new Refused(-401, 0, "กรุณาเข้าสู่ระบบใหม่อีกครั้ง");
        JsonObject user = db.find("z_user", "user_id", uid);
        JsonObject o = db.find("m_outlet", "outlet_id", Store.str(b, "outlet_id"));
        if (user == null || o == null || !owns(db, user, Store.str(o, "outlet_id"))) throw new Refused("ไม่พบร้านค้าของผู้ใช้นี้");
        JsonObject ws = workstation(o, Store.text(b, "device_id"), Store.text(b, "device_name"), uid);
        String oid = Store.str(o, "outlet_id");

        JsonObject shift = new JsonObject();
        shift.add("outlet_id", o.get("outlet_id"));
        shift.addProperty("shift_id", 1);
        shift.addProperty("shift_code", "S1");
        shift.addProperty("shift_name", "กะปกติ");
        shift.addProperty("s_time", Store.text(o, "open_time"));
        shift.addProperty("e_time", Store.text(o, "close_time"));
        shift.addProperty("inactive", 0);
        JsonObject link = new JsonObject();
        link.add("user_id", user.get("user_id"));
        link.add("outlet_id", o.get("outlet_id"));
        JsonObject wsLink = new JsonObject();
        wsLink.add("ws_id", ws.get("ws_id"));
        wsLink.add("outlet_id", o.get("outlet_id"));

        JsonObject data = new JsonObject();
        data.add("m_outlet", Store.list(List.of(o)));
        data.add("m_payment", Store.list(db.rows("m_payment")));
        data.add("m_outlet_non_item", Store.list(db.where("m_outlet_non_item", "outlet_id", oid)));
        data.add("m_workstation", Store.list(List.of(ws)));
        data.add("m_warehouse", Store.list(db.where("m_warehouse", "outlet_id", oid)));
        data.add("m_non_item_outlet", Store.list(db.where("m_non_item_outlet", "outlet_id", oid)));
        data.add("m_outlet_shift", Store.list(List.of(shift)));
        data.add("z_user_outlet", Store.list(List.of(link)));
        data.add("m_non_item", new JsonArray());
        data.add("m_workstation_outlet", Store.list(List.of(wsLink)));
        return data;
    }
}
