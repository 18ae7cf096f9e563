// Stand-in for the back-office server's member calls (pos/member/*) and its store of each outlet's
// sales (pos/sync/SyncOrder, backupOrderTransaction, restoreOrderTransaction).
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Sales {

    /** Member fields as the app sends them (left) and as it reads them back (right). */
    private static final String[][] MEMBER = {{"first_name", "f_name"}, {"last_name", "l_name"}, {"road_name", "road"},
            {"telephone", "tel"}, {"tax_no", "tax_id"}, {"id_card", "id_card"}, {"mobile", "mobile"}, {"email", "email"},
            {"addr_no", "addr_no"}, {"room_no", "room_no"}, {"floor", "floor"}, {"moo", "moo"}, {"soi", "soi"},
            {"district_id", "district_id"}, {"border_id", "border_id"}, {"province_id", "province_id"},
            {"remark", "remark"}, {"member_type", "member_type"}, {"date_of_birth", "date_of_birth"},
            {"postcode", "postcode"}, {"building", "building"}, {"book_bank_name", "book_bank_name"},
            {"book_bank_code", "book_bank_code"}, {"bank_id", "bank_id"}, {"bank_name", "bank_name"},
            {"gender_id", "gender_id"}, {"age", "age"}};
    private static final String[] ORDER_TABLES = {"t_order", "t_order_addr", "t_order_item", "t_order_payment",
            "t_order_payment_eff", "t_order_findoc", "t_order_findoc_change", "t_order_findoc_detail", "t_order_findoc_ft",
            "t_order_findoc_payment", "t_order_void_log", "t_order_item_void_log", "t_order_payment_void_log"};

    private final Store db;

    Sales(BackOffice bo) {
        this.db = bo.store;
        bo.on("pos/member/register", this::registerMember);
        bo.on("pos/member/update", this::updateMember);
        bo.on("pos/member/getInfo", this::memberInfo);
        bo.on("pos/member/getByOutlet", this::members);
        bo.on("pos/member/delete", this::deleteMember);
        bo.on("pos/sync/SyncOrder", this::keepOrders);
        bo.on("pos/sync/backupOrderTransaction", this::keepOrders);
        bo.on("pos/sync/restoreOrderTransaction", this::restoreOrders);
    }

    private void apply(JsonObject b, JsonObject m, Call c) {
        for (String[] f : MEMBER) {
            if (b.has(f[0])) m.add(f[1], b.get(f[0]).deepCopy());
        }
        // the server answers a birthday as yyyy/MM/dd
        if (!Store.text(m, "date_of_birth").isEmpty()) m.addProperty("date_of_birth", Store.text(m, "date_of_birth").replace('-', '/'));
        m.addProperty("member_name", (Store.text(m, "f_name") + " " + Store.text(m, "l_name")).trim());
        m.add("edit_by", c.user.get("user_id"));
        m.addProperty("edit_date", Store.now());
    }

    private JsonObject member(Call c, Object memberId) {
        JsonObject m = db.find("m_member", "member_id", memberId);
        if (m == null) throw new Refused("ไม่พบสมาชิก");
        Outlets.outletOf(db, c, Store.str(m, "p_outlet_id"));
        return m;
    }

    private JsonElement registerMember(Call c) {
        JsonObject b = c.obj();
        JsonObject o = Outlets.outletOf(db, c, Store.str(b, "p_outlet_id"));
        if (Store.text(b, "first_name").isEmpty()) throw new Refused("กรุณากรอกชื่อสมาชิก");
        long id = db.nextId("m_member", "member_id");
        JsonObject m = new JsonObject();
        m.addProperty("member_id", id);
        m.addProperty("member_code", String.format("M%05d", id));
        m.add("p_outlet_id", o.get("outlet_id"));
        m.add("wsp_id", o.get("wsp_id"));
        m.add("create_by", c.user.get("user_id"));
        m.addProperty("create_date", Store.now());
        apply(b, m, c);
        db.insert("m_member", m);
        return Store.copy(m, new JsonObject(), "member_id", "member_code", "member_name");
    }

    private JsonElement updateMember(Call c) {
        JsonObject b = c.obj();
        JsonObject m = member(c, Store.str(b, "member_id"));
        apply(b, m, c);
        return Store.list(List.of(m));
    }

    private JsonElement memberInfo(Call c) {
        return Store.list(List.of(member(c, c.q("member_id"))));
    }

    private JsonElement members(Call c) {
        Outlets.outletOf(db, c, c.q("p_outlet_id"));
        JsonArray out = new JsonArray();
        for (JsonObject m : db.where("m_member", "p_outlet_id", c.q("p_outlet_id"))) {
            out.add(Store.copy(m, new JsonObject(), "member_id", "member_name", "member_code"));
        }
        return out;
    }

    private JsonElement deleteMember(Call c) {
        JsonObject b = c.obj();
        JsonObject m = member(c, Store.str(b, "member_id"));
        if (!Store.same(m, "p_outlet_id", Store.str(b, "p_outlet_id"))) throw new Refused("สมาชิกนี้ไม่ได้อยู่ในร้านค้านี้");
        db.rows("m_member").remove(m);
        return Store.copy(m, new JsonObject(), "member_id", "member_code", "member_name");
    }

    /** Each element is one order with its rows of every t_order* table; a resent order replaces the kept one. */
    private JsonElement keepOrders(Call c) {
        JsonArray orders = c.arr();
        for (JsonElement e : orders) {
            JsonObject head = Store.array(e.getAsJsonObject(), "t_order").size() > 0
                    ? Store.array(e.getAsJsonObject(), "t_order").get(0).getAsJsonObject() : null;
            if (head == null) throw new Refused("ไม่พบข้อมูลบิล");
            Outlets.outletOf(db, c, Store.str(head, "outlet_id"));
        }
        for (JsonElement e : orders) {
            JsonObject head = Store.array(e.getAsJsonObject(), "t_order").get(0).getAsJsonObject();
            JsonObject kept = null;
            for (JsonObject k : db.where("order", "outlet_id", Store.str(head, "outlet_id"))) {
                if (Store.same(k, "order_id", Store.str(head, "order_id"))) kept = k;
            }
            if (kept == null) kept = db.insert("order", new JsonObject());
            kept.add("outlet_id", head.get("outlet_id"));
            kept.add("order_id", head.get("order_id"));
            kept.addProperty("order_date", Store.text(head, "order_date"));
            kept.add("tables", e.deepCopy());
            kept.addProperty("edit_date", Store.now());
        }
        JsonObject r = new JsonObject();
        r.addProperty("orders", orders.size());
        return r;
    }

    /** The outlet's orders whose order_date falls in [s_date, e_date], as one element of T_Order… arrays. */
    private JsonElement restoreOrders(Call c) {
        JsonObject b = c.obj();
        Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        String from = Store.text(b, "s_date");
        String to = Store.text(b, "e_date");
        JsonObject all = new JsonObject();
        for (String t : ORDER_TABLES) all.add(title(t), new JsonArray());
        for (JsonObject k : db.where("order", "outlet_id", Store.str(b, "outlet_id"))) {
            String day = Store.text(k, "order_date");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            for (Map.Entry<String, JsonElement> t : k.getAsJsonObject("tables").entrySet()) {
                JsonArray rows = Store.array(all, title(t.getKey()));
                for (JsonElement row : t.getValue().getAsJsonArray()) rows.add(dated(row.deepCopy()));
                all.add(title(t.getKey()), rows);
            }
        }
        JsonArray out = new JsonArray();
        out.add(all);
        return out;
    }

    private static String title(String table) {
        StringBuilder sb = new StringBuilder();
        for (String w : table.split("_")) {
            if (sb.length() > 0) sb.append('_');
            sb.append(w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        }
        return sb.toString();
    }

    /** The server gives its date-times back in ISO form with a zone mark (yyyy-MM-dd'T'HH:mm:ss'Z'). */
    private static JsonElement dated(JsonElement row) {
        if (row.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && v.getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")) {
                    f.setValue(new JsonPrimitive(v.getAsString() + "Z"));
                }
            }
        }
        return row;
    }
}
