// Stand-in for the back-office server's item calls: the shared item catalog (by barcode), each
// outlet's items, item templates and specs, the sync of offline items, and item backups.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Items {

    /** The m_item columns the app reads from item replies. */
    static final String[] COLUMNS = {"outlet_item_id", "item_id", "item_code", "ipu_code", "barcode", "it_type_id",
            "item_name", "item_name1", "item_name2", "item_name3", "item_name4", "item_name5", "item_desc", "ic_id",
            "ig_id", "isg_id", "remark", "price", "cost", "pic_path", "pic_path_local", "link_name", "link_path",
            "unit_id", "order_type", "inclusive", "auto_recal", "wsp_id", "inactive", "create_by", "create_date",
            "edit_by", "edit_date"};
    private static final String[] WH_COLUMNS = {"outlet_id", "wh_id", "outlet_item_id", "item_id", "min_qty", "max_qty",
            "on_booking", "on_request", "on_issue", "on_received", "on_pack", "on_cut", "on_borrow", "on_count",
            "on_adjust", "on_transfer", "on_hand", "on_ex_transfer", "on_in_transfer", "on_event", "for_sale", "edit_date"};
    /** What an outlet may set on its own copy of a catalog item. */
    private static final String[] OWN = {"item_code", "item_name", "item_name1", "item_name2", "item_name3", "item_name4",
            "item_name5", "item_desc", "ic_id", "ig_id", "isg_id", "remark", "price", "cost", "pic_path", "pic_path_local",
            "link_name", "link_path", "unit_id", "order_type", "inclusive", "auto_recal", "is_stock", "on_hand", "min_qty"};

    private final Store db;

    Items(BackOffice bo) {
        this.db = bo.store;
        bo.on("pos/item/getItemByBarcode", this::byBarcode);
        bo.on("pos/item/addItem", this::addItem);
        bo.on("pos/item/syncItem", this::sync);
        bo.on("pos/item/getTemplate", c -> named("Get_M_IT_TPL", Store.list(db.rows("m_it_tpl"))));
        bo.on("pos/item/getTemplateDetail", this::templateDetail);
        bo.on("pos/item/getItemSpec", this::specs);
        bo.on("pos/backup/clear_item_content", this::clearBackup);
        bo.on("pos/backup/item", this::backup);
        bo.on("pos/restore/item", this::restore);
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A full m_item row: the catalog item, overlaid with the outlet's own copy when there is one. */
    private JsonObject row(JsonObject item, JsonObject own, Object outletId) {
        JsonObject r = new JsonObject();
        for (String k : COLUMNS) r.addProperty(k, "");
        for (String k : new String[]{"order_type", "auto_recal", "inactive"}) r.addProperty(k, 0);
        for (JsonObject src : new JsonObject[]{item, own}) {
            if (src == null) continue;
            for (String k : COLUMNS) {
                if (Store.str(src, k) != null) r.add(k, src.get(k).deepCopy());
            }
        }
        r.add("item_id", item.get("item_id"));
        r.addProperty("inclusive", Store.bool(r, "inclusive"));
        r.addProperty("outlet_item_id", outletId == null ? "" : String.valueOf(outletId));
        r.addProperty("it_type_id", 1);
        String pic = Store.text(r, "pic_path");
        r.add("pic", pic.isEmpty() ? JsonNull.INSTANCE : named("content_path", r.get("pic_path")));
        return r;
    }

    private JsonObject own(Object outletId, JsonObject item) {
        for (JsonObject r : db.where("m_item", "outlet_item_id", outletId)) {
            if (Store.same(r, "item_id", Store.str(item, "item_id"))) return r;
        }
        return null;
    }

    private String firstOutlet(JsonObject user) {
        List<JsonObject> links = db.where("z_user_outlet", "user_id", Store.str(user, "user_id"));
        return links.isEmpty() ? null : Store.str(links.get(0), "outlet_id");
    }

    private JsonElement byBarcode(Call c) {
        JsonObject item = db.find("item", "barcode", c.q("barcode"));
        if (item == null) throw Refused.soft("ไม่พบสินค้าบาร์โค้ด " + c.q("barcode"));
        JsonArray out = new JsonArray();
        String outlet = null;
        for (JsonObject link : db.where("z_user_outlet", "user_id", Store.str(c.user(), "user_id"))) {
            if (own(Store.str(link, "outlet_id"), item) != null) outlet = Store.str(link, "outlet_id");
        }
        if (outlet == null) outlet = firstOutlet(c.user);
        out.add(row(item, outlet == null ? null : own(outlet, item), outlet));
        return named("GetItemByBarcode", out);
    }

    /** The outlet's copy of the item with this barcode; the catalog item is made on first sight. */
    private JsonObject save(Call c, JsonObject b) {
        String outlet = Store.str(b, "outlet_item_id");
        JsonObject o = Outlets.outletOf(db, c, outlet);
        String barcode = Store.text(b, "barcode");
        if (barcode.isEmpty()) throw new Refused("กรุณาระบุบาร์โค้ดสินค้า");
        JsonObject item = db.find("item", "barcode", barcode);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("item_id", db.nextId("item", "item_id"));
            Store.copy(b, item, "barcode", "item_code", "item_name", "item_desc", "ic_id", "ig_id", "isg_id", "unit_id",
                    "price", "cost", "pic_path", "pic_path_local");
            item.add("reg_outlet_id", o.get("outlet_id"));
            item.add("create_by", c.user.get("user_id"));
            item.addProperty("create_date", Store.now());
            db.insert("item", item);
        }
        JsonObject mine = own(outlet, item);
        if (mine == null) {
            mine = new JsonObject();
            mine.add("outlet_item_id", o.get("outlet_id"));
            mine.add("item_id", item.get("item_id"));
            mine.add("create_by", c.user.get("user_id"));
            mine.addProperty("create_date", Store.now());
            db.insert("m_item", mine);
        }
        for (String k : OWN) {
            if (b.has(k)) mine.add(k, b.get(k).deepCopy());
        }
        mine.add("wsp_id", o.get("wsp_id"));
        mine.add("edit_by", c.user.get("user_id"));
        mine.addProperty("edit_date", Store.now());
        return row(item, mine, outlet);
    }

    private JsonElement addItem(Call c) {
        JsonArray out = new JsonArray();
        out.add(save(c, c.obj()));
        return named("m_item", out);
    }

    /** Items made offline (it_type_id 3) get their catalog ids. */
    private JsonElement sync(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.arr()) {
            if (!Store.text(e.getAsJsonObject(), "barcode").isEmpty()) out.add(save(c, e.getAsJsonObject()));
        }
        return named("m_item", out);
    }

    private JsonElement templateDetail(Call c) {
        JsonObject tpl = db.find("m_it_tpl", "it_tpl_id", c.q("it_tpl_id"));
        if (tpl == null) throw new Refused("ไม่พบชุดสินค้า");
        String outlet = firstOutlet(c.user());
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("m_it_tpl_item", "it_tpl_id", Store.str(tpl, "it_tpl_id"))) {
            JsonObject item = db.find("item", "item_id", Store.str(t, "item_id"));
            if (item != null) out.add(row(item, outlet == null ? null : own(outlet, item), outlet));
        }
        return named("GetItemByArrayId", out);
    }

    private JsonElement specs(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject s : db.where("z_it_spec", "isg_id", c.q("isg_id"))) {
            JsonObject r = s.deepCopy();
            r.add("spec_choice", Store.list(db.where("z_it_spec_choice", "it_spec_id", Store.str(s, "it_spec_id"))));
            out.add(r);
        }
        return named("z_it_spec", out);
    }

    private JsonObject backupOf(Call c, String userId, boolean make) {
        if (!Store.same(c.user(), "user_id", userId)) throw new Refused("ไม่มีสิทธิ์ในข้อมูลสำรองของผู้ใช้นี้");
        JsonObject bk = db.find("item_backup", "user_id", userId);
        if (bk == null && make) {
            bk = db.insert("item_backup", new JsonObject());
            bk.add("user_id", c.user.get("user_id"));
        }
        if (bk == null) throw new Refused("ไม่พบข้อมูลสำรองสินค้า");
        return bk;
    }

    private JsonElement clearBackup(Call c) {
        JsonObject bk = backupOf(c, c.q("user_id"), true);
        Outlets.outletOf(db, c, c.q("outlet_id"));
        bk.addProperty("outlet_id", c.q("outlet_id"));
        for (String k : new String[]{"items", "items_wh", "m_item_feature"}) bk.add(k, new JsonArray());
        bk.addProperty("edit_date", Store.now());
        return counts(bk);
    }

    private JsonElement backup(Call c) {
        JsonObject b = c.obj();
        JsonObject bk = backupOf(c, Store.str(b, "user_id"), true);
        for (String k : new String[]{"items", "items_wh", "m_item_feature"}) {
            JsonArray all = Store.array(bk, k);
            all.addAll(Store.array(b, k).deepCopy());
            bk.add(k, all);
        }
        bk.addProperty("edit_date", Store.now());
        return counts(bk);
    }

    private static JsonObject counts(JsonObject bk) {
        JsonObject r = new JsonObject();
        r.add("user_id", bk.get("user_id"));
        for (String k : new String[]{"items", "items_wh", "m_item_feature"}) r.addProperty(k, Store.array(bk, k).size());
        return r;
    }

    /** The backed-up rows, each with every column the app reads back (null where none was kept). */
    private JsonElement restore(Call c) {
        JsonObject bk = backupOf(c, c.q("user_id"), false);
        JsonObject r = new JsonObject();
        String[] tables = {"items", "items_wh", "m_item_feature"};
        String[][] columns = {COLUMNS, WH_COLUMNS, {"outlet_item_id", "item_id", "chk_qty"}};
        for (int i = 0; i < tables.length; i++) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : Store.array(bk, tables[i])) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                for (String k : columns[i]) {
                    if (!row.has(k)) row.add(k, JsonNull.INSTANCE);
                }
                rows.add(row);
            }
            r.add(tables[i], rows);
        }
        return r;
    }
}
