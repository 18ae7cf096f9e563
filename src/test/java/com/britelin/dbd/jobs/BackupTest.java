/*
 * Drives the app's backup, restore, export, push notification and card settlement features against
 * the test server. sale() creates bills directly through the app's order manager and logic
 * classes. freshInstall() replays a new phone's login-and-restore steps on the same server, so
 * that restores can be checked. Results are checked on screen, in the local SQLite tables, through
 * GetDataToSync, in posted notifications, in the exported zip files and in intents sent outside
 * the app.
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;

import com.britelin.dbd.BussinessLogic.T_Order.T_OrderLogic;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Device;
import com.britelin.dbd.Manager.BackgroundService.NotificationBradcastReceiver;
import com.britelin.dbd.Manager.FileManager;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.GetDataToSync;
import com.britelin.dbd.UI.Page.Activity.MainActivity;
import com.britelin.dbd.UI.Page.Activity.PushNotiActivity;

import net.lingala.zip4j.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * The running application cast to CenterParam, which holds the logged-in user and outlet that
     * sale() and the notification timers read.
     */
    private static CenterParam app() {
        return (CenterParam) RuntimeEnvironment.getApplication();
    }

    /** A bill made through the sale screen's own logic, paid by card in the given batch, and closed if asked. */
    private static String sale(String batchNo, boolean close) throws Exception {
        // CreateBill makes the bill for the current user and outlet. The order id is read from
        // DATA.Order in its JSON reply and reused for the payment row and for CloseBill.
        SQLHelper db = new SQLHelper(app());
        String outlet = app().getOutletInfo().getString("outlet_id");
        JSONObject bill = new T_OrderManager().CreateBill(app().getUserInfo().getString("user_id"), outlet, db);
        String order = bill.getJSONObject("DATA").getJSONObject("Order").getString("order_id");
        // A single card payment of 15.0 is attached in batch batchNo, the batch a later settlement
        // is matched against. Without close the bill stays open, and the settlement test shows
        // settlement refused while a bill is open.
        new T_Order_PaymentManager().insertTOrderPayment(new DB_T_ORDER_PAYMENT(Long.valueOf(outlet), Long.valueOf(order),
                11L, 8L, 1L, 15.0, 0.0, "4111", "SOMCHAI", "", "A1", "T1", "X1", "000001", batchNo, "N1"), db);
        if (close) {
            T_OrderLogic.CloseBill(outlet, order, db.getWritableDatabase());
        }
        return order;
    }

    /** The same user on a new phone: check account, log in, restore the shop, main menu. */
    private static Device freshInstall(Device old, String username) {
        // On a phone that does not know the user, the first login fails. The account check and a
        // second login then open the outlet list, whose first entry is restored before
        // MainActivity is reached.
        Device d = new Device(old.server).start().waitFor(Duration.ofSeconds(4));
        Shop.logIn(d, username, Shop.PASSWORD).click("btnconfirm")
                .click("btn_login_check").waitFor(Duration.ofSeconds(1)).click("btnconfirm");
        Shop.logIn(d, username, Shop.PASSWORD).pick("list_outlet", 0).click("btnconfirm").waitFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, d.activity().getClass());
        return d;
    }

    @Test
    public void itemsBackUpWithTheirPicturesAndComeBackOnAFreshInstall() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        // A backup taken before any item exists must already succeed.
        d.click("สำรองและเรียกคืนข้อมูล").click("สำรองข้อมูลสินค้า").click("btnOK").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("สำรองข้อมูลเรียบร้อย"));
        d.click("btnconfirm").back();

        d.click("จัดการสินค้าในร้าน").click("เพิ่มสินค้าในร้าน").click("imageview_product_item");
        // The camera's answer is a 40 by 40 bitmap under "data", which becomes the new item's
        // picture.
        d.answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        d.click("editText_add_item_catagory").pick("rv_select_data", 0).pick("rv_select_data", 0).pick("rv_select_data", 0)
                .click("editText_add_item_unit").pick("rv_select_data", 0)
                .type("editText_add_item_name", "ขนมชั้น").type("editText_add_item_cost", "10").type("editText_add_item_price", "15")
                .click("switch_add_item_stock").type("edt_add_item_level", "20").type("editText_add_item_min", "2")
                .click("button_additem").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("เพิ่มสินค้าสำเร็จ"));
        // The local picture path is read through the same backup query the app uses.
        String picture = new ItemManager().GetAllItemForBackup(app(), new SQLHelper(app()))
                .getJSONObject("DATA").getJSONArray("m_item").getJSONObject(0).getString("pic_path_local");
        d.click("btnconfirm").back().back();
        // the item's stock row holds a cut quantity, which the backup takes along
        new SQLHelper(app()).getWritableDatabase().execSQL("UPDATE m_item_wh SET on_cut = 2");

        // This second backup must carry the item, its picture and the changed on_cut.
        d.click("สำรองและเรียกคืนข้อมูล").click("สำรองข้อมูลสินค้า").click("btnOK").waitFor(Duration.ofSeconds(3));
        assertTrue(d.screen(), d.screen().contains("สำรองข้อมูลเรียบร้อย"));
        d.click("btnconfirm");

        // getDir names its folder "app_" plus the given name, so the item's path resolves under
        // the app_ folder in dataDir. The new install has removed the file, and the restore must
        // write it back.
        File local = new File(app().getApplicationInfo().dataDir + "/app_" + picture);
        Device fresh = freshInstall(d, "owner1");
        assertFalse(local.exists());
        fresh.click("สำรองและเรียกคืนข้อมูล").click("เรียกคืนข้อมูลสินค้า").click("btnOK").waitFor(Duration.ofSeconds(2));
        assertTrue(fresh.screen(), fresh.screen().contains("เรียกคืนข้อมูลสินค้าสำเร็จ"));
        // itemCount reports the one restored item, and on_cut returns as 2.
        assertEquals(1, new ItemManager().itemCount(new SQLHelper(app()))
                .getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getInt("Count"));
        assertTrue(local.exists());
        try (android.database.Cursor c = new SQLHelper(app()).getReadableDatabase().rawQuery("SELECT on_cut FROM m_item_wh", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2", c.getString(0));
        }
    }

    @Test
    public void salesBackUpUnsentOrAllAndADateRangeComesBackOnAFreshInstall() throws Exception {
        Device d = Shop.open("INVITE-0002", "owner2");
        // Two closed card bills are made in batch 000001. The second one gains a 5.0 part, so it
        // has two payment rows.
        sale("000001", true);
        String second = sale("000001", true);
        // the second bill was paid in two parts
        new T_Order_PaymentManager().insertTOrderPayment(new DB_T_ORDER_PAYMENT(Long.valueOf(app().getOutletInfo().getString("outlet_id")),
                Long.valueOf(second), 11L, 8L, 1L, 5.0, 0.0, "4111", "SOMCHAI", "", "A2", "T1", "X1", "000002", "000001", "N1"), new SQLHelper(app()));
        d.click("สำรองและเรียกคืนข้อมูล").click("สำรองข้อมูลการขาย").click("btnOK").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("สำรองข้อมูลสำเร็จ"));
        // After backing up unsent sales, GetDataToSync with false finds nothing left. A long tap
        // then asks to back up all sales, and that also succeeds.
        assertNull(new GetDataToSync().getData(app(), new SQLHelper(app()), false));
        d.click("btnconfirm").longClick("สำรองข้อมูลการขาย");
        assertTrue(d.screen(), d.screen().contains("คุณต้องการสำรองข้อมูลการขายทั้งหมด"));
        d.click("btnOK").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("สำรองข้อมูลสำเร็จ"));
        d.click("btnconfirm");

        Device fresh = freshInstall(d, "owner2");
        fresh.click("สำรองและเรียกคืนข้อมูล").click("เรียกคืนข้อมูลการขาย").click("button_restore_transaction_viewSaleInfo");
        // Viewing sales with no date range gives the date-range message. Choosing today as both
        // start and end then lists the backed-up bills.
        assertTrue(fresh.screen(), fresh.screen().contains("กรุณาเลือกช่วงวันที่ในการค้นหา"));
        String today = java.time.LocalDate.now().toString();
        fresh.click("btnconfirm").click("editText_restore_transaction_startDate").date("datePicker", today).click("btnOK")
                .click("editText_restore_transaction_endDate").date("datePicker", today).click("btnOK")
                .click("button_restore_transaction_viewSaleInfo").waitFor(Duration.ofSeconds(1));
        assertTrue(fresh.screen(), fresh.screen().contains("เลขที่บิล 000001"));
        // A quantity of 2, one for each bill made above.
        assertEquals("2", ((android.widget.TextView) fresh.find("textView_transaction_restore_QTY")).getText().toString());
        fresh.click("button_restore_transaction_restoreSaleInfo").click("btnOK").waitFor(Duration.ofSeconds(1));
        assertTrue(fresh.screen(), fresh.screen().contains("เรียกคืนข้อมูลการขายสำเร็จ"));
        // Both bills come back, as GetDataToSync with true counts them. The split bill also keeps
        // both of its payment rows.
        assertEquals(2, new GetDataToSync().getData(app(), new SQLHelper(app()), true).length());
        try (android.database.Cursor c = new SQLHelper(app()).getReadableDatabase()
                .rawQuery("SELECT seq FROM t_order_payment WHERE order_id = ? ORDER BY seq", new String[]{second})) {
            assertEquals(2, c.getCount());
        }
        // a picture upload and an item backup (the shop has no item) scheduled together both run to their done notice
        String outlet = app().getOutletInfo().getString("outlet_id");
        // Both jobs are scheduled from receivers before the single wait: the upload with an empty
        // picture list, and the item backup with no item. Each job must post the done text, so two
        // such notifications are expected.
        new NotificationBradcastReceiver().setOnetimeUploadPictureNotificationTimer(app(), ConfigTheme.setDrawerIconDefault(), "อัพโหลดรูปภาพ", "เริ่ม", 5.0, new JSONArray(), true, outlet, app().getUserInfo().getString("user_id"));
        new NotificationBradcastReceiver().setOnetimeBackUpItemNotificationTimer(app(), ConfigTheme.setDrawerIconDefault(), "สำรองสินค้า", "เริ่ม", 10.0, outlet, app().getUserInfo());
        fresh.waitFor(Duration.ofSeconds(2));
        assertEquals(2, fresh.notifications().stream().filter(n -> "ระบบทำงานสำเร็จ".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).count());
    }

    @Test
    public void exportZipsTheDatabaseAndPicturesWithAPassword() throws Exception {
        Device d = Shop.open("INVITE-0003", "owner3");
        d.click("สำรองและเรียกคืนข้อมูล").click("ส่งออกข้อมูล").click("btnOK");
        // Export takes a while, so the screen is polled once a second for up to 30 seconds. The
        // loop stops as soon as the success message shows.
        for (int i = 0; i < 30 && !d.screen().contains("ทำการส่งออกข้อมูลสำเร็จ"); i++) {
            d.waitFor(Duration.ofSeconds(1));
        }
        assertTrue(d.screen(), d.screen().contains("ทำการส่งออกข้อมูลสำเร็จ"));
        // The zip folder is found from the database zip's path. It must hold exactly two archives,
        // each one password-encrypted and not empty.
        File db = new File(new FileManager(app()).getzipDBwithPasswordPath());
        File[] zips = db.getParentFile().listFiles();
        assertEquals(2, zips.length);
        for (File zip : zips) {
            try (ZipFile z = new ZipFile(zip)) {
                assertTrue(zip.getName(), z.isEncrypted());
                assertFalse(z.getFileHeaders().isEmpty());
            }
        }
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensItsScreen() throws Exception {
        // Standard output is captured only while the shop opens. It is restored in finally even if
        // opening throws, so later output is unaffected and the push-key request printed during
        // opening can be checked.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        Device d;
        try {
            d = Shop.open("INVITE-0004", "owner4");
        } finally {
            System.setOut(out);
        }
        // The captured log must show the push-key registration answered with 1.
        assertTrue(seen.toString("UTF-8").contains("POST hq/pushnote/setKey -> 1"));

        // A push whose image lies on the test server, named by the dbd.server property, produces a
        // notification carrying both the text and a picture extra.
        d.push("โปรโมชั่นใหม่", "ลด 10% ทุกรายการ", System.getProperty("dbd.server") + "/files/img/ping_test_dot.png");
        Notification n = d.notifications().get(0);
        assertEquals("ลด 10% ทุกรายการ", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // A second push with no image is tapped by its title and opens PushNotiActivity showing
        // the title and the body.
        d.push("ส่งฟรี", "ส่งฟรีทุกคำสั่งซื้อ", "").waitFor(Duration.ofSeconds(1));
        d.tapNotification("ส่งฟรี");
        assertEquals(PushNotiActivity.class, d.activity().getClass());
        assertTrue(d.screen(), d.screen().contains("ส่งฟรี") && d.screen().contains("ส่งฟรีทุกคำสั่งซื้อ"));
    }

    @Test
    public void settlementOnTheTerminalMarksTheCardPaymentsSettledButNotWithAnOpenBill() throws Exception {
        // The model is set before the shop opens, so the app sees it from its first screen; the
        // Settlement entry tapped below is then present.
        ShadowBuild.setModel("n5");
        Device d = Shop.open("INVITE-0005", "owner5");
        String outlet = app().getOutletInfo().getString("outlet_id");
        // An open bill blocks settlement: the refusal message shows and no intent leaves the app.
        String open = sale("000007", false);
        d.click("Settlement");
        assertTrue(d.screen(), d.screen().contains("ไม่อนุญาตให้ทำการ settlement"));
        assertTrue(d.outside.isEmpty());

        // Once closed, the bill can still be voided. Settlement then sends an intent with action
        // SETTLEMENT, and the terminal's reply for batch 000007 makes voiding no longer allowed.
        T_OrderLogic.CloseBill(outlet, open, new SQLHelper(app()).getWritableDatabase());
        assertTrue(new T_Order_PaymentManager().CanVoidOrder(outlet, open, new SQLHelper(app())));
        d.click("btnconfirm").click("Settlement");
        assertEquals("SETTLEMENT", d.outside.get(0).intent.getStringExtra("action"));
        d.settlement("000007");
        assertTrue(d.screen(), d.screen().contains("ระบบทำการ settlement สำเร็จ"));
        assertFalse(new T_Order_PaymentManager().CanVoidOrder(outlet, open, new SQLHelper(app())));

        // a bill paid in two batches: once the later batch is settled, the bill cannot be voided either
        String split = sale("000008", false);
        // This part is in batch 000009, while sale() put the first part in 000008. Only 000009 is
        // settled, yet CanVoidOrder still turns false.
        new T_Order_PaymentManager().insertTOrderPayment(new DB_T_ORDER_PAYMENT(Long.valueOf(outlet), Long.valueOf(split),
                11L, 8L, 1L, 5.0, 0.0, "4111", "SOMCHAI", "", "A2", "T1", "X2", "000002", "000009", "N1"), new SQLHelper(app()));
        T_OrderLogic.CloseBill(outlet, split, new SQLHelper(app()).getWritableDatabase());
        d.click("btnconfirm").click("Settlement").settlement("000009");
        assertTrue(d.screen(), d.screen().contains("ระบบทำการ settlement สำเร็จ"));
        assertFalse(new T_Order_PaymentManager().CanVoidOrder(outlet, split, new SQLHelper(app())));
    }
}
