// Stand-in for the back-office server's order calls: payment types and payments (online/payment,
// hq/order/CreatePayment and ConfirmPayment), the purchase orders of the buying outlet and the sale
// orders of each selling outlet with their statuses (hq/order/*, hq/purchaseOrder/*, sp/order/*,
// pos/order/ConfirmDelivery), kiosk bookings (hq/kiosk/*) and the e-wallet calls (pos/ewallet/*).
// Only cash on delivery goes through: card, 2C2P, GSB and e-wallet are billing services and stay unpaid.
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import backoffice.BackOffice.Call;
import backoffice.BackOffice.Refused;

class Orders {

    static final long SALE = 300120;
    static final long PURCHASE = 300130;
    static final long BOOKED = 300140;
    static final long NEW = 2;
    static final long CONFIRMED = 3;
    static final long SHIPPED = 4;
    static final long RECEIVED = 50;
    static final long CANCELLED = 100;

    private final Store db;

    Orders(BackOffice bo) {
        this.db = bo.store;
        bo.on("online/payment/getPayments", this::payments);
        bo.on("hq/order/CreatePayment", this::createPayment);
        bo.on("hq/order/ConfirmPayment", this::confirmPayment);
        bo.on("hq/order/orderStatus", c -> statuses(c, "sale_name"));
        bo.on("hq/purchaseOrder/orderStatus", c -> statuses(c, "purchase_name"));
        bo.on("hq/order/purchaseOrderList", c -> list(c, false));
        bo.on("hq/order/saleOrderList", c -> list(c, true));
        bo.on("sp/order/SPConfirmOrder", c -> move(c, c.obj(), true, NEW, CONFIRMED, null));
        bo.on("sp/order/SPConfirmDelivery", c -> move(c, Store.obj(c.obj(), "OrderInfo"), true, CONFIRMED, SHIPPED, Store.array(c.obj(), "BarcodeList")));
        bo.on("pos/order/ConfirmDelivery", c -> move(c, c.obj(), false, SHIPPED, RECEIVED, null));
        bo.on("hq/kiosk/searchBooking", this::searchBooking);
        bo.on("hq/kiosk/checkoutBooking", this::checkoutBooking);
        for (String p : new String[]{"register", "user", "bindings", "passcode", "balance"}) {
            bo.on("pos/ewallet/" + p, c -> {
                throw new Refused("ยังไม่เปิดให้บริการ E-Wallet");
            });
        }
    }

