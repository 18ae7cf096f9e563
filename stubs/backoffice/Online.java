// Stand-in for the back-office server's online selling calls: the items an outlet puts online
// (quotation rows: hq/item/add, getQOItem, sp/qo/item), their price tiers per sales channel (hq/ct,
// hq/qo), community-member items (pos/item/*Online, hq/contact/*), the supplier catalog that the
// other outlets see (hq/fulfillment/*, hq/onlinecatalog/*) and each outlet's shopping cart (sp/ShopCart/*).
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Online {

    /** Sales channel: sold to other outlets through their cart. */
    static final long WHOLESALE = 100120;
    /** Sales channel: booked by an outlet's customer; the outlet pays the seller the cost. */
    static final long BOOKING = 100121;
    static final long QO_DOC = 200120;

    private final Store db;

    Online(BackOffice bo) {
        this.db = bo.store;
        bo.on("hq/item/add", this::add);
        bo.on("hq/item/getQOItem", this::qoItems);
        bo.on("sp/qo/item", this::qoPage);
        bo.on("hq/ct/getSaleChannel", this::saleChannels);
        bo.on("hq/qo/CreateQoPrice", this::setPrices);
        bo.on("pos/item/getItemListOnline", this::memberItems);
        bo.on("pos/item/getItemInfoOnline", this::memberItem);
        bo.on("pos/item/addItemOnline", this::saveMemberItem);
        bo.on("pos/item/editItemOnline", this::saveMemberItem);
        bo.on("pos/item/deleteItemOnline", this::deleteMemberItem);
        bo.on("hq/contact/getSalesChannel", this::contactChannels);
        bo.on("hq/contact/getRevenue", this::revenue);
        bo.on("hq/fulfillment/getLowerPrice", c -> catalog(c, "price"));
        bo.on("hq/fulfillment/getNewItems", c -> catalog(c, "new"));
        bo.on("hq/fulfillment/getBestSellersItems", c -> catalog(c, "best"));
        bo.on("hq/fulfillment/getItemInfo", this::itemInfo);
        bo.on("hq/onlinecatalog/getNewItems", this::onlineCatalog);
        bo.on("sp/ShopCart/Add", c -> cart(c, true));
        bo.on("sp/ShopCart/Remove", c -> cart(c, false));
        bo.on("sp/ShopCart/getList", c -> basket(db, buyer(c), Store.text(c.obj(), "doc_type")));
        bo.on("sp/ShopCart/getTotalQty", c -> new JsonPrimitive(cartQty(buyer(c), Store.text(c.obj(), "doc_type"))));
    }

    static double dbl(JsonObject o, String key) {
        String v = Store.str(o, key);
        try {
            return v == null ? 0 : Double.parseDouble(v.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount in baht, as a whole number when it has no satang. */
    static JsonPrimitive money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? new JsonPrimitive((long) r) : new JsonPrimitive(r);
    }

    static List<JsonObject> page(List<JsonObject> rows, long start, long count) {
        int from = (int) Math.min(Math.max(start, 0), rows.size());
        int to = count <= 0 ? rows.size() : (int) Math.min(rows.size(), from + count);
        return rows.subList(from, to);
    }

    private static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase();
    }

    private JsonObject buyer(Call c) {
        return Outlets.outletOf(db, c, Store.str(c.obj(), "outlet_id"));
    }

    static JsonElement outletPic(JsonObject o) {
        String p = Store.str(o, "pic_path");
        if (p == null || p.isEmpty()) return JsonNull.INSTANCE;
        JsonObject r = new JsonObject();
        r.addProperty("content_path", p);
        return r;
    }

    /** The shared catalog item (Items' "item" table) with the row's barcode, made when it is new. */
    private JsonObject catalogItem(JsonObject src, String name, JsonObject outlet, JsonObject user, String pic) {
        String barcode = Store.text(src, "barcode");
        JsonObject item = barcode.isEmpty() ? null : db.find("item", "barcode", barcode);
        if (item != null) return item;
        item = new JsonObject();
        item.addProperty("item_id", db.nextId("item", "item_id"));
        if (!barcode.isEmpty()) item.addProperty("barcode", barcode);
        item.addProperty("item_name", name);
        Store.copy(src, item, "item_desc", "ic_id", "ig_id", "isg_id");
        item.addProperty("pic_path", pic);
        item.add("reg_outlet_id", outlet.get("outlet_id"));
        item.add("create_by", user.get("user_id"));
        item.addProperty("create_date", Store.now());
        return db.insert("item", item);
    }

    // ---- items an outlet puts online (quotation rows, table qo_item) ----

    /** A quotation row as the item screens read it (getQOItem, sp/qo/item). */
    static JsonObject view(JsonObject q) {
        JsonObject r = Store.copy(q, new JsonObject(), "doc_id", "doc_no", "doc_type", "outlet_id", "item_id", "item_name",
                "item_desc", "sale_price", "barcode", "unit_id", "unit_name", "base_unit_rate_qty", "is_base_unit", "ic_id",
                "ic_name", "ig_id", "ig_name", "isg_id", "isg_name", "qo_sale_chanels", "create_date");
        r.add("s_delivery_day", q.get("delivery_day"));
        r.add("e_delivery_day", q.get("delivery_day"));
        JsonArray pics = Store.array(q, "pics");
        JsonArray more = new JsonArray();
        for (int i = 1; i < pics.size(); i++) more.add(pics.get(i).deepCopy());
        r.add("item_pic_path", pics.size() > 0 ? pics.get(0).deepCopy() : JsonNull.INSTANCE);
        r.add("item_pics_path", more.size() > 0 ? more : JsonNull.INSTANCE);
        return r;
    }

    private List<JsonObject> own(JsonObject outlet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : db.where("qo_item", "outlet_id", Store.str(outlet, "outlet_id"))) {
            if (!Store.bool(q, "inactive")) out.add(q);
        }
        return out;
    }

    /** Saves the rows of one quotation: rows with an item_id are updated, the others added to it. */
    private JsonElement add(Call c) {
        JsonObject b = c.obj();
        JsonObject o = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        JsonArray items = Store.array(b, "items");
        if (items.size() == 0) throw new Refused("กรุณาเพิ่มสินค้าอย่างน้อย 1 รายการ");
        List<JsonObject> rows = new ArrayList<>();
        String doc = null;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject q = null;
            if (Store.str(it, "item_id") != null) {
                for (JsonObject x : own(o)) {
                    if (Store.same(x, "item_id", Store.str(it, "item_id"))) q = x;
                }
                if (q == null) throw new Refused("ไม่พบสินค้า " + Store.text(it, "item_name") + " ในรายการขายออนไลน์");
                doc = Store.str(q, "doc_id");
            }
            if (Store.text(it, "item_name").isEmpty()) throw new Refused("กรุณาระบุชื่อสินค้า");
            if (dbl(it, "sale_price") <= 0) throw new Refused("กรุณาระบุราคาขายของ " + Store.text(it, "item_name"));
            if (Store.num(it, "unit_id") <= 0) throw new Refused("กรุณาเลือกหน่วยสินค้าของ " + Store.text(it, "item_name"));
            if (Store.num(it, "ic_id") <= 0 || Store.num(it, "ig_id") <= 0 || Store.num(it, "isg_id") <= 0) {
                throw new Refused("กรุณาเลือกหมวด กลุ่ม และกลุ่มย่อยของ " + Store.text(it, "item_name"));
            }
            rows.add(q);
        }
        long docId = doc != null ? Long.parseLong(doc) : db.nextId("qo_item", "doc_id");
        JsonArray out = new JsonArray();
        List<JsonObject> kept = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject();
            JsonObject q = rows.get(i);
            JsonArray pics = Store.array(it, "pics");
            String pic = pics.size() > 0 ? Store.text(pics.get(0).getAsJsonObject(), "content_path") : "";
            if (q == null) {
                q = new JsonObject();
                q.addProperty("doc_id", docId);
                q.addProperty("doc_no", String.format("QO%06d", docId));
                q.addProperty("doc_type", QO_DOC);
                q.add("outlet_id", o.get("outlet_id"));
                q.add("wsp_id", o.get("wsp_id"));
                q.add("item_id", catalogItem(it, Store.text(it, "item_name"), o, c.user, pic).get("item_id"));
                q.add("qo_sale_chanels", JsonNull.INSTANCE);
                q.add("create_by", c.user.get("user_id"));
                q.addProperty("create_date", Store.now());
                db.insert("qo_item", q);
            }
            for (String k : new String[]{"item_name", "item_desc", "ic_name", "ig_name", "isg_name", "unit_name"}) {
                q.addProperty(k, Store.text(it, k));
            }
            for (String k : new String[]{"ic_id", "ig_id", "isg_id", "unit_id", "delivery_day"}) q.addProperty(k, Store.num(it, k));
            q.add("sale_price", money(dbl(it, "sale_price")));
            q.addProperty("base_unit_rate_qty", dbl(it, "base_unit_rate_qty") > 0 ? dbl(it, "base_unit_rate_qty") : 1);
            q.addProperty("is_base_unit", Store.bool(it, "is_base_unit"));
            q.add("barcode", Store.text(it, "barcode").isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Store.text(it, "barcode")));
            q.add("pics", pics.deepCopy());
            q.addProperty("inactive", false);
            q.add("edit_by", c.user.get("user_id"));
            q.addProperty("edit_date", Store.now());
            kept.add(q);
            out.add(view(q));
        }
        for (JsonObject q : own(o)) {
            if (Store.same(q, "doc_id", docId) && kept.stream().noneMatch(k -> k == q)) q.addProperty("inactive", true);
        }
        return out;
    }

    private JsonElement qoItems(Call c) {
        JsonObject b = c.obj();
        JsonObject o = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        String name = lower(Store.str(b, "item_name"));
        String barcode = Store.str(b, "barcode");
        JsonArray out = new JsonArray();
        for (JsonObject q : own(o)) {
            if (Store.num(b, "doc_id") > 0 && !Store.same(q, "doc_id", Store.num(b, "doc_id"))) continue;
            if (barcode != null && !barcode.isEmpty() && !Store.same(q, "barcode", barcode)) continue;
            if (name != null && !Store.text(q, "item_name").toLowerCase().contains(name)) continue;
            out.add(view(q));
        }
        return out;
    }

    private JsonElement qoPage(Call c) {
        JsonObject b = c.obj();
        JsonObject o = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        String name = lower(Store.str(b, "item_name"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : own(o)) {
            boolean ok = true;
            for (String k : new String[]{"ic_id", "ig_id", "isg_id"}) {
                if (Store.num(b, k) > 0 && !Store.same(q, k, Store.num(b, k))) ok = false;
            }
            if (ok && (name == null || Store.text(q, "item_name").toLowerCase().contains(name))) rows.add(view(q));
        }
        long size = Store.num(b, "page_size") > 0 ? Store.num(b, "page_size") : 10;
        JsonObject data = new JsonObject();
        data.add("GetQOItems", Store.list(page(rows, (Math.max(Store.num(b, "page_num"), 1) - 1) * size, size)));
        data.addProperty("total", rows.size());
        return data;
    }

    // ---- sales channels and price tiers ----

    private JsonElement saleChannels(Call c) {
        JsonObject o = buyer(c);
        JsonArray out = new JsonArray();
        for (JsonObject sc : db.rows("sale_channel")) {
            JsonObject r = Store.copy(sc, new JsonObject(), "sc_doc_id", "sc_seq", "markup_type", "markup_amt", "sc_doc_type", "sc_name");
            r.add("outlet_id", o.get("outlet_id"));
            JsonObject pic = new JsonObject();
            pic.addProperty("content_path", Store.text(sc, "sc_pic_path"));
            r.add("sc_pic", pic);
            out.add(r);
        }
        return out;
    }

    /** The price tiers of each channel: s_qty ascending, only the last one open-ended (e_qty null). */
    private JsonElement setPrices(Call c) {
        JsonObject b = c.obj();
        JsonObject o = buyer(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.array(b, "qo_item")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject q = null;
            for (JsonObject x : own(o)) {
                if (Store.same(x, "doc_id", Store.str(it, "doc_id")) && Store.same(x, "item_id", Store.str(it, "item_id"))) q = x;
            }
            if (q == null) throw new Refused("ไม่พบสินค้า " + Store.text(it, "item_name") + " ในรายการขายออนไลน์");
            JsonArray channels = new JsonArray();
            for (JsonElement ce : Store.array(it, "qo_sale_chanels")) {
                JsonObject ch = ce.getAsJsonObject();
                JsonObject sc = db.find("sale_channel", "sc_doc_type", Store.str(ch, "sc_doc_type"));
                if (sc == null) throw new Refused("ไม่พบช่องทางการขาย " + Store.text(ch, "sc_name"));
                List<JsonObject> tiers = new ArrayList<>();
                for (JsonElement te : Store.array(ch, "price_list")) {
                    JsonObject t = te.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.addProperty("s_qty", Store.num(t, "s_qty"));
                    r.add("e_qty", Store.str(t, "e_qty") == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.num(t, "e_qty")));
                    r.add("cost", Store.str(t, "cost") == null ? JsonNull.INSTANCE : money(dbl(t, "cost")));
                    r.add("price", money(dbl(t, "price")));
                    tiers.add(r);
                }
                tiers.sort(Comparator.comparingLong(t -> Store.num(t, "s_qty")));
                long next = 1;
                for (int i = 0; i < tiers.size(); i++) {
                    JsonObject t = tiers.get(i);
                    boolean open = Store.str(t, "e_qty") == null;
                    if (dbl(t, "price") <= 0 || Store.num(t, "s_qty") < next || (open && i < tiers.size() - 1)
                            || (!open && Store.num(t, "e_qty") < Store.num(t, "s_qty"))) {
                        throw new Refused("ช่วงจำนวนหรือราคาของ " + Store.text(sc, "sc_name") + " ไม่ถูกต้อง");
                    }
                    next = Store.num(t, "e_qty") + 1;
                }
                JsonObject r = Store.copy(sc, new JsonObject(), "sc_doc_id", "sc_seq", "markup_type", "markup_amt", "sc_doc_type", "sc_name");
                r.add("outlet_id", o.get("outlet_id"));
                r.add("price_list", Store.list(tiers));
                r.add("qo_logistics", Store.array(ch, "qo_logistics").deepCopy());
                r.add("sc_pic", ch.has("sc_pic") ? ch.get("sc_pic").deepCopy() : JsonNull.INSTANCE);
                channels.add(r);
            }
            q.add("qo_sale_chanels", channels);
            q.add("edit_by", c.user.get("user_id"));
            q.addProperty("edit_date", Store.now());
            out.add(view(q));
        }
        return out;
    }

    static JsonArray tiers(JsonObject q, long scType) {
        for (JsonElement e : Store.array(q, "qo_sale_chanels")) {
            if (Store.num(e.getAsJsonObject(), "sc_doc_type") == scType) return Store.array(e.getAsJsonObject(), "price_list");
        }
        return new JsonArray();
    }

    /** The unit price (field "price") or the outlet's cost ("cost") of qty in the channel's tiers; sale_price without tiers. */
    static double unitPrice(JsonObject q, long scType, long qty, String field) {
        double p = -1;
        for (JsonElement e : tiers(q, scType)) {
            JsonObject t = e.getAsJsonObject();
            if ((p < 0 || qty >= Store.num(t, "s_qty")) && Store.str(t, field) != null) p = dbl(t, field);
        }
        return p < 0 ? dbl(q, "sale_price") : p;
    }

    private static double[] range(JsonObject q) {
        double min = dbl(q, "sale_price");
        double max = min;
        JsonArray t = tiers(q, WHOLESALE);
        for (int i = 0; i < t.size(); i++) {
            double p = dbl(t.get(i).getAsJsonObject(), "price");
            min = i == 0 ? p : Math.min(min, p);
            max = i == 0 ? p : Math.max(max, p);
        }
        return new double[]{min, max};
    }

    // ---- community-member items (table mp_item) ----

    private JsonElement memberItems(Call c) {
        Outlets.outletOf(db, c, Store.str(c.obj(), "OUTLET_ID"));
        JsonObject data = new JsonObject();
        data.add("m_price_tpl_head", Store.list(db.where("mp_item", "outlet_id", Store.str(c.obj(), "OUTLET_ID"))));
        return data;
    }

    private JsonElement memberItem(Call c) {
        JsonObject b = c.obj();
        Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : db.where("mp_item", "outlet_id", Store.str(b, "outlet_id"))) {
            if (Store.same(m, "item_id", Store.str(b, "item_id"))) rows.add(m);
        }
        if (rows.isEmpty()) throw new Refused("ไม่พบสินค้า");
        JsonObject data = new JsonObject();
        data.add("m_price_tpl_head", Store.list(rows));
        return data;
    }

    private JsonObject memberRow(Call c, JsonObject b) {
        JsonObject m = db.find("mp_item", "sr_doc_id", Store.str(b, "sr_doc_id"));
        if (m == null || !Store.same(m, "outlet_id", Store.str(b, "outlet_id"))) throw new Refused("ไม่พบสินค้า");
        return m;
    }

    private JsonElement saveMemberItem(Call c) {
        JsonObject b = c.obj();
        JsonObject o = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        JsonObject member = db.find("m_member", "member_id", Store.str(b, "member_id"));
        if (member == null || !Store.same(member, "p_outlet_id", Store.str(o, "outlet_id"))) throw new Refused("กรุณาเลือกสมาชิก");
        if (Store.text(b, "item_name").isEmpty()) throw new Refused("กรุณาระบุชื่อสินค้า");
        if (dbl(b, "item_price") <= 0) throw new Refused("กรุณาระบุราคาขาย");
        JsonArray contents = Store.array(b, "pics");
        JsonArray paths = new JsonArray();
        for (JsonElement p : contents) paths.add(Store.text(p.getAsJsonObject(), "content_path"));
        JsonObject m;
        if (Store.str(b, "sr_doc_id") != null) {
            m = memberRow(c, b);
        } else {
            m = new JsonObject();
            m.addProperty("sr_doc_id", db.nextId("mp_item", "sr_doc_id"));
            m.add("item_id", catalogItem(b, Store.text(b, "item_name"), o, c.user, paths.size() > 0 ? paths.get(0).getAsString() : "").get("item_id"));
            m.add("outlet_id", o.get("outlet_id"));
            m.add("outlet_item_id", o.get("outlet_id"));
            m.add("create_by", c.user.get("user_id"));
            m.addProperty("create_date", Store.now());
            db.insert("mp_item", m);
        }
        Store.copy(b, m, "item_name", "item_desc", "it_type_id", "ic_id", "ic_name", "ig_id", "ig_name", "isg_id", "isg_name",
                "cap_amt", "cap_unit_id", "cap_unit_name", "item_spec", "one_price", "wsp_id");
        m.add("price", money(dbl(b, "item_price")));
        m.add("cost", money(dbl(b, "item_cost")));
        m.add("reg_member_id", member.get("member_id"));
        m.addProperty("reg_member_name", Store.text(member, "member_name"));
        m.addProperty("reg_member_phone", Store.text(member, "mobile"));
        m.add("contents", contents.deepCopy());
        m.add("pics", paths);
        m.add("pic", paths.size() > 0 ? paths.get(0) : JsonNull.INSTANCE);
        JsonObject sc = Store.obj(b, "sc_price_tpl").deepCopy();
        sc.add("sr_doc_id", m.get("sr_doc_id"));
        sc.add("sr_doc_type", sc.get("sc_doc_type"));
        JsonArray scs = new JsonArray();
        scs.add(sc);
        m.add("m_price_tpl_sc", scs);
        m.add("m_price_tpl_lg", Store.obj(b, "lg_price_tpl").deepCopy());
        m.add("edit_by", c.user.get("user_id"));
        m.addProperty("edit_date", Store.now());
        return m.deepCopy();
    }

    private JsonElement deleteMemberItem(Call c) {
        JsonObject b = c.obj().deepCopy();
        Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        b.add("sr_doc_id", b.get("doc_id"));
        JsonObject m = memberRow(c, b);
        db.rows("mp_item").remove(m);
        return m;
    }

    private JsonElement contactChannels(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject sc : db.rows("sale_channel")) {
            JsonObject r = new JsonObject();
            r.add("doc_id", sc.get("sc_doc_id"));
            r.add("value_name", sc.get("sc_name"));
            r.add("doc_type", sc.get("sc_doc_type"));
            r.add("DOC_SEQ", sc.get("sc_seq"));
            Store.copy(sc, r, "markup_type", "markup_amt");
            r.add("sc_outlet_id", c.obj().get("outlet_item_id"));
            out.add(r);
        }
        return out;
    }

    /** What the server keeps of each sale per channel (its markup). */
    private JsonElement revenue(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject sc : db.rows("sale_channel")) {
            JsonObject r = new JsonObject();
            r.add("doc_id", sc.get("sc_doc_id"));
            r.add("doc_type", sc.get("sc_doc_type"));
            r.add("value_name", sc.get("sc_name"));
            Store.copy(sc, r, "markup_type", "markup_amt");
            out.add(r);
        }
        return out;
    }

    // ---- the catalog other outlets see ----

    /** Active quotation rows of the other outlets that match the catalog filter. */
    private List<JsonObject> offered(JsonObject me, JsonObject f) {
        String name = lower(Store.str(f, "item_name"));
        String all = lower(Store.str(f, "allcolumn"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : db.rows("qo_item")) {
            if (Store.bool(q, "inactive") || Store.same(q, "outlet_id", Store.str(me, "outlet_id"))) continue;
            boolean ok = true;
            for (String k : new String[]{"item_id", "ic_id", "ig_id", "isg_id", "barcode"}) {
                String v = Store.str(f, k);
                if (v != null && !v.isEmpty() && !Store.same(q, k, v)) ok = false;
            }
            String text = (Store.text(q, "item_name") + " " + Store.text(q, "barcode") + " " + Store.text(q, "item_desc")).toLowerCase();
            if (ok && (name == null || Store.text(q, "item_name").toLowerCase().contains(name)) && (all == null || text.contains(all))) {
                out.add(q);
            }
        }
        return out;
    }

    /** An item another outlet has online, as the buyer may order it. */
    static JsonObject offer(Store db, JsonObject buyer, Object docId, Object itemId) {
        for (JsonObject q : db.where("qo_item", "doc_id", docId)) {
            if (Store.same(q, "item_id", itemId) && !Store.bool(q, "inactive")
                    && !Store.same(q, "outlet_id", Store.str(buyer, "outlet_id"))) {
                return q;
            }
        }
        return null;
    }

    private JsonElement catalog(Call c, String order) {
        JsonObject b = c.obj();
        JsonObject me = buyer(c);
        Map<String, Long> sold = new HashMap<>();
        for (JsonObject o : db.where("e_order", "doc_type", Orders.SALE)) {
            if (Store.num(o, "e_order_status_id") == Orders.CANCELLED) continue;
            for (JsonElement e : Store.array(o, "item_entity")) {
                sold.merge(Store.text(e.getAsJsonObject(), "item_id"), Store.num(e.getAsJsonObject(), "qty"), Long::sum);
            }
        }
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject q : offered(me, Store.obj(b, "filter"))) {
            double[] r = range(q);
            JsonObject it = items.get(Store.text(q, "item_id"));
            if (it == null) {
                JsonObject v = view(q);
                it = Store.copy(v, new JsonObject(), "item_id", "item_name", "barcode", "item_pic_path");
                it.add("min_price", money(r[0]));
                it.add("max_price", money(r[1]));
                it.addProperty("sold", sold.getOrDefault(Store.text(q, "item_id"), 0L));
                items.put(Store.text(q, "item_id"), it);
            }
            it.add("min_price", money(Math.min(r[0], dbl(it, "min_price"))));
            it.add("max_price", money(Math.max(r[1], dbl(it, "max_price"))));
            it.addProperty("newest", Math.max(Store.num(q, "doc_id"), Store.num(it, "newest")));
        }
        List<JsonObject> rows = new ArrayList<>(items.values());
        if (order.equals("price")) rows.sort(Comparator.comparingDouble(x -> dbl(x, "min_price")));
        if (order.equals("new")) rows.sort(Comparator.comparingLong(x -> -Store.num(x, "newest")));
        if (order.equals("best")) rows.sort(Comparator.comparingLong(x -> -Store.num(x, "sold")));
        return Store.list(page(rows, Store.num(b, "start_item"), Store.num(b, "end_item")));
    }

    /** The item and every other outlet's offer of it, with the wholesale price tiers. */
    private JsonElement itemInfo(Call c) {
        JsonObject b = c.obj();
        JsonObject me = buyer(c);
        JsonObject f = new JsonObject();
        f.add("item_id", b.get("item_id"));
        List<JsonObject> qos = offered(me, f);
        JsonObject item = db.find("item", "item_id", Store.str(b, "item_id"));
        JsonObject data = new JsonObject();
        JsonArray qoInfo = new JsonArray();
        if (item == null && qos.isEmpty()) {
            data.add("itemInfo", JsonNull.INSTANCE);
            data.add("qoInfo", qoInfo);
            return data;
        }
        JsonObject info = new JsonObject();
        info.add("item_id", b.get("item_id"));
        if (!qos.isEmpty()) {
            JsonObject v = view(qos.get(0));
            Store.copy(v, info, "item_name", "item_desc");
            info.add("pic", v.get("item_pic_path"));
            info.add("pics", v.get("item_pics_path"));
        } else {
            Store.copy(item, info, "item_name", "item_desc");
            JsonObject pic = new JsonObject();
            pic.addProperty("content_path", Store.text(item, "pic_path"));
            info.add("pic", Store.text(item, "pic_path").isEmpty() ? JsonNull.INSTANCE : pic);
            info.add("pics", JsonNull.INSTANCE);
        }
        for (JsonObject q : qos) {
            JsonObject seller = db.find("m_outlet", "outlet_id", Store.str(q, "outlet_id"));
            JsonObject v = view(q);
            JsonObject r = Store.copy(v, new JsonObject(), "doc_id", "item_id", "item_name", "item_desc", "item_pic_path",
                    "item_pics_path", "outlet_id", "s_delivery_day", "e_delivery_day", "unit_id", "unit_name", "sale_price");
            r.addProperty("outlet_name", Store.text(seller, "outlet_name"));
            r.add("outlet_pic", outletPic(seller));
            JsonArray tiers = tiers(q, WHOLESALE).deepCopy();
            if (tiers.size() == 0) {
                JsonObject t = new JsonObject();
                t.addProperty("s_qty", 1);
                t.add("e_qty", JsonNull.INSTANCE);
                t.add("cost", JsonNull.INSTANCE);
                t.add("price", q.get("sale_price"));
                tiers.add(t);
            }
            double[] range = range(q);
            JsonObject last = tiers.get(tiers.size() - 1).getAsJsonObject();
            r.add("min_price", money(range[0]));
            r.add("max_price", money(range[1]));
            r.addProperty("min_qty", Store.num(tiers.get(0).getAsJsonObject(), "s_qty"));
            r.add("max_qty", Store.str(last, "e_qty") == null ? JsonNull.INSTANCE : last.get("e_qty"));
            r.add("price_list", tiers);
            qoInfo.add(r);
        }
        data.add("itemInfo", info);
        data.add("qoInfo", qoInfo);
        return data;
    }

    /** Other outlets' items an outlet can take bookings for, at the booking channel's customer price and cost. */
    private JsonElement onlineCatalog(Call c) {
        JsonObject b = c.obj();
        JsonObject me = buyer(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : offered(me, Store.obj(b, "filter"))) {
            JsonObject seller = db.find("m_outlet", "outlet_id", Store.str(q, "outlet_id"));
            JsonObject r = view(q);
            if (r.get("item_pic_path").isJsonNull()) {
                JsonObject none = new JsonObject();
                none.addProperty("content_path", "");
                r.add("item_pic_path", none);
            }
            r.add("outlet_item_id", me.get("outlet_id"));
            r.add("shop_id", q.get("outlet_id"));
            r.addProperty("shop_name", Store.text(seller, "outlet_name"));
            r.add("qo_doc_id", q.get("doc_id"));
            r.add("qo_doc_no", q.get("doc_no"));
            r.add("qo_doc_type", q.get("doc_type"));
            JsonArray t = tiers(q, BOOKING);
            long min = t.size() > 0 ? Store.num(t.get(0).getAsJsonObject(), "s_qty") : 1;
            r.add("sale_price", money(unitPrice(q, BOOKING, min, "price")));
            r.add("sale_cost", money(unitPrice(q, BOOKING, min, "cost")));
            r.addProperty("min_sale_qty", min);
            r.add("max_sale_qty", JsonNull.INSTANCE);
            rows.add(r);
        }
        rows.sort(Comparator.comparingLong(x -> -Store.num(x, "doc_id")));
        return Store.list(page(rows, Store.num(b, "start_item"), Store.num(b, "end_item")));
    }

    // ---- shopping cart (table shop_cart) ----

    static List<JsonObject> cartOf(Store db, JsonObject buyer, String docType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.where("shop_cart", "outlet_id", Store.str(buyer, "outlet_id"))) {
            if (Store.same(l, "doc_type", docType)) out.add(l);
        }
        return out;
    }

    private long cartQty(JsonObject buyer, String docType) {
        long n = 0;
        for (JsonObject l : cartOf(db, buyer, docType)) n += Store.num(l, "qty");
        return n;
    }

    private JsonElement cart(Call c, boolean add) {
        JsonObject b = c.obj();
        JsonObject me = buyer(c);
        String docType = Store.text(b, "doc_type");
        long qty = Store.num(b, "qty");
        JsonObject line = null;
        for (JsonObject l : cartOf(db, me, docType)) {
            if (Store.same(l, "qo_doc_id", Store.str(b, "qo_doc_id")) && Store.same(l, "item_id", Store.str(b, "item_id"))) line = l;
        }
        if (add) {
            JsonObject q = offer(db, me, Store.str(b, "qo_doc_id"), Store.str(b, "item_id"));
            if (q == null) throw new Refused("ไม่พบสินค้านี้ในแคตตาล็อก");
            if (qty <= 0) throw new Refused("กรุณาระบุจำนวนสินค้า");
            if (line == null) {
                line = db.insert("shop_cart", new JsonObject());
                line.add("outlet_id", me.get("outlet_id"));
                line.addProperty("doc_type", docType);
                line.add("qo_doc_id", q.get("doc_id"));
                line.add("item_id", q.get("item_id"));
            }
            line.addProperty("qty", Store.num(line, "qty") + qty);
        } else {
            if (line == null) throw new Refused("ไม่พบสินค้านี้ในตะกร้า");
            if (Store.bool(b, "is_delete") || qty >= Store.num(line, "qty")) {
                db.rows("shop_cart").remove(line);
            } else {
                line.addProperty("qty", Store.num(line, "qty") - Math.max(qty, 0));
            }
        }
        line.add("user_id", c.user.get("user_id"));
        line.addProperty("edit_date", Store.now());
        return new JsonPrimitive(cartQty(me, docType));
    }

    /** The seller's first logistics choice with its rate (lg_rate), as the cart and orders show it. */
    static JsonObject logistic(Store db, JsonObject seller) {
        JsonArray lg = Store.array(seller, "lg");
        JsonObject first = lg.size() > 0 ? lg.get(0).getAsJsonObject() : null;
        String id = first != null ? Store.str(first, "lg_doc_id") : db.rows("logistics").isEmpty() ? null
                : Store.str(db.rows("logistics").get(0), "doc_id");
        if (id == null) return null;
        JsonObject known = db.find("logistics", "doc_id", id);
        JsonObject rate = db.find("lg_rate", "doc_id", id);
        JsonObject r = new JsonObject();
        r.addProperty("doc_id", Long.parseLong(id));
        r.addProperty("doc_type", Store.num(rate, "doc_type"));
        r.addProperty("lg_name", first != null && Store.str(first, "lg_doc_name") != null ? Store.text(first, "lg_doc_name") : Store.text(known, "ct_name"));
        r.add("qo_price_list", JsonNull.INSTANCE);
        r.add("lg_price", money(dbl(rate, "lg_price")));
        return r;
    }

    /** The cart grouped by seller with prices from the sellers' tiers (sp/ShopCart/getList; CreatePayment). */
    static JsonObject basket(Store db, JsonObject buyer, String docType) {
        Map<String, JsonObject> sellers = new LinkedHashMap<>();
        for (JsonObject line : cartOf(db, buyer, docType)) {
            JsonObject q = offer(db, buyer, Store.str(line, "qo_doc_id"), Store.str(line, "item_id"));
            if (q == null) continue;
            JsonObject s = sellers.get(Store.text(q, "outlet_id"));
            if (s == null) {
                JsonObject seller = db.find("m_outlet", "outlet_id", Store.str(q, "outlet_id"));
                s = new JsonObject();
                s.add("outlet_id", q.get("outlet_id"));
                s.addProperty("outlet_name", Store.text(seller, "outlet_name"));
                s.add("outlet_pic", outletPic(seller));
                s.add("pre_items", JsonNull.INSTANCE);
                JsonArray logist = new JsonArray();
                JsonObject lg = logistic(db, seller);
                if (lg != null) logist.add(lg);
                s.add("logist", logist);
                s.add("items", new JsonArray());
                sellers.put(Store.text(q, "outlet_id"), s);
            }
            long qty = Store.num(line, "qty");
            double unit = unitPrice(q, WHOLESALE, qty, "price");
            double[] r = range(q);
            JsonObject v = view(q);
            JsonObject it = Store.copy(v, new JsonObject(), "item_id", "item_name", "item_desc", "item_pic_path", "item_pics_path", "barcode");
            it.add("qo_doc_id", q.get("doc_id"));
            it.add("min_price", money(r[0]));
            it.add("max_price", money(r[1]));
            it.addProperty("qty", qty);
            it.add("sale_price", money(unit));
            it.add("amount", money(unit * qty));
            s.getAsJsonArray("items").add(it);
        }
        double items = 0;
        double lgs = 0;
        JsonArray out = new JsonArray();
        for (JsonObject s : sellers.values()) {
            double ia = 0;
            double la = 0;
            for (JsonElement e : s.getAsJsonArray("items")) ia += dbl(e.getAsJsonObject(), "amount");
            for (JsonElement e : s.getAsJsonArray("logist")) la += dbl(e.getAsJsonObject(), "lg_price");
            s.add("item_amount", money(ia));
            s.add("lg_amount", money(la));
            s.add("total", money(ia + la));
            items += ia;
            lgs += la;
            out.add(s);
        }
        JsonObject price = new JsonObject();
        price.add("total", money(items + lgs));
        price.add("item_amount", money(items));
        price.add("lg_amount", money(lgs));
        JsonObject data = new JsonObject();
        data.add("price_Info", price);
        data.add("outlet_info", out);
        return data;
    }
}
