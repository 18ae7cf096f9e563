/*
 * Drives the app's online-selling screens end to end against the server named by the system
 * property dbd.server: items are put online, priced per sales channel, ordered by another outlet,
 * confirmed, shipped and received. The static helpers play the other side of each exchange by
 * calling the back-office JSON service directly, with call() as the single transport that fails
 * the test on any ErrorCode other than 1. logIn() yields the {token, outlet_id} pair that
 * putOnline(), order() and ship() take, so a helper's outlet must be logged in or signed up before
 * it acts. The tests mix those server calls with clicks on the Device so that data made off-screen
 * is then checked on-screen.
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britelin.dbd.Device;
import com.britelin.dbd.R;
import com.britelin.dbd.Shop;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    /** A picture file in the app's cache, as the gallery hands it over. */
    static File picture() throws Exception {
        // The file name is fixed, so each call overwrites the same cache file with a fresh 20×20
        // PNG at quality 100 before the gallery step reads it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rice.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A back-office call as an outlet's app sends it, with that user's token. */
    static JSONObject call(String path, String token, String body) throws Exception {
        // Every path is joined to the server base and the POSOnlineService prefix, so callers pass
        // only the relative route plus any query string.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dbd.server") + "/Pro/POSOnlineService/" + path).openConnection();
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Login and sign-up calls pass a null token because no Authorization header exists yet at
        // that point.
        if (token != null) c.setRequestProperty("Authorization", token);
        // With a body the request becomes a POST, since HttpURLConnection switches from GET once
        // output is enabled and written; without one it stays a GET, as the outlet list query in
        // logIn() needs.
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read from the input stream, which throws on an HTTP error status before any
        // JSON is parsed.
        JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // The whole reply is the assertion message, so a rejected call shows the server's own
        // error body in the test failure.
        assertEquals(reply.toString(), 1, reply.getInt("ErrorCode"));
        return reply;
    }

    /** A user's token and outlet: {token, outlet_id}. */
    static String[] logIn(String username) throws Exception {
        // The login Data object carries both the AutenKey used as the token and the user_id needed
        // for the outlet lookup.
        JSONObject login = call("pos/user/login", null, "{\"user_name\":\"" + username + "\",\"password\":\"" + Shop.PASSWORD + "\"}").getJSONObject("Data");
        String token = login.getString("AutenKey");
        // Only the first outlet in OutletList is used, so a user tied to several outlets always
        // acts for the one listed first.
        JSONObject outlet = call("pos/outlet/getAll?user_id=" + login.get("user_id"), token, null).getJSONObject("Data").getJSONArray("OutletList").getJSONObject(0);
        // Index 0 is the token and index 1 the outlet id; every helper below reads the pair in
        // that order.
        return new String[]{token, outlet.getString("outlet_id")};
    }

    /** A second outlet signed up on the same server with its invitation, as its own app would. */
    static String[] otherOutlet(String invitation, String username) throws Exception {
        // The invitation key is activated first, then reused for user sign-up and outlet
        // registration, because each of these three calls carries the same regis_key.
        call("pos/outlet/activatedKey", null, "{\"regis_key\":\"" + invitation + "\"}");
        JSONObject user = call("pos/register/Register", null, "{\"regis_key\":\"" + invitation + "\",\"username\":\"" + username
                + "\",\"password\":\"" + Shop.PASSWORD + "\",\"ug_id\":1,\"first_name\":\"สมหญิง\",\"last_name\":\"ใจงาม\",\"wsp_id\":5}")
                .getJSONObject("Data").getJSONArray("z_user").getJSONObject(0);
        // The outlet is registered for the user_id that the preceding Register call returned, so
        // the two calls cannot be swapped.
        call("pos/outlet/register", null, "{\"user_id\":" + user.get("user_id") + ",\"regis_key\":\"" + invitation + "\",\"outlet_name\":\"ร้าน "
                + username + "\",\"wsp_id\":5,\"province_id\":10,\"border_id\":1001,\"district_id\":100101,\"postcode\":\"10200\",\"addr_no\":\"9\","
                + "\"tel\":\"021234567\",\"lg\":[{\"lg_doc_id\":1,\"lg_doc_name\":\"ไปรษณีย์ไทย\"}]}");
        // Ends with a normal login, so the new outlet is returned in the same {token, outlet_id}
        // shape as logIn().
        return logIn(username);
    }

    /** Puts an item online for the outlet (hq/item/add), as its online item screen saves it. */
    static void putOnline(String[] outlet, String name, String barcode, double price) throws Exception {
        // Defaults the category code to 111.
        putOnline(outlet, name, barcode, price, 111);
    }

    static void putOnline(String[] outlet, String name, String barcode, double price, int isg) throws Exception {
        // The three category levels are derived from one code by integer division: 111 gives ic_id
        // 1, ig_id 11, isg_id 111, and 211 gives 2, 21, 211. The picture path is built from the
        // barcode, so each item gets its own image path.
        call("hq/item/add", outlet[0], "{\"outlet_id\":" + outlet[1] + ",\"doc_type\":\"200120\",\"items\":[{\"item_name\":\"" + name
                + "\",\"item_desc\":\"" + name + "\",\"barcode\":\"" + barcode + "\",\"sale_price\":" + price
                + ",\"unit_id\":1,\"unit_name\":\"ชิ้น\",\"ic_id\":" + isg / 100 + ",\"ig_id\":" + isg / 10 + ",\"isg_id\":" + isg + ",\"delivery_day\":3,\"is_base_unit\":true,"
                + "\"pics\":[{\"content_id\":1,\"content_path\":\"item/" + barcode + ".png\"}]}]}");
    }

    /** Row n of the online item form, where a user types into that row's own fields. */
    static View row(Device d, int n) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so n must
        // be a row currently bound in the list.
        return ((RecyclerView) d.find("rv_additemonlinelist")).findViewHolderForAdapterPosition(n).itemView;
    }

    static void type(Device d, View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
        // Settling after setText lets the row's text listeners run before the next step reads or
        // clicks anything.
        d.settle();
    }

    @Test
    public void addAnOnlineItemWithTwoUnitsAndAPictureThenFindItByCategory() throws Exception {
        Device d = Shop.open("INVITE-0001", "seller1");
        // Builds row 0 with two gallery pictures, a scanned barcode, a unit, a three-level
        // category, a price and a delivery day, then adds a second row at position 1.
        d.click("ลงทะเบียนสินค้าออนไลน์").click("เพิ่มรายการสินค้า")
                .click("img_product").click("gallery").picture(picture()).waitFor(Duration.ofSeconds(1))
                .click("img_product").click("gallery").picture(picture()).waitFor(Duration.ofSeconds(1))
                .type("edt_product_name", "ข้าวหอม").type("edt_product_detail", "ข้าวหอมมะลิ 1 กก.")
                .click("btn_scan_barcode").scan("8850000000101")
                .click("editText_item_unit").waitFor(Duration.ofSeconds(1)).click("ชิ้น")
                .click("edt_item_group").waitFor(Duration.ofSeconds(1)).click("อาหาร").waitFor(Duration.ofSeconds(1))
                .click("ขนม").waitFor(Duration.ofSeconds(1)).click("ขนมไทย").waitFor(Duration.ofSeconds(1))
                .type("edt_pirce", "30").type("edt_trans_day", "3").click("btn_add_item");
        // The second row is edited through its own views, because Device lookups by id would reach
        // row 0's fields first.
        View box = row(d, 1);
        type(d, box, R.id.edt_product_name, "ข้าวหอม ลัง");
        type(d, box, R.id.edt_product_detail, "ข้าวหอมมะลิ 10 กก.");
        box.findViewById(R.id.editText_item_unit).performClick();
        d.waitFor(Duration.ofSeconds(1)).click("กล่อง");
        // The row is fetched again after each picker dialog instead of reusing the earlier view,
        // so the following steps act on whatever view now holds position 1.
        box = row(d, 1);
        box.findViewById(R.id.edt_item_group).performClick();
        d.waitFor(Duration.ofSeconds(1)).click("อาหาร").waitFor(Duration.ofSeconds(1))
                .click("ขนม").waitFor(Duration.ofSeconds(1)).click("ขนมไทย").waitFor(Duration.ofSeconds(1));
        box = row(d, 1);
        type(d, box, R.id.edt_baseunit_qty, "10");
        type(d, box, R.id.edt_pirce, "280");
        d.type("edt_trans_day#2", "3");
        row(d, 1).findViewById(R.id.btn_scan_barcode).performClick();
        d.settle().scan("8850000000118");
        // After the second row's barcode scan, the screen must still show row 0's barcode, the
        // base-unit quantity of 10 and a delete button.
        assertTrue(d.screen(), d.screen().contains("[edt_product_barcode] field \"8850000000101\"")
                && d.screen().contains("[edt_baseunit_qty] field \"10\"") && d.screen().contains("[btn_delete_item]"));
        row(d, 1).findViewById(R.id.img_product).performClick();
        d.settle().click("gallery").picture(picture()).waitFor(Duration.ofSeconds(1));
        // Row 1 gets one picture here, so the two rows end up with two pictures and one picture.
        d.click("vSummitItem").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("บันทึกสำเร็จ"));

        d.click("btnconfirm").click("รายการสินค้า").waitFor(Duration.ofSeconds(1));
        String list = d.screen();
        // Both rows appear in the list with their own prices, 280 for the 10-piece unit and 30 for
        // the single piece.
        assertTrue(list, list.contains("ข้าวหอม ลัง") && list.contains("฿ 280") && list.contains("฿ 30"));
        d.click("btnitemtype").waitFor(Duration.ofSeconds(1)).click("เครื่องดื่ม").waitFor(Duration.ofSeconds(1))
                .click("น้ำดื่ม").waitFor(Duration.ofSeconds(1)).click("น้ำเปล่า").waitFor(Duration.ofSeconds(1));
        // Filtering by the drinks category path must show none of the items, since both were saved
        // under the snack path.
        assertTrue(d.screen(), d.screen().contains("[rvitemonline] list of 0"));
        d.click("btnitemtype").waitFor(Duration.ofSeconds(1)).click("อาหาร").waitFor(Duration.ofSeconds(1))
                .click("ขนม").waitFor(Duration.ofSeconds(1)).click("ขนมไทย").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("[rvitemonline] list of 2"));
        d.click("imageViewEdit").waitFor(Duration.ofSeconds(1));
        // The edit screen is expected to show one picture list of 3 entries and one of 2, and the
        // typed quantity 10 comes back from the server as 10.0.
        assertTrue(d.screen(), d.screen().contains("[rv_imgs_online_item] list of 3") && d.screen().contains("[rv_imgs_online_item] list of 2")
                && d.screen().contains("[edt_baseunit_qty] field \"10.0\""));
    }

    @Test
    public void theListPagesByTenAndKeepsItsCategoryOnTheNextPage() throws Exception {
        Device d = Shop.open("INVITE-0001", "seller1");
        String[] seller = logIn("seller1");
        for (int i = 10; i < 21; i++) {
            // Adds 11 snack items, i from 10 to 20, with barcodes ending in i and price i; the
            // drink below uses code 211, making 12 items in total.
            putOnline(seller, "ขนม " + i, "88500000001" + i, i);
        }
        putOnline(seller, "น้ำดื่ม", "8850000000200", 7, 211);
        d.click("ลงทะเบียนสินค้าออนไลน์").click("รายการสินค้า").waitFor(Duration.ofSeconds(1));
        RecyclerView list = (RecyclerView) d.find("rvitemonline");
        // Scrolling to the last row makes the list load its next page; the count of 12 proves both
        // pages, of ten and of two, arrived.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.waitFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        d.click("btnitemtype").waitFor(Duration.ofSeconds(1)).click("อาหาร").waitFor(Duration.ofSeconds(1))
                .click("ขนม").waitFor(Duration.ofSeconds(1)).click("ขนมไทย").waitFor(Duration.ofSeconds(1));
        // Scrolling back to the top and down again after the category filter makes the filtered
        // list page too; 11 rows means the drink was excluded on every page.
        list.scrollToPosition(0);
        d.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.waitFor(Duration.ofSeconds(1));
        assertEquals(11, list.getAdapter().getItemCount());
        // The search runs inside the chosen category, so a term that matches only the drink finds
        // nothing.
        d.type("editTextSearch", "น้ำ").click("buttonSearch").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("[rvitemonline] list of 0"));
    }

    @Test
    public void priceTiersPerSalesChannel() throws Exception {
        Device d = Shop.open("INVITE-0001", "seller1");
        putOnline(logIn("seller1"), "น้ำพริกเผา", "8850000000125", 45);
        d.click("ลงทะเบียนสินค้าออนไลน์").click("กำหนดราคาขาย").waitFor(Duration.ofSeconds(1))
                .type("text_itemname_online_item_policy_price", "น้ำพริก").click("button_search2").waitFor(Duration.ofSeconds(1));
        d.click("น้ำพริกเผา").waitFor(Duration.ofSeconds(1));
        // The first tier starts at 2, which the screen must reject, because a first tier has to
        // start at 1.
        d.click("ขายส่งให้ร้านค้า").waitFor(Duration.ofSeconds(1))
                .click("button_add_online_item_save").type("text_numstart", "2").type("text_numend", "9")
                .type("text_itemprice", "40").click("button_list_add");
        assertTrue(d.screen(), d.screen().contains("กรุณากรอกจำนวนเริ่มต้นเท่ากับ 1"));
        // The second tier starts at 9, the same as the previous tier's end of 9, and is rejected;
        // it must start above that end.
        d.click("btnconfirm").type("text_numstart", "1").click("button_list_add")
                .click("button_add_online_item_save").type("text_numstart", "9").type("text_itemprice", "35").click("button_list_add");
        assertTrue(d.screen(), d.screen().contains("กรุณากรอกจำนวนเริ่มต้นมากกว่าจำนวนสิ้นสุดก่อนหน้า"));
        // A last tier with no end is refused on save until the dialog is confirmed and the save is
        // confirmed again.
        d.click("btnconfirm").type("text_numstart", "10").click("button_list_add")
                .click("button_add_online_item_save");
        assertTrue(d.screen(), d.screen().contains("กรุณากรอกจำนวนสิ้นสุด ดัวล่าสุดใหม่อีกครั้ง"));
        d.click("btnconfirm").click("button_confirm_online_item_save");
        // Once accepted, the last tier's open end is stored as 999999999, giving tiers of 1–9 at
        // 40 and 10 upward at 35.
        assertTrue(d.screen(), d.screen().contains("จำนวน 1 - 9 ราคา  40.0 จำนวน 10 - 999999999 ราคา  35.0"));
        // On this channel each tier has a shop price and a customer price; 40 against a shop price
        // of 50 is rejected, because the customer price must be at least the shop price.
        d.click("รับสั่งจองผ่านร้านค้า").waitFor(Duration.ofSeconds(1)).click("button_add_online_item_save")
                .type("text_numstart", "1").type("text_itemcost", "50").type("text_itemprice", "40").click("button_list_add");
        assertTrue(d.screen(), d.screen().contains("ราคาลูกค้าต้องมีค่ามากกว่าหรือเท่ากันกับราคาร้านค้า"));
        d.click("btnconfirm").type("text_itemprice", "55").click("button_list_add").click("button_confirm_online_item_save");
        assertTrue(d.screen(), d.screen().contains("จำนวน 1 ราคาร้านค้า 50.0 ราคาลูกค้า  55.0"));
        d.click("button_confirm_online_item_sale_chanels").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("บันทึกข้อมูลสำเร็จ"));
        // Reopens the item after saving both channels and adds a tier starting at 5, then picks
        // entry 1 of the list; the start field must still read 5 afterwards.
        d.click("btnconfirm").click("น้ำพริกเผา").waitFor(Duration.ofSeconds(1)).click("รับสั่งจองผ่านร้านค้า").waitFor(Duration.ofSeconds(1))
                .click("button_add_online_item_save").type("text_numstart", "5").type("text_itemprice", "60").click("button_list_add")
                .pick("list_online_item_save_index_04", 1);
        assertTrue(d.screen(), d.screen().contains("[text_numstart] field \"5\""));
    }

    /** The buyer's cart takes the seller's item and is paid cash on delivery (sp/ShopCart/Add, CreatePayment, ConfirmPayment). */
    static void order(String[] buyer, String[] seller, int qty) throws Exception {
        // Orders the first item from the seller's getQOItem list, so the seller should have
        // exactly the one item meant to be bought.
        JSONObject q = call("hq/item/getQOItem", seller[0], "{\"outlet_id\":" + seller[1] + "}").getJSONArray("Data").getJSONObject(0);
        call("sp/ShopCart/Add", buyer[0], "{\"outlet_id\":" + buyer[1] + ",\"doc_type\":\"100120\",\"qo_doc_id\":" + q.get("doc_id")
                + ",\"item_id\":" + q.get("item_id") + ",\"qty\":" + qty + "}");
        // CreatePayment with py_type 10 returns the ref_no that ConfirmPayment needs, so the cart
        // add, payment creation and confirmation must run in this order.
        String ref = call("hq/order/CreatePayment", buyer[0], "{\"outlet_id\":" + buyer[1] + ",\"doc_type\":100120,\"py_id\":1,\"py_type\":10,"
                + "\"user_address\":{\"name\":\"สมหญิง ใจงาม\",\"address\":\"9\",\"postcode\":\"10200\",\"tel\":\"021234567\",\"mobile\":\"\","
                + "\"province_entity\":{\"value_id\":10,\"value_name\":\"กรุงเทพมหานคร\"},\"border_entity\":{\"value_id\":1001,\"value_name\":\"เขตพระนคร\"},"
                + "\"district_entity\":{\"value_id\":100101,\"value_name\":\"พระบรมมหาราชวัง\"}}}")
                .getJSONObject("Data").getString("ref_no");
        call("hq/order/ConfirmPayment", buyer[0], "{\"outlet_id\":" + buyer[1] + ",\"ref_no\":\"" + ref + "\"}");
    }

    /** The seller confirms its new order and ships it with a tracking number, as its order screens do. */
    static void ship(String[] seller) throws Exception {
        // Takes the first of up to ten orders with order_status 2, so the seller should have a
        // single new order when this runs.
        JSONObject o = call("hq/order/saleOrderList", seller[0], "{\"user_id\":0,\"outlet_id\":" + seller[1] + ",\"order_status\":2,\"doc_type\":300120,\"start_item\":0,\"end_item\":10}")
                .getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(0);
        // The same order info goes first to SPConfirmOrder and then, wrapped with the tracking
        // barcode, to SPConfirmDelivery; delivery comes second.
        String info = "{\"e_order_id\":" + o.get("e_order_id") + ",\"outlet_id\":" + seller[1] + ",\"doc_type\":300120}";
        call("sp/order/SPConfirmOrder", seller[0], info);
        call("sp/order/SPConfirmDelivery", seller[0], "{\"OrderInfo\":" + info + ",\"BarcodeList\":[\"EE123456789TH\"]}");
    }

    @Test
    public void confirmAnOnlineOrderAndShipItWithATrackingNumber() throws Exception {
        Device d = Shop.open("INVITE-0001", "seller1");
        String[] seller = logIn("seller1");
        putOnline(seller, "น้ำพริกเผา", "8850000000125", 12.5);
        order(otherOutlet("INVITE-0002", "buyer2"), seller, 3);
        d.click("จัดการคำสั่งซื้อออนไลน์").click("คำสั่งซื้อออนไลน์").waitFor(Duration.ofSeconds(1))
                .click("SO26").waitFor(Duration.ofSeconds(1));
        String info = d.screen();
        // The order line is expected to show a quantity of 3 at 12.50 and a total of 37.50, that
        // is 3 × 12.50.
        assertTrue(info, info.contains("น้ำพริกเผา") && info.contains("x 3") && info.contains("฿ 12.50") && info.contains("฿ 37.50"));
        d.click("btnconfirm_online_order").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("ยืนยันคำสั่งซื้อเรียบร้อยแล้ว"));
        d.click("btnconfirm").waitFor(Duration.ofSeconds(1));
        // Once confirmed, the order leaves the new-orders list, which is then empty.
        assertTrue(d.screen(), d.screen().contains("[rv_order] list of 0"));

        d.click("bac_order").click("สถานะการจัดส่งสินค้า").waitFor(Duration.ofSeconds(1))
                .click("รอจัดส่ง").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("฿ 12.50") && d.screen().contains("฿ 37.50"));
        // Confirming with no tracking number must show the prompt asking for one.
        d.click("btnconfirm_addtrack");
        assertTrue(d.screen(), d.screen().contains("กรุณาระบุหมายเลขพัสดุ"));
        d.click("btnconfirm").type("input_track", "ee123456789th").click("btnconfirm_addtrack").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("ยืนยันการจัดส่งเรียบร้อยแล้ว"));
        d.click("btnconfirm").click("back").click("สถานะการจัดส่งสินค้า").waitFor(Duration.ofSeconds(1))
                .click("จัดส่งแล้ว").waitFor(Duration.ofSeconds(1));
        // The number was typed in lower case, but the shipped list is expected to show it in upper
        // case.
        assertTrue(d.screen(), d.screen().contains("EE123456789TH"));
    }

    @Test
    public void restockFromAnotherOutletsCatalogPayCashOnDeliveryAndConfirmDelivery() throws Exception {
        // The device belongs to buyer1, while the seller is a second outlet signed up through the
        // server, with one item in category 111 at 45 and one in 211 at 60.
        Device d = Shop.open("INVITE-0001", "buyer1");
        String[] seller = otherOutlet("INVITE-0002", "seller2");
        putOnline(seller, "น้ำพริกเผา", "8850000000125", 45);
        putOnline(seller, "น้ำมะพร้าว", "8850000000132", 60, 211);
        d.click("สั่งสินค้าเข้าร้าน").pick("grid_additem_menu", 0).waitFor(Duration.ofSeconds(2))
                .click("textView_Catalog").waitFor(Duration.ofSeconds(1));
        // Opening an item and coming back must leave the catalog with the same number of entries
        // as before.
        int shown = ((RecyclerView) d.find("gridview_menu")).getAdapter().getItemCount();
        d.pick("gridview_menu", 0).waitFor(Duration.ofSeconds(1)).click("back").waitFor(Duration.ofSeconds(1));
        assertEquals(shown, ((RecyclerView) d.find("gridview_menu")).getAdapter().getItemCount());
        assertTrue(d.pick("gridview_menu", 0).waitFor(Duration.ofSeconds(1)).back().screen().contains("[tv_title_refil] แคตตาล็อก"));
        d.click("tabNewProduct").waitFor(Duration.ofSeconds(1));
        // The new-products tab shows each item's price as a range; a single price of 60 shows as
        // 60.00 - 60.00.
        assertTrue(d.screen(), d.screen().contains("฿ 60.00 - 60.00"));
        d.type("editText_catalog_search", "มะพร้าว").click("button_search").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("น้ำมะพร้าว") && !d.screen().contains("น้ำพริกเผา"));
        d.type("editText_catalog_search", "").click("tabCategory").waitFor(Duration.ofSeconds(1))
                .click("อาหาร").waitFor(Duration.ofSeconds(1)).click("ขนม").waitFor(Duration.ofSeconds(1))
                .click("ขนมไทย").waitFor(Duration.ofSeconds(1));
        // Browsing the snack category path shows only the item put online under code 111.
        assertTrue(d.screen(), d.screen().contains("น้ำพริกเผา") && !d.screen().contains("น้ำมะพร้าว"));
        d.click("tabTopSale").waitFor(Duration.ofSeconds(1)).find("view_tab_TopSale");
        d.click("น้ำพริกเผา").waitFor(Duration.ofSeconds(1))
                .click("buttonplus").click("img_item_addtocart").waitFor(Duration.ofSeconds(1));
        // One press of the plus button before adding to the cart makes the cart count 2.
        assertEquals("2", ((TextView) d.find("textView_Cart_count")).getText().toString());
        d.click("textView_Cart").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("ร้าน seller2") && d.screen().contains("140.00"));

        d.click("buttonPay").waitFor(Duration.ofSeconds(1));
        RecyclerView confirm = (RecyclerView) d.find("rv_confirmCart");
        confirm.scrollToPosition(confirm.getAdapter().getItemCount() - 1);
        // The confirm list is scrolled to its last row so that the payment header is laid out and
        // can be clicked.
        d.settle().click("textView_payment_header").waitFor(Duration.ofSeconds(1))
                .click("ชำระผ่าน GSB Payment Gateway").waitFor(Duration.ofSeconds(1))
                .click("buttonPay").waitFor(Duration.ofSeconds(1)).back();
        assertTrue(d.screen(), d.screen().contains("รายการยังไม่ถูกชำระ"));
        d.click("btnconfirm").click("textView_payment_header").waitFor(Duration.ofSeconds(1))
                .click("เก็บเงินปลายทาง").waitFor(Duration.ofSeconds(1))
                .click("buttonPay").waitFor(Duration.ofSeconds(1)).click("btnconfirm").waitFor(Duration.ofSeconds(1));
        // Paying cash on delivery empties the cart.
        assertTrue(d.screen(), d.screen().contains("ไม่มีสินค้าในตะกร้า"));

        // The seller confirms and ships through the server, so the buyer's history now has an
        // order waiting to be received.
        ship(seller);
        d.click("textView_Payment").waitFor(Duration.ofSeconds(1)).click("รอตรวจรับสินค้า").waitFor(Duration.ofSeconds(1));
        RecyclerView history = (RecyclerView) d.find("rv_shoppingCart_history");
        // The history list is scrolled to its last row so that the receive action of the newest
        // order can be reached.
        history.scrollToPosition(history.getAdapter().getItemCount() - 1);
        d.settle().click("รอตรวจสอบและยอมรับสินค้า").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("ตรวจสอบและยอมรับสินค้าเรียบร้อย"));
        d.click("btnconfirm").click("ได้รับสินค้าแล้ว").waitFor(Duration.ofSeconds(1));
        // The received list is expected to show the item with quantity 2.
        assertTrue(d.screen(), d.screen().contains("น้ำพริกเผา") && d.screen().contains("X 2"));
    }
}