    private JsonElement payments(Call c) {
        Outlets.outletOf(db, c, c.q("outlet_id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : db.rows("py_online")) {
            list.add(Store.copy(p, new JsonObject(), "py_type", "doc_id", "seq", "py_id", "py_name", "py_fee_price", "py_price_type"));
        }
        JsonObject data = new JsonObject();
        data.add("PaymentList", list);
        return data;
    }

    /** One order per entry the app sent (one booking each), priced at its seller's booking cost. */
    private JsonArray booked(JsonObject buyer, JsonObject b) {
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonElement e : Store.array(b, "outlet_info")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject seller = null;
            for (JsonElement ie : Store.array(s, "items")) {
                JsonObject it = ie.getAsJsonObject();
                JsonObject q = Online.offer(db, buyer, Store.str(it, "qo_doc_id"), Store.str(it, "item_id"));
                if (q == null || !Store.same(q, "outlet_id", Store.str(s, "outlet_id"))) {
                    throw new Refused("ไม่พบสินค้า " + Store.text(it, "item_name") + " ของผู้จัดจำหน่าย " + Store.text(s, "outlet_name"));
                }
                long qty = Store.num(it, "qty");
                if (qty <= 0) throw new Refused("จำนวนสินค้า " + Store.text(it, "item_name") + " ไม่ถูกต้อง");
                if (seller == null) {
                    seller = new JsonObject();
                    seller.add("outlet_id", q.get("outlet_id"));
                    seller.addProperty("outlet_name", Store.text(db.find("m_outlet", "outlet_id", Store.str(q, "outlet_id")), "outlet_name"));
                    seller.add("logist", new JsonArray());
                    seller.add("items", new JsonArray());
                    seller.add("item_amount", Online.money(0));
                    sellers.add(seller);
                }
                double unit = Online.unitPrice(q, Online.BOOKING, qty, "cost");
                JsonObject r = Store.copy(Online.view(q), new JsonObject(), "item_id", "item_name", "item_desc", "item_pic_path", "barcode");
                r.add("qo_doc_id", q.get("doc_id"));
                r.addProperty("qty", qty);
                r.add("sale_price", Online.money(unit));
                r.add("amount", Online.money(unit * qty));
                r.add("ref_os_doc_no", it.has("ref_os_doc_no") ? it.get("ref_os_doc_no") : JsonNull.INSTANCE);
                seller.getAsJsonArray("items").add(r);
                seller.add("item_amount", Online.money(Online.dbl(seller, "item_amount") + unit * qty));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : sellers) {
            s.add("lg_amount", Online.money(0));
            s.add("total", s.get("item_amount"));
            out.add(s);
        }
        return out;
    }

    /** A payment reference for the cart (doc_type 100120) or the day's bookings (100121); nothing is ordered yet. */
    private JsonElement createPayment(Call c) {
        JsonObject b = c.obj();
        JsonObject buyer = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        JsonObject py = db.find("py_online", "py_id", Store.str(b, "py_id"));
        if (py == null || !Store.same(py, "py_type", Store.str(b, "py_type"))) throw new Refused("กรุณาเลือกวิธีการชำระเงิน");
        long docType = Store.num(b, "doc_type");
        JsonArray sellers;
        if (docType == Online.WHOLESALE) {
            sellers = Online.basket(db, buyer, Store.text(b, "doc_type")).getAsJsonArray("outlet_info");
        } else if (docType == Online.BOOKING) {
            sellers = booked(buyer, b);
        } else {
            throw new Refused("ประเภทเอกสารไม่ถูกต้อง");
        }
        if (sellers.size() == 0) throw new Refused("ไม่พบรายการสินค้าที่จะชำระเงิน");
        double items = 0;
        double lgs = 0;
        for (JsonElement e : sellers) {
            items += Online.dbl(e.getAsJsonObject(), "item_amount");
            lgs += Online.dbl(e.getAsJsonObject(), "lg_amount");
        }
        double fee = Store.num(py, "py_price_type") == 2 ? (items + lgs) * Online.dbl(py, "py_fee_price") / 100 : Online.dbl(py, "py_fee_price");
        long id = db.nextId("e_payment", "payment_id");
        JsonObject p = new JsonObject();
        p.addProperty("payment_id", id);
        p.addProperty("ref_no", "PY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", id));
        p.addProperty("status", "created");
        p.add("outlet_id", buyer.get("outlet_id"));
        p.add("user_id", c.user.get("user_id"));
        p.addProperty("doc_type", docType);
        p.add("py", py.deepCopy());
        p.add("user_address", Store.obj(b, "user_address").deepCopy());
        p.add("os_address", b.has("os_address") && b.get("os_address").isJsonObject() ? b.get("os_address").deepCopy() : JsonNull.INSTANCE);
        p.add("sellers", sellers);
        p.add("item_amount", Online.money(items));
        p.add("lg_amount", Online.money(lgs));
        p.add("py_fee", Online.money(fee));
        p.add("total", Online.money(items + lgs + fee));
        p.addProperty("create_date", Store.now());
        db.insert("e_payment", p);
        JsonObject data = Store.copy(p, new JsonObject(), "ref_no", "item_amount", "lg_amount", "py_fee", "total");
        data.add("price", p.get("total"));
        data.add("TotalAmount", p.get("total"));
        return data;
    }

