/*
 * Checks the day-statistics and order-booking report screens, and what they print, after kiosk
 * booking sales are written straight into the app's SQLite tables. sellBooking() writes a paid,
 * closed bill through the same managers the sale screen uses, while supplier() and supplierShips()
 * add the supplier on the device's server and act as the supplier's own app. print() returns only
 * the printer output produced by one print, and has() checks screen or printer text against
 * regular expressions. With the defaults of 30 a piece to the customer and a cost of 20, most of
 * the expected totals below are multiples of these two prices.
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Device;
import com.britelin.dbd.Manager.SQlite.OrderBookingManager;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Model.AddItemOSModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Statistics of a day (menu 208) and order booking (menu 210), after sales of kiosk bookings. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** A user of the seeded supplier outlet (900, its snacks online for bookings), on the device's back office. */
    private static void supplier(Device d) {
        // Adds user 900 and its link to outlet 900 on the device's server, matching the shop id
        // 900 that sellBooking() uses by default.
        d.server.add("z_user", "{\"user_id\":900,\"username\":\"sri\"}");
        d.server.add("z_user_outlet", "{\"user_id\":900,\"outlet_id\":900}");
    }

    /** The supplier's own app: it takes the sale order and ships it with a tracking number. */
    private static void supplierShips(Device d, int saleOrderId) throws Exception {
        // Logs in on the device's server as user 900, so the calls below carry that user's token.
        String token = d.server.logIn(900);
        String order = "{\"outlet_id\":900,\"e_order_id\":" + saleOrderId + "}";
        // The order is confirmed before delivery is confirmed with a tracking barcode, the same
        // order as in the seller's own screens.
        supplierCalls(token, "sp/order/SPConfirmOrder", order);
        supplierCalls(token, "sp/order/SPConfirmDelivery", "{\"OrderInfo\":" + order + ",\"BarcodeList\":[\"EF123456789TH\"]}");
    }

    private static void supplierCalls(String token, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dbd.server") + "/Pro/POSOnlineService/" + path).openConnection();
        // Sets POST explicitly; writing the body would also switch the connection to POST.
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Checks the raw reply text for an ErrorCode of 1 instead of parsing JSON, so that field
        // must be written with no spaces around the colon.
        assertTrue(reply, reply.contains("\"ErrorCode\":1"));
    }

    /**
     * A customer's kiosk booking of qty snacks (seeded for the shop of INVITE-0001), paid in cash at
     * the counter: what the sale screen's kiosk page (AddItemOS), cash payment and close bill write.
     */
    private static void sellBooking(Device d, String bookingNo, int qty) throws Exception {
        // Defaults the sale to shop 900 at 30 a piece.
        sellBooking(d, bookingNo, qty, 900L, 30.0);
    }

    /** As above, for the supplier shopId (its shop name as the seeded supplier's), at price a piece. */
    private static void sellBooking(Device d, String bookingNo, int qty, long shopId, double price) throws Exception {
        // The outlet and user are read from the app's current info, so a test can change the
        // outlet info beforehand to record the sale under another outlet.
        CenterParam app = (CenterParam) d.activity().getApplication();
        SQLHelper db = new SQLHelper(d.activity());
        String outlet = app.getOutletInfo().getString("outlet_id");
        long user = app.getUserInfo().getLong("user_id");
        AddItemOSModel m = new AddItemOSModel();
        m.outlet_id = Long.valueOf(outlet);
        m.user_id = user;
        m.ws_id = 1L;
        m.order_ref_doc_no = bookingNo;
        m.ref_book_no = bookingNo;
        m.outlet_item_id = m.outlet_id;
        m.item_id = 1L;
        m.item_name = "ขนมเปียะ";
        // Customer price and cost are per piece: with qty 2 the bill is 2 × 30 = 60, and 2 × 20 =
        // 40 is owed to the supplier.
        m.qty = (double) qty;
        m.price = price;
        m.cost = 20.0;
        m.os_shop_id = shopId;
        m.os_shop_name = "ร้านขนมแม่ศรี";
        m.ref_doc_id = 900L;
        m.ref_doc_no = "QO000900";
        // AddItemOS returns the new order info, which is stored on the app before the order_id is
        // read from its DATA.Order object.
        app.setOrderInfo(TakeOrderManager.I().AddItemOS(d.activity(), db, m));
        String order = app.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id");
        // Records one payment of the full amount, price × qty, before recalculation, so the bill
        // is fully paid when it is closed.
        new T_Order_PaymentManager().insertTOrderPayment(new DB_T_ORDER_PAYMENT(m.outlet_id, Long.valueOf(order), 1L, 1L, 1L,
                price * qty, 0.0, "", "", "", "", "", "", "", "", ""), db);
        // Recalculation runs after the payment insert so that the order info passed to CloseBill
        // includes that payment.
        app.setOrderInfo(new RecalculationManager().Recalculation(new DB_T_ORDER(outlet, order, user), String.valueOf(user), db));
        JSONObject closed = new T_OrderManager().CloseBill(app, db, d.activity(), d.activity());
        // CloseBill must return ERRORCODE 1, or the sale was not recorded.
        assertEquals(closed.toString(), 1, closed.getInt("ERRORCODE"));
        d.waitFor(Duration.ofSeconds(1));
    }

    /** Prints the open report on the paired printer, as the user does: print, pick the printer, OK. */
    private static String print(Device d, String button) {
        // Remembers how much printer output existed before this print, so only the new output is
        // returned even after earlier prints.
        int from = d.printed.length();
        d.click(button).waitFor(Duration.ofSeconds(1));
        d.pick("listview_dialog_blue", 0).click("button_dialog_bluetooth_ok").waitFor(Duration.ofSeconds(1));
        d.click("btnOK").waitFor(Duration.ofSeconds(1));
        return d.printed.substring(from);
    }

    private static void has(String text, String... parts) {
        for (String p : parts) {
            // Each part is a regular expression matched anywhere in the text, with (?s) so that .
            // also crosses line breaks; callers escape ] and parentheses for that reason.
            assertTrue(text, text.matches("(?s).*" + p + ".*"));
        }
    }

    @Test
    public void dayStatisticsShowBillsPaymentsAndItemsAndPrintWhatTheyShow() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1").pairPrinter("BT-PRINTER");
        supplier(d);
        sellBooking(d, "BK0001", 2);
        d.click("สถิติการขาย").waitFor(Duration.ofSeconds(1));
        // One booking of 2 pieces at 30 gives one bill of 60.00, all of it cash.
        has(d.screen(), "จำนวนบิล 1", "รวม 60.00", "บัตรเครดิต 0.00", "เงินสด 60.00", "จำนวน 0 ชิ้น");

        d.click("สรุปการขาย").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "หมายเลขบิล : 000001", "tv_amt\\] 60.00", "tv_sum_amt\\] 60.00");
        // The printed summary must list bill 000001 at 60.00 and the same 60.00 total that the
        // screen shows.
        has(print(d, "tv_icon_print"), "รายงานสรุปการขาย", "000001 +60.00", "รวมรายได้ 60.00");
        d.click("หมายเลขบิล : 000001").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "ReportOrderItem", "ขนมเปียะ", "จำนวน 2", "tv_total_amt\\] 60.00");
        d.back().back();

        d.click("สรุปการขายประเภทรับชำระ").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "tv_cash_total\\] 60.00", "tv_credit_total\\] 0.00", "tv_sum_amt\\] 60.00");
        has(print(d, "tv_icon_print"), "บัตรเครดิต +0.00", "เงินสด +60.00", "รวมรายการรับชำระ 60.00");
        d.click("tv_cash_total").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "PaymentTypeDetailFragment", "หมายเลขบิล : 000001", "tv_sum_amt\\] 60.00");
        d.back().back();

        // booking items carry no stock feature, so nothing is counted out of stock
        d.click("สรุปการตัดสินค้า").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "FragmentStockItemByDay", "listview_ListItem\\] list of 0");
        has(print(d, "tv_icon_print"), "รายงานสรุปการตัดสินค้าประจำวัน", "รายการสินค้า +จำนวน");
    }

    @Test
    public void bookingsArePaidToTheSupplierReceivedAndSummed() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1").pairPrinter("BT-PRINTER");
        supplier(d);
        // the owner's other outlet sold a booking of the same supplier on this phone
        CenterParam app = (CenterParam) d.activity().getApplication();
        JSONObject here = app.getOutletInfo();
        // A second outlet id, one above the current one, receives a sale of its own; the outlet
        // info is restored right after, so the next two sales belong to this outlet.
        int other = here.getInt("outlet_id") + 1;
        app.setOutletInfo(new JSONObject(here.toString()).put("outlet_id", other));
        sellBooking(d, "BK0003", 1);
        app.setOutletInfo(here);
        sellBooking(d, "BK0001", 2);
        sellBooking(d, "BK0003", 1);
        d.click("สรุปการสั่งจอง").click("รายการรอชำระเงิน").waitFor(Duration.ofSeconds(1));
        // The amount waiting for the supplier is summed at cost: 2 × 20 + 1 × 20 = 60.00 for this
        // outlet's two bookings.
        has(d.screen(), "ร้านขนมแม่ศรี", "textViewPrice\\] 60.00");
        d.click("ร้านขนมแม่ศรี").waitFor(Duration.ofSeconds(1));
        d.click("textView_payment_header").waitFor(Duration.ofSeconds(1)).click("บัตรเครดิตออนไลน์ (2C2P)").waitFor(Duration.ofSeconds(1));
        d.click("buttonPayment").waitFor(Duration.ofSeconds(1));
        // Choosing the online card payment and not completing it must leave the bookings unpaid.
        has(d.screen(), "รายการยังไม่ถูกชำระ");
        d.click("btnconfirm");
        d.click("textView_payment_header").waitFor(Duration.ofSeconds(1)).click("เก็บเงินปลายทาง").waitFor(Duration.ofSeconds(1));
        d.click("buttonPayment").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "ชำระเงินสำเร็จ");
        d.click("btnconfirm").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "ไม่มีรายการ");
        // The other outlet's single booking still groups to 1 × 20, so paying here did not touch
        // it.
        has(new OrderBookingManager().OrderBookingGroupbySP(other, "", new SQLHelper(d.activity())).toString(), "\"total_amount\":\"20");
        d.back();

        supplierShips(d, 1);
        // one order per booking: the other one still waits for the supplier
        has(d.click("สถานะสินค้า").waitFor(Duration.ofSeconds(1)).screen(), "listView_waitingconfirmfullfill\\] list of 1");
        d.click("รอตรวจรับสินค้า").waitFor(Duration.ofSeconds(1));
        d.pick("listview_waititemfullfill", 0).waitFor(Duration.ofSeconds(1));
        // The received order lists 2 pieces at 40.00, the cost of the first booking.
        has(d.screen(), "DetailFullfillmentFragment", "ผู้จัดจำหน่าย : ร้านขนมแม่ศรี", "x2", "40.00");
        d.click("checkBox_fragment_fullfillment").click("btnOK").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "ตรวจสอบและยอมรับสินค้าเรียบร้อย");
        d.click("btnconfirm").waitFor(Duration.ofSeconds(1)).back();
        d.click("สถานะสินค้า").waitFor(Duration.ofSeconds(1)).click("ได้รับสินค้าแล้ว").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "listView_getitemfullfill\\] list of 1", "เลขที่จอง: PO");
        d.back();

        d.click("สรุปรายได้").waitFor(Duration.ofSeconds(1));
        // The revenue summary counts the 2 bookings and sums customer prices, 60 + 30 = 90.00.
        has(d.screen(), "สรุปรายได้จากการสั่งจอง", "tv_left\\] 2", "tv_right\\] 90.00");
        d.pick("listview_ListItem_Showitem", 0).waitFor(Duration.ofSeconds(1));
        // Takes the booking number from the screen text, so the printed line can be matched
        // against it.
        String docNo = d.screen().replaceAll("(?s).*เลขที่สั่งจอง : (\\d+).*", "$1");
        has(d.screen(), "tv_amt\\] 60.00", "tv_sum_amt\\] 90.00");
        has(print(d, "tv_icon_print"), "รายงานสรุปการสั่งจอง", docNo + " +30.00", "รวมรายได้จากการสั่งจอง 90.00");
        d.pick("listview_ListItem", 0).waitFor(Duration.ofSeconds(1));
        // The settlement shown is 2 × (30 − 20) = 20.00.
        has(d.screen(), "RevenueOrderInfoFragment", "ราคาลูกค้า \\(ต่อชิ้น\\) 30.00", "ราคาร้านค้า \\(ต่อชิ้น\\) 20.00",
                "textViewTotalSummaryResult\\] 60.00", "textViewSettlementResult\\] 20.00");
    }

    @Test
    public void bookingsOfTwoSuppliersWithTheSameShopNameWaitForPaymentApart() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        supplier(d);
        sellBooking(d, "BK0001", 2);
        sellBooking(d, "BK0003", 1, 901L, 30.0);
        d.click("สรุปการสั่งจอง").click("รายการรอชำระเงิน").waitFor(Duration.ofSeconds(1));
        // Two suppliers that share a shop name still get separate waiting rows, 2 × 20 = 40.00 and
        // 1 × 20 = 20.00, because they have different shop ids.
        has(d.screen(), "rv_list_fullfillment\\] list of 2", "textViewPrice\\] 40.00", "textViewPrice\\] 20.00");
    }

    @Test
    public void aBookingsPricePerPieceKeepsItsSatang() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        sellBooking(d, "BK0001", 2, 900L, 12.5);
        d.click("สรุปการสั่งจอง").click("สรุปรายได้").waitFor(Duration.ofSeconds(1));
        d.pick("listview_ListItem_Showitem", 0).waitFor(Duration.ofSeconds(1)).pick("listview_ListItem", 0).waitFor(Duration.ofSeconds(1));
        // At 12.5 a piece the per-piece price keeps its .50, and 2 × 12.5 = 25.00.
        has(d.screen(), "RevenueOrderInfoFragment", "ราคาลูกค้า \\(ต่อชิ้น\\) 12.50", "textViewTotalSummaryResult\\] 25.00");
    }

    /** Picks a date in the calendar dialog of the screen on top. */
    private static Device pickDate(Device d, int year, int month, int day) {
        d.click("imgCalendar");
        ((DatePicker) d.find("datePicker")).updateDate(year, month, day);
        return d.click("btnOK");
    }

    @Test
    public void dayStripDaysOfThePreviousMonthAndCalendarDatesAreQueriedAsShown() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        d.click("สถิติการขาย").waitFor(Duration.ofSeconds(1));
        pickDate(d, 2025, 0, 2);
        // The strip shows seven days ending at the picked day; picking day 2 shows the last five
        // days of the previous month in the first five slots.
        has(d.screen(), "dayNum1\\] 27", "dayNum5\\] 31", "dayNum6\\] 1", "dayNum7\\] 2");
        d.click("dayNum1").click("สรุปการขาย").waitFor(Duration.ofSeconds(1));
        // The date in the result is shown with the Buddhist-era year, 543 above the picked year,
        // and the previous month's day is queried as shown on the strip.
        has(d.screen(), "tv_date_result\\] 27-ธ.ค.-2567");
        d.back().click("dayNum6").click("สรุปการขาย").waitFor(Duration.ofSeconds(1));
        has(d.screen(), "tv_date_result\\] 1-ม.ค.-2568");
        d.back().back();

        d.click("สรุปการสั่งจอง").click("สรุปรายได้").waitFor(Duration.ofSeconds(1));
        pickDate(d, 2025, 2, 3);
        // Picking day 3 of month index 2 fills the first four slots with the previous month's days
        // 25 to 28, so day 1 lands in slot 5.
        has(d.screen(), "dayNum1\\] 25", "dayNum4\\] 28", "dayNum5\\] 1");
        d.click("dayNum1").pick("listview_ListItem_Showitem", 0).waitFor(Duration.ofSeconds(1));
        has(d.screen(), "tv_date_result\\] 25-ก.พ.-2568");
    }
}
