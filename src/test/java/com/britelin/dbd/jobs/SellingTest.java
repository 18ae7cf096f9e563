/*
 * Drives the retail sale screen end to end under Robolectric through the Device helper. Each test
 * starts from a shop opened by Shop.open, with one barcode item added through the add-item form by
 * saleScreenWithItem. Tests chain clicks, scans, typing and list picks on Device, then check one
 * of these: the bill total read by sum, the screen dump, printer output, intents sent outside the
 * app, or rows read straight from the app's SQLite database through SQLHelper. The item sells at
 * 10 a unit, so most totals asserted are unit counts times 10. Order within a test matters,
 * because each step acts on whatever screen or dialog the previous step left open.
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.britelin.dbd.Device;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Manager.CenterParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SellingTest {

    /**
     * The first scan of this unknown code, after OK, leads to the add-item form in
     * saleScreenWithItem; later scans put the item on the bill.
     */
    private static final String BARCODE = "1234567890128";

    /** Logged in, on the sale screen, with one item (price 10, stock kept) added through its own form. */
    private static Device saleScreenWithItem(String stock) throws Exception {
        // Uses the shop owner account; the overload below takes a Device already logged in as
        // another user.
        return saleScreenWithItem(Shop.open("INVITE-0001", "owner1"), stock);
    }

    /**
     * The category is chosen by three nested picks in rv_select_data, and the unit by one. The
     * stock switch is turned on before the level and minimum are typed, with the level from the
     * argument and the minimum fixed at 2. The waits let each list dialog load before it is picked
     * from, and confirm then back return to the sale screen.
     */
    private static Device saleScreenWithItem(Device d, String stock) {
        d.click("ขายสินค้า").click("linear_retailsale_box_scanner").scan(BARCODE).click("btnOK").waitFor(Duration.ofSeconds(1))
                .type("editText_add_item_code", "A001").type("editText_add_item_name", "น้ำดื่ม")
                .click("editText_add_item_catagory").waitFor(Duration.ofSeconds(1)).pick("rv_select_data", 1)
                .waitFor(Duration.ofSeconds(1)).pick("rv_select_data", 0).waitFor(Duration.ofSeconds(1)).pick("rv_select_data", 0)
                .click("editText_add_item_unit").waitFor(Duration.ofSeconds(1)).pick("rv_select_data", 0)
                .type("editText_add_item_cost", "7").type("editText_add_item_price", "10")
                .click("switch_add_item_stock").type("edt_add_item_level", stock).type("editText_add_item_min", "2")
                .click("button_additem").waitFor(Duration.ofSeconds(1)).click("btnconfirm").click("back");
        return d;
    }

    /**
     * Returns the displayed bill total as text, formatted with two decimals as the assertions
     * expect.
     */
    private static String sum(Device d) {
        return ((android.widget.TextView) d.find("textView_retailsale_sum")).getText().toString();
    }

    @Test
    public void itemsGoOnTheBillByScanHotkeyAndSearchAndOneIsDeleted() throws Exception {
        // A stock of 20 keeps this test's sales well above the minimum of 2, so no stock dialog
        // breaks into the chain.
        Device d = saleScreenWithItem("20");
        d.click("linear_retailsale_box_scanner").scan(BARCODE);
        // On a fresh shop the first scan opens bill 000001.
        assertEquals("000001", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
        // The increase button raises the count for the next scan to 2, so the bill holds 1 + 2 = 3
        // units, 3 × 10 = 30.00.
        d.click("button_retailsale_increase_item").click("linear_retailsale_box_scanner").scan(BARCODE);
        assertEquals("30.00", sum(d));

        // The hotkey menu is walked down through nested grid levels to reach the item.
        d.click("textView_retailsale_menu").pick("gridview_hotkey_menu", 1).pick("gridview_hotkey_menu", 0)
                .pick("gridview_hotkey_menu", 0).pick("gridview_hotkey_menu", 0);
        d.click("textView_retailsale_etc").click("ค้นหาสินค้า")
                .type("editText_searchitem_textWatch", "น้ำ").click("button_searchitem_search");
        // The search result shows the item's remaining stock, matched as exact text.
        assertTrue(d.screen(), d.screen().contains("คงคลัง 14"));
        // The quantity dialog's add button raises the quantity before OK; the back view and the
        // sell tab return to the bill.
        d.pick("listView_searchitem_showitem", 0).click("button_dialog_additem_qty_addItem").click("button_dialog_additem_qty_ok")
                .click("view_fragment_searchitem_back").click("textView_retailsale_sell");
        // 80.00 is 8 units at 10.
        assertEquals("80.00", sum(d));

        // A long click on the line showing quantity 2, then confirm, deletes that line: 80 − 2 ×
        // 10 = 60.
        d.longClick("จำนวน 2").click("btnOK");
        assertEquals("60.00", sum(d));
    }

    @Test
    public void stockCheckWarnsWhenLowAndRefusesWhenShort() throws Exception {
        // Stock 5 against the minimum of 2 set by the helper.
        Device d = saleScreenWithItem("5");
        // Typing 3 into the count field before the scan sells 3 units. That leaves 5 − 3 = 2,
        // which reaches the minimum, so the low-stock warning appears but the line is still added.
        d.type("editText_retailsale_count_item", "3").click("linear_retailsale_box_scanner").scan(BARCODE);
        assertTrue(d.screen(), d.screen().contains("สินค้า \"น้ำดื่ม\" เหลือน้อย"));
        // After the warning is confirmed the total is 3 × 10 = 30.00.
        assertEquals("30.00", sum(d.click("btnconfirm")));

        // Asking for 5 more with only 2 left is refused, and the total stays at 30.00.
        d.type("editText_retailsale_count_item", "5").click("linear_retailsale_box_scanner").scan(BARCODE);
        assertTrue(d.screen(), d.screen().contains("สินค้า \"น้ำดื่ม\" ไม่พอขาย"));
        assertEquals("30.00", sum(d.click("btnconfirm")));

        // a part payment in cash is deleted; the log does not give the payment's seq as the deleting workstation
        d.click("textView_retailsale_payment").click("เงินสด").type("edt_m_cash", "5").click("btn_payment")
                .click("textView_retailsale_sell").longClick("เงินสด").click("btnOK");
        // Reads the payment delete log straight from the database; try-with-resources closes the
        // cursor.
        try (android.database.Cursor c = new com.britelin.dbd.DBConnect.SQLite.SQLHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT seq, delete_ws_id FROM t_order_payment_delete_log", null)) {
            assertTrue(c.moveToFirst());
            // The first log row's seq and delete_ws_id must differ.
            assertNotEquals(c.getLong(0), c.getLong(1));
        }
    }

    @Test
    public void cashWithChangeClosesTheBillAndPrintsTheReceipt() throws Exception {
        Device d = saleScreenWithItem("20");
        // Pairs a fake printer, so the print dialog lists one device at index 0.
        d.pairPrinter("BT Printer");
        // Two units make 20.00 due, and payment is pressed with no amount entered.
        d.click("button_retailsale_increase_item").click("linear_retailsale_box_scanner").scan(BARCODE)
                .click("textView_retailsale_payment").click("เงินสด").click("btn_payment");
        assertTrue(d.screen(), d.screen().contains("กรุณาระบุจำนวนเงิน"));
        ((CenterParam) RuntimeEnvironment.getApplication()).PaymentPartial = false;
        // With partial payment off on the application object, 15 against 20 due is refused with
        // the not-enough message.
        d.click("btnconfirm").type("edt_m_cash", "15").click("btn_payment");
        assertTrue(d.screen(), d.screen().contains("กรุณาระบุจำนวนรับเงินสดให้พอดีหรือมากกว่ายอดเงิน"));
        ((CenterParam) RuntimeEnvironment.getApplication()).PaymentPartial = true;
        // Even with partial payment on, an empty amount still brings back the amount-required
        // message.
        d.click("btnconfirm").type("edt_m_cash", "").click("btn_payment");
        assertTrue(d.screen(), d.screen().contains("กรุณาระบุจำนวนเงิน"));
        // btn_re_cal clears the amount and each ten-baht button adds 10: 0 + 10 + 10 = 20.00.
        d.click("btnconfirm").click("btn_re_cal").click("btn_ten_baht").click("btn_ten_baht");
        assertEquals("20.00", ((android.widget.TextView) d.find("edt_m_cash")).getText().toString());

        // After another clear, fifty pays 20 due and leaves 50 − 20 = 30 change. The dialog shows
        // it as 30.0 and the receipt as ฿30.00.
        d.click("btn_re_cal").click("btn_fifty_baht").click("btn_payment");
        assertTrue(d.screen(), d.screen().contains("มีเงินทอน 30.0 บาท"));
        // Prints to the first paired printer, and the wait lets printing finish before the checks.
        d.click("btnOK").click("button_choice_dialog_print").pick("listview_dialog_blue", 0)
                .click("button_dialog_bluetooth_ok").waitFor(Duration.ofSeconds(1));
        // "-" in the bill-number view means no bill is open, so the paid bill was closed.
        assertEquals("-", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
        String printed = d.printerText();
        assertTrue(printed, printed.contains("บิลเลขที่ 000001"));
        // The spacing in this receipt line is part of the assertion, so any change to receipt
        // layout breaks it.
        assertTrue(printed, printed.contains("เงินทอน                    ฿30.00"));

        // the printed item is voided on the reopened bill: a reversing row and its void log are written
        d.click("textView_retailsale_etc").click("บิลที่ปิดแล้ว").waitFor(Duration.ofSeconds(1)).pick("listview_ListBill", 0)
                .click("textView_retailsale_sell").longClick("น้ำดื่ม").click("btnOK")
                .type("edt_void_bill", "ลูกค้าเปลี่ยนใจ").click("btn_void_bill");
        // The join keeps only the item row that a void log points to by order_id and v_seq; its
        // qty of -2 reverses the 2 units sold.
        try (android.database.Cursor c = new com.britelin.dbd.DBConnect.SQLite.SQLHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT i.qty FROM t_order_item i JOIN t_order_item_void_log l ON l.order_id = i.order_id AND l.v_seq = i.seq", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(-2.0, c.getDouble(0), 0.001);
        }
    }

    @Test
    public void closedBillsAreSentByTheAlarmAndAllMarkedSent() throws Exception {
        Device d = saleScreenWithItem("20");
        // Keeps the current network info so it can be restored after the first bill is closed
        // offline.
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(null);
        // One unit is paid exactly with one ten-baht press, printing is cancelled, and the wait
        // gives background sending time to run.
        d.click("linear_retailsale_box_scanner").scan(BARCODE)
                .click("textView_retailsale_payment").click("เงินสด").click("btn_ten_baht").click("btn_payment")
                .click("btnOK").click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(2));
        // The network is back before the second bill is closed.
        org.robolectric.Shadows.shadowOf(net).setActiveNetworkInfo(online);
        d.click("linear_retailsale_box_scanner").scan(BARCODE)
                .click("textView_retailsale_payment").click("เงินสด").click("btn_ten_baht").click("btn_payment")
                .click("btnOK").click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(2));
        try (android.database.Cursor c = new com.britelin.dbd.DBConnect.SQLite.SQLHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT order_id, sync_status FROM t_order ORDER BY order_id", null)) {
            // Exactly two orders exist, and every one, including the one closed offline, must end
            // with sync_status "2".
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                assertEquals("bill " + c.getString(0), "2", c.getString(1));
            }
        }
        // bill 3, held, goes up open when a closed bill is reopened and closed; paid and closed, it goes up again
        d.click("linear_retailsale_box_scanner").scan(BARCODE).click("textView_retailsale_etc").click("บิลที่ปิดแล้ว")
                .waitFor(Duration.ofSeconds(1)).pick("listview_ListBill", 0).pick("gridview_bottommenu_listmenu", 3).click("btnOK")
                .click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(2)).click("textView_retailsale_sell").back()
                .click("ขายสินค้า").click("btnOK").click("textView_retailsale_payment").click("เงินสด").click("btn_ten_baht")
                .click("btn_payment").click("btnOK").click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(2)).back();
        // The restore search runs from today to today, so it covers every bill made in this test.
        String today = java.time.LocalDate.now().toString();
        d.click("สำรองและเรียกคืนข้อมูล").click("เรียกคืนข้อมูลการขาย").click("editText_restore_transaction_startDate")
                .date("datePicker", today).click("btnOK").click("editText_restore_transaction_endDate").date("datePicker", today)
                .click("btnOK").click("button_restore_transaction_viewSaleInfo").waitFor(Duration.ofSeconds(1));
        android.widget.ListView sales = (android.widget.ListView) d.find("listview_restore_transaction_saleInfo");
        // Builds the third row's view (index 2) straight from the adapter to read its fields.
        android.view.View held = sales.getAdapter().getView(2, null, sales);
        assertEquals("เลขที่บิล 000003", ((android.widget.TextView) held.findViewById(com.britelin.dbd.R.id.textView_adapter_restoretran_billNo)).getText().toString());
        // The held bill, paid and closed again, lists cash as its payment method.
        assertEquals("วิธีการชำระ เงินสด", ((android.widget.TextView) held.findViewById(com.britelin.dbd.R.id.textView_adapter_restoretran_payment)).getText().toString());
    }

    @Test
    public void heldBillIsReopenedAndSalesStaffSeeAClosedBillReadOnly() throws Exception {
        // Logs in as staff1 with the extra argument 1 and adds the item as the other tests do.
        Device d = saleScreenWithItem(Shop.open("INVITE-0001", "staff1", 1), "20");
        // Back leaves bill 000001 open, so re-entering the sale screen asks whether to open the
        // pending bill.
        d.click("linear_retailsale_box_scanner").scan(BARCODE).back().click("ขายสินค้า");
        assertTrue(d.screen(), d.screen().contains("ต้องการเปิดบิลที่ค้างอยู่หรือไม่?"));
        // After OK, the held-bill list is opened and must show 000001.
        d.click("btnOK").click("textView_retailsale_etc").click("เรียกบิลที่พักไว้").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("000001"));
        d.pick("listview_ListBill", 0);
        // The reopened bill still holds its single unit: 10.00.
        assertEquals("10.00", sum(d));

        // Pays exactly and closes without printing.
        d.click("textView_retailsale_payment").click("เงินสด").click("btn_ten_baht").click("btn_payment")
                .click("btnOK").click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(1));
        d.click("textView_retailsale_etc").click("บิลที่ปิดแล้ว").waitFor(Duration.ofSeconds(1)).pick("listview_ListBill", 0);
        // Opening this user's closed bill first asks whether to view it read-only.
        assertTrue(d.screen(), d.screen().contains("ต้องการเปิดดูบิลอย่างเดียวหรือไม่"));
        d.click("btnOK").waitFor(Duration.ofSeconds(1));
        String screen = d.screen();
        // The screen dump starts with the read-only activity's header and shows both the bill
        // number and the item.
        assertTrue(screen, screen.startsWith("== RetailSaleReadOnly") && screen.contains("000001") && screen.contains("น้ำดื่ม"));
    }

    @Test
    public void aBillIsCancelledWithAReasonAndThePasswordOnly() throws Exception {
        Device d = saleScreenWithItem("20");
        // On an empty bill, bottom-menu entry 4 opens the bill-search dialog, and searching A12
        // leaves the user on the sale activity.
        d.click("textView_retailsale_etc").pick("gridview_bottommenu_listmenu", 4).type("editText_dialog_searchbill_NumberBill", "A12")
                .click("button_dialog_searchbill_OK");
        assertTrue(d.screen(), d.screen().startsWith("== RetailSaleActivity"));
        d.click("textView_retailsale_etc");
        // With one item on the bill, the same entry 4 asks instead whether to cancel every item.
        d.click("linear_retailsale_box_scanner").scan(BARCODE).click("textView_retailsale_etc").pick("gridview_bottommenu_listmenu", 4);
        assertTrue(d.screen(), d.screen().contains("คุณต้องการยกเลิกรายการสินค้าทั้งหมด ใช่หรือไม่?"));
        // A reason is required, then a password; a wrong one is tried first.
        d.click("btnOK").type("edt_void_bill", "ลูกค้าเปลี่ยนใจ").click("btn_void_bill")
                .type("editText_dialog_gsb_traceno", "wrong").click("button_gsb_submit");
        // A wrong password aborts the cancel with a message and leaves the bill at 10.00.
        assertTrue(d.screen(), d.screen().contains("รหัสผ่านไม่ถูกต้อง กรุณาทำรายการยกเลิกรายการขายใหม่"));
        assertEquals("10.00", sum(d.click("btnconfirm")));

        // Repeats the cancel with the shop's real password.
        d.pick("gridview_bottommenu_listmenu", 4).click("btnOK").type("edt_void_bill", "ลูกค้าเปลี่ยนใจ")
                .click("btn_void_bill").type("editText_dialog_gsb_traceno", Shop.PASSWORD).click("button_gsb_submit");
        // The cancelled bill is closed, and its single order row is stored with status "5".
        assertEquals(d.screen(), "-", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
        try (android.database.Cursor c = new com.britelin.dbd.DBConnect.SQLite.SQLHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT status FROM t_order", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("5", c.getString(0));
        }
    }

    @Test
    public void twoCTwoPStaysUnpaidAndTheIdCardPaysWithThePinAndASignedSlip() throws Exception {
        Device d = saleScreenWithItem("20");
        d.pairPrinter("BT Printer");
        // The online credit card method's pay button does not complete a payment.
        d.click("linear_retailsale_box_scanner").scan(BARCODE)
                .click("textView_retailsale_payment").click("บัตรเครดิตออนไลน์").click("btn_credit_payment");
        assertTrue(d.screen(), d.screen().contains("รายการยังไม่ถูกชำระ"));
        // The unpaid attempt leaves the total at 10.00.
        assertEquals("10.00", sum(d.click("btnconfirm")));

        // ID card payment takes Shop.ID_CARD, then a PIN.
        d.click("textView_retailsale_payment").click("บัตรประชาชน")
                .type("editText_TextView_detail_paytype", Shop.ID_CARD).click("btn_payment_idcard")
                .type("edt_pin", "1234").click("btnOK");
        // Both 1234 and 0000 are refused as PINs.
        assertTrue(d.screen(), d.screen().contains("รหัส PIN ไม่ถูกต้อง"));
        d.click("btnconfirm").type("edt_pin", "0000").click("btnOK");
        assertTrue(d.screen(), d.screen().contains("รหัส PIN ไม่ถูกต้อง"));
        // Only Shop.PASSWORD is accepted as the PIN here, and acceptance prints a slip to the
        // first printer.
        d.click("btnconfirm").type("edt_pin", Shop.PASSWORD).click("btnOK")
                .pick("listview_dialog_blue", 0).click("button_dialog_bluetooth_ok").waitFor(Duration.ofSeconds(1));
        // 0.00 left to pay means the ID card covered the full 10.
        assertEquals("0.00", sum(d));
        String printed = d.printerText();
        // The slip names the payment type and carries a signature mark.
        assertTrue(printed, printed.contains("บัตรประชาชน") && printed.contains("SIGN X"));
        assertTrue(d.screen(), d.screen().contains("ต้องการปิดบิลหรือไม่?"));
        // OK on the close question, then declining to print, closes the bill.
        d.click("btnOK").click("button_choice_dialog_cancelprint");
        assertEquals("-", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
    }

    @Test
    public void theCardTerminalPays() throws Exception {
        Device d = saleScreenWithItem("20");
        d.click("linear_retailsale_box_scanner").scan(BARCODE);
        // This model name sends credit card payment to an external terminal app, whose result
        // Device.answerCard feeds back.
        org.robolectric.shadows.ShadowBuild.setModel("N5");
        // A CANCEL answer from the terminal leaves the bill unpaid.
        d.click("textView_retailsale_payment").click("บัตรเครดิต").click("btn_credit_payment").answerCard("CANCEL");
        assertTrue(d.screen(), d.screen().contains("รายการยังไม่ถูกชำระ"));
        assertEquals("10.00", sum(d.click("btnconfirm")));
        d.click("textView_retailsale_payment").click("บัตรเครดิต").click("btn_credit_payment");
        // The first outgoing intent targets the terminal app's action and carries the shown bill
        // number as out_trade_no.
        assertEquals("cn.nexgo.inbas.SplashActivity", d.outside.get(0).intent.getAction());
        assertEquals(((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString(),
                d.outside.get(0).intent.getStringExtra("out_trade_no"));
        // An OK answer pays the whole 10, leaving 0.00.
        d.answerCard("OK");
        assertEquals("0.00", sum(d));
        assertTrue(d.screen(), d.screen().contains("ต้องการปิดบิลหรือไม่?"));
        // The stored payment row has type "11" and amount 10.
        try (android.database.Cursor c = new com.britelin.dbd.DBConnect.SQLite.SQLHelper(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT py_type, amount FROM t_order_payment", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("11", c.getString(0));
            assertEquals(10.0, c.getDouble(1), 0.001);
        }
        // the paid bill is closed from the bottom menu on the n5 too
        d.click("btnCancel").click("textView_retailsale_etc").pick("gridview_bottommenu_listmenu", 3).click("btnOK");
        // After btnCancel declines the close question, bottom-menu entry 3 closes the bill.
        assertEquals(d.screen(), "-", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
        // and by OK on the question after the terminal pays (the camera scan is for other models)
        org.robolectric.shadows.ShadowBuild.setModel("");
        // The model is cleared only for the scan and set again before paying, so the terminal path
        // is used for payment.
        d.click("linear_retailsale_box_scanner").scan(BARCODE);
        org.robolectric.shadows.ShadowBuild.setModel("N5");
        // This time OK on the close question closes the bill directly.
        d.click("textView_retailsale_payment").click("บัตรเครดิต").click("btn_credit_payment").answerCard("OK").click("btnOK");
        assertEquals(d.screen(), "-", ((android.widget.TextView) d.find("textView_retailsale_billNo")).getText().toString());
    }

    @Test
    public void aCatalogItemAndAKioskBookingGoOnABillWithTheCustomersShippingAndTheBookingIsCheckedOut() throws Exception {
        Device d = saleScreenWithItem("20");
        // OnlineTest creates another outlet and publishes an item there at 30.
        String[] seller = OnlineTest.otherOutlet("INVITE-0002", "seller2");
        OnlineTest.putOnline(seller, "ข้าวหอม", "8850000000101", 30);
        // Hotkey 2 opens the online catalog; adding the first item to the cart puts 30.00 on the
        // bill.
        d.click("textView_retailsale_menu").pick("gridview_hotkey_menu", 2).waitFor(Duration.ofSeconds(1))
                .pick("rvCatalogOnline", 0).waitFor(Duration.ofSeconds(1)).click("imageAddToCart").click("shoppingCart").waitFor(Duration.ofSeconds(1));
        assertEquals("30.00", sum(d));
        // Hotkey 3 lists kiosk bookings; paying for the first one raises the total to 90.00, so
        // the booking adds 60.
        d.click("textView_retailsale_menu").pick("gridview_hotkey_menu", 3).waitFor(Duration.ofSeconds(1))
                .pick("listView_searchitem_showitem", 0).waitFor(Duration.ofSeconds(1)).click("linearView_kioskdetail_payment");
        assertEquals("90.00", sum(d));

        // Entering the customer's shipping details on the catalog line shows the name and surname
        // joined by one space.
        d.click("llCatalogOnlineBox").waitFor(Duration.ofSeconds(1)).click("btnconfirm")
                .type("editTextShipmentName", "สมศรี").type("editTextShipmentLastName", "มีสุข")
                .type("editTextShipmentAddress", "1 ถนนราชดำเนิน").type("editTextShipmentPhone", "0898765432").click("orderDetailSuccess");
        assertEquals("สมศรี มีสุข", ((android.widget.TextView) d.find("textViewDetailOrderOnline")).getText().toString());
        // Shipping details leave the total unchanged.
        assertEquals("90.00", sum(d));
        // Pays the 90 exactly and closes without printing.
        d.click("textView_retailsale_payment").click("เงินสด").type("edt_m_cash", "90").click("btn_payment")
                .click("btnOK").click("button_choice_dialog_cancelprint").waitFor(Duration.ofSeconds(1));
        d.click("textView_retailsale_menu").pick("gridview_hotkey_menu", 3).waitFor(Duration.ofSeconds(1));
        // After checkout the kiosk list dump reports two rows.
        assertTrue(d.screen(), d.screen().contains("[listView_searchitem_showitem] list of 2"));

        // the restock cart shows a line whose item has no picture
        d.back().back().click("สั่งสินค้าเข้าร้าน").pick("grid_additem_menu", 0).waitFor(Duration.ofSeconds(2)).click("textView_Catalog")
                .waitFor(Duration.ofSeconds(1)).click("ขนมเปียะ").waitFor(Duration.ofSeconds(1)).click("buttonplus")
                .click("img_item_addtocart").waitFor(Duration.ofSeconds(1)).click("textView_Cart").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("[textView_product_cart_name] ขนมเปียะ"));
        // minus on it, after the user emptied its quantity field, takes one off
        d.type("editTextcount", "").click("buttonminus").waitFor(Duration.ofSeconds(1));
        // The cart total read after minus on the emptied quantity field is 80.00.
        assertEquals("80.00", ((android.widget.TextView) d.find("tv_total_price_result")).getText().toString());
    }
}