    /** Turns a paid reference into one sale order per seller of the cart or per booking, and the buyer's purchase order for each. */
    private JsonElement confirmPayment(Call c) {
        JsonObject b = c.obj();
        JsonObject buyer = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        JsonObject p = db.find("e_payment", "ref_no", Store.str(b, "ref_no"));
        if (p == null || !Store.same(p, "outlet_id", Store.str(buyer, "outlet_id"))) throw new Refused("ไม่พบรายการชำระเงิน");
        if (!"created".equals(Store.str(p, "status"))) throw new Refused("รายการนี้ยืนยันการชำระเงินแล้ว");
        if (!Store.bool(Store.obj(p, "py"), "is_cod")) throw new Refused("รายการยังไม่ถูกชำระ");
        JsonArray placed = new JsonArray();
        for (JsonElement e : Store.array(p, "sellers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject seller = db.find("m_outlet", "outlet_id", Store.str(s, "outlet_id"));
            JsonObject sale = order(SALE, seller, buyer, s, p, c.user);
            JsonObject purchase = order(Store.num(p, "doc_type") == Online.WHOLESALE ? PURCHASE : BOOKED, buyer, seller, s, p, c.user);
            sale.add("ref_e_order_id", purchase.get("e_order_id"));
            sale.add("ref_e_order_no", purchase.get("e_order_no"));
            purchase.add("ref_e_order_id", sale.get("e_order_id"));
            purchase.add("ref_e_order_no", sale.get("e_order_no"));
            placed.add(view(purchase));
        }
        if (Store.num(p, "doc_type") == Online.WHOLESALE) {
            db.rows("shop_cart").removeAll(Online.cartOf(db, buyer, String.valueOf(Online.WHOLESALE)));
        }
        p.addProperty("status", "confirmed");
        p.addProperty("confirm_date", Store.now());
        JsonObject data = Store.copy(p, new JsonObject(), "ref_no", "total");
        data.add("Orderlist", placed);
        return data;
    }

    private static JsonObject address(JsonObject o) {
        StringBuilder a = new StringBuilder();
        for (String k : new String[]{"addr_no", "building", "village", "moo", "soi", "road"}) {
            if (!Store.text(o, k).isEmpty()) a.append(a.length() > 0 ? " " : "").append(Store.text(o, k));
        }
        JsonObject r = Store.copy(o, new JsonObject(), "postcode", "tel", "mobile");
        r.addProperty("name", Store.text(o, "outlet_name"));
        r.addProperty("address", a.toString());
        return r;
    }

    private JsonObject order(long docType, JsonObject owner, JsonObject other, JsonObject s, JsonObject p, JsonObject user) {
        JsonObject seller = docType == SALE ? owner : other;
        long id = db.nextId("e_order", "e_order_id");
        JsonObject o = new JsonObject();
        o.addProperty("e_order_id", id);
        o.addProperty("e_order_no", (docType == SALE ? "SO" : "PO") + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%05d", id));
        o.addProperty("e_order_time", Store.now());
        o.addProperty("doc_type", docType);
        o.add("wsp_id", owner.get("wsp_id"));
        o.add("outlet_id", owner.get("outlet_id"));
        o.addProperty("outlet_name", Store.text(owner, "outlet_name"));
        o.add("outlet_pic_url", owner.has("pic_path") ? owner.get("pic_path") : JsonNull.INSTANCE);
        o.add("reg_outlet_id", other.get("outlet_id"));
        o.addProperty("reg_outlet_name", Store.text(other, "outlet_name"));
        o.addProperty("reg_outlet_pic_url", Store.text(other, "pic_path"));
        JsonArray items = new JsonArray();
        long qty = 0;
        for (JsonElement e : Store.array(s, "items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject r = Store.copy(it, new JsonObject(), "item_id", "item_name", "item_desc", "barcode", "qty", "amount", "qo_doc_id", "ref_os_doc_no");
            r.add("outlet_item_id", seller.get("outlet_id"));
            r.add("item_code", JsonNull.INSTANCE);
            r.add("price", it.get("sale_price"));
            r.addProperty("q_seq", items.size() + 1);
            r.addProperty("qty_ship", 0);
            r.addProperty("pic_url", Store.text(Store.obj(it, "item_pic_path"), "content_path"));
            r.add("reg_outlet_id", seller.get("outlet_id"));
            r.addProperty("reg_outlet_name", Store.text(seller, "outlet_name"));
            r.addProperty("reg_member_id", 0);
            r.addProperty("reg_member_name", "");
            r.addProperty("reg_member_phone", "");
            items.add(r);
            qty += Store.num(it, "qty");
        }
        o.addProperty("qty", qty);
        o.add("amount", s.get("item_amount"));
        o.add("total", s.get("total"));
        JsonObject py = Store.obj(p, "py");
        JsonObject pe = new JsonObject();
        pe.add("py_id", py.get("py_id"));
        pe.add("py_doc_id", py.get("doc_id"));
        pe.add("py_doc_seq", py.get("seq"));
        pe.add("py_doc_type", py.get("py_type"));
        pe.add("py_amount", s.get("total"));
        pe.add("py_name", py.get("py_name"));
        pe.addProperty("is_cod", Store.bool(py, "is_cod"));
        o.add("py_entity", pe);
        o.addProperty("e_order_status_id", NEW);
        o.add("ref_e_order_id", JsonNull.INSTANCE);
        o.add("ref_e_order_no", JsonNull.INSTANCE);
        o.add("user_addr_entity", p.get("user_address").deepCopy());
        o.add("os_addr_entity", p.get("os_address").deepCopy());
        o.add("outlet_addr_entity", address(seller));
        o.add("ref_os_doc_no", items.size() > 0 ? items.get(0).getAsJsonObject().get("ref_os_doc_no") : JsonNull.INSTANCE);
        JsonObject channel = db.find("sale_channel", "sc_doc_type", Store.num(p, "doc_type"));
        JsonObject sc = new JsonObject();
        sc.add("doc_id", channel == null ? JsonNull.INSTANCE : channel.get("sc_doc_id"));
        sc.add("doc_type", p.get("doc_type"));
        sc.addProperty("ct_name", Store.text(channel, "sc_name"));
        sc.add("amount", s.get("item_amount"));
        o.add("sc_entity", sc);
        JsonArray logist = Store.array(s, "logist");
        JsonObject lg = logist.size() > 0 ? logist.get(0).getAsJsonObject() : new JsonObject();
        JsonObject le = Store.copy(lg, new JsonObject(), "doc_id", "doc_type");
        le.addProperty("ct_name", Store.text(lg, "lg_name"));
        le.add("amount", Online.money(Online.dbl(lg, "lg_price")));
        o.add("lg_entity", le);
        o.add("item_entity", items);
        o.add("barcode_entity", new JsonArray());
        o.add("status_log", new JsonArray());
        log(o, NEW, user);
        o.add("ref_no", p.get("ref_no"));
        o.add("create_by", user.get("user_id"));
        o.addProperty("create_date", Store.now());
        return db.insert("e_order", o);
    }

    private static void log(JsonObject o, long status, JsonObject user) {
        JsonObject l = new JsonObject();
        l.addProperty("value_id", status);
        l.addProperty("log_time", Store.now());
        l.add("log_by", user.get("user_id"));
        o.getAsJsonArray("status_log").add(l);
        o.addProperty("e_order_status_id", status);
        o.add("edit_by", user.get("user_id"));
        o.addProperty("edit_date", Store.now());
    }

    private JsonObject status(JsonObject o, long id) {
        JsonObject s = db.find("e_order_status", "e_order_status_id", id);
        JsonObject r = new JsonObject();
        r.addProperty("value_id", id);
        r.addProperty("value_name", Store.text(s, Store.num(o, "doc_type") == SALE ? "sale_name" : "purchase_name"));
        r.addProperty("purchase_value_name", Store.text(s, "purchase_name"));
        r.addProperty("sale_value_name", Store.text(s, "sale_name"));
        return r;
    }

    /** An order as both order lists give it, with its status and status log named. */
    private JsonObject view(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("status_log");
        r.add("status_entity", status(o, Store.num(o, "e_order_status_id")));
        JsonArray log = new JsonArray();
        for (JsonElement e : Store.array(o, "status_log")) {
            JsonObject l = status(o, Store.num(e.getAsJsonObject(), "value_id"));
            l.add("log_time", e.getAsJsonObject().get("log_time"));
            log.add(l);
        }
        r.add("status_log_entity", log);
        return r;
    }

    private JsonElement statuses(Call c, String name) {
        Outlets.outletOf(db, c, c.q("outlet_id"));
        JsonArray out = new JsonArray();
        for (JsonObject s : db.rows("e_order_status")) {
            JsonObject r = Store.copy(s, new JsonObject(), "e_order_status_id");
            r.add("e_order_status_name", s.get(name));
            out.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("OrderStatus", out);
        return data;
    }

    /** The outlet's purchase orders (of the doc_type asked) or sale orders in one status, newest first. */
    private JsonElement list(Call c, boolean sale) {
        JsonObject b = c.obj();
        JsonObject me = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.where("e_order", "outlet_id", Store.str(me, "outlet_id"))) {
            long type = Store.num(o, "doc_type");
            if (sale ? type != SALE : type == SALE || (Store.num(b, "doc_type") > 0 && type != Store.num(b, "doc_type"))) continue;
            if (Store.num(b, "order_status") > 0 && Store.num(o, "e_order_status_id") != Store.num(b, "order_status")) continue;
            rows.add(view(o));
        }
        rows.sort(Comparator.comparingLong(o -> -Store.num(o, "e_order_id")));
        long size = Store.num(b, "end_item");
        JsonObject data = new JsonObject();
        data.addProperty("page_total", size > 0 ? (rows.size() + size - 1) / size : 1);
        data.addProperty("total", rows.size());
        data.add("Orderlist", Store.list(Online.page(rows, Store.num(b, "start_item"), size)));
        return data;
    }

    /** One step along 2 → 3 (seller confirms) → 4 (seller ships, tracking numbers) → 50 (buyer accepts), on both linked orders. */
    private JsonElement move(Call c, JsonObject info, boolean sale, long from, long to, JsonArray tracks) {
        JsonObject me = Outlets.outletOf(db, c, Store.str(info, "outlet_id"));
        JsonObject o = db.find("e_order", "e_order_id", Store.str(info, "e_order_id"));
        if (o == null || !Store.same(o, "outlet_id", Store.str(me, "outlet_id")) || sale != (Store.num(o, "doc_type") == SALE)) {
            throw new Refused("ไม่พบคำสั่งซื้อนี้");
        }
        if (Store.num(o, "e_order_status_id") != from) {
            throw new Refused("คำสั่งซื้อ " + Store.text(o, "e_order_no") + " อยู่ในสถานะ "
                    + Store.text(status(o, Store.num(o, "e_order_status_id")), "value_name") + " แล้ว");
        }
        JsonArray barcodes = new JsonArray();
        if (tracks != null) {
            for (JsonElement t : tracks) {
                String no = t.isJsonPrimitive() ? t.getAsString().trim() : "";
                if (no.isEmpty()) continue;
                JsonObject bc = new JsonObject();
                bc.add("item_id", JsonNull.INSTANCE);
                bc.add("item_name", JsonNull.INSTANCE);
                bc.addProperty("barcode", no);
                bc.add("svtype_code", Store.obj(o, "lg_entity").get("ct_name"));
                bc.add("bc_status_entity", JsonNull.INSTANCE);
                bc.add("bc_log_entity", JsonNull.INSTANCE);
                barcodes.add(bc);
            }
            if (barcodes.size() == 0) throw new Refused("กรุณาระบุเลขพัสดุ");
        }
        JsonObject other = db.find("e_order", "e_order_id", Store.str(o, "ref_e_order_id"));
        for (JsonObject x : other == null ? List.of(o) : List.of(o, other)) {
            log(x, to, c.user);
            if (tracks != null) {
                x.getAsJsonArray("barcode_entity").addAll(barcodes.deepCopy());
                for (JsonElement e : Store.array(x, "item_entity")) e.getAsJsonObject().add("qty_ship", e.getAsJsonObject().get("qty"));
            }
        }
        return view(o);
    }

    /**
     * Open bookings that customers made for pick-up at this outlet (table kiosk_booking, filled by the
     * kiosk side; a seeded row names the invitation whose outlet it is for, see Outlets.register).
     */
    private JsonElement searchBooking(Call c) {
        JsonObject b = c.obj();
        JsonObject me = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        String no = Store.text(b, "booking_no").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject k : db.where("kiosk_booking", "outlet_id", Store.str(me, "outlet_id"))) {
            if ("open".equals(Store.str(k, "status")) && Store.text(k, "booking_no").toLowerCase().contains(no)) out.add(k.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("Booking", out);
        return data;
    }

    private JsonElement checkoutBooking(Call c) {
        JsonObject b = c.obj();
        JsonObject me = Outlets.outletOf(db, c, Store.str(b, "outlet_id"));
        for (JsonObject k : db.where("kiosk_booking", "outlet_id", Store.str(me, "outlet_id"))) {
            if (Store.same(k, "booking_no", Store.str(b, "booking_no")) && "open".equals(Store.str(k, "status"))) {
                k.addProperty("status", "checked_out");
                k.add("checkout_by", c.user.get("user_id"));
                k.addProperty("checkout_date", Store.now());
                return k.deepCopy();
            }
        }
        throw new Refused("ไม่พบรายการจองรหัส " + Store.text(b, "booking_no") + " ที่รอชำระเงิน");
    }
}
