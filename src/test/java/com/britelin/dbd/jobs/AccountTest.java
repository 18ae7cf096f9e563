/*
 * Drives the app on Robolectric through its account flows: first start, sign-up with an invitation
 * code, opening a shop, logging in on a new phone, password reset, database and app updates, and
 * fingerprint login. Each test builds a Device, often through the Shop helpers, taps views by id
 * or label, and reads back the screen text. It also checks the app's SQLite data through one() and
 * its preferences through SharedPrefer. A Device built on another Device's server shares that
 * server's accounts and records, and the fresh-install test relies on this. The four-second waits
 * after start give the splash screen time to hand over to the login page.
 */
package com.britelin.dbd.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;

import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Device;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Manager.SharedPrefer;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;
import com.britelin.dbd.UI.Page.Activity.MainActivity;
import com.britelin.dbd.UI.Page.Activity.OutletActivity;
import com.britelin.dbd.UI.Page.Activity.SplashScreenActivity;
import com.google.android.gms.location.places.ui.PlacePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Robolectric gives each test its own application, so every test below begins from a first start
 * of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The running test's application; one() and the SharedPrefer checks read its database and
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns column 0 of the first row as text, so a count(*) comes back as a string such as "1".
     * It is meant for count(*) and single-row queries, which yield at least one row. A new
     * SQLHelper is opened on each call, and try-with-resources closes the cursor.
     */
    private String one(String sql, String... args) {
        try (Cursor c = new SQLHelper(app).getReadableDatabase().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndPicturesOnce() throws Exception {
        Device d = new Device().start();
        assertEquals(SplashScreenActivity.class, d.activity().getClass());
        // Four seconds let the splash screen finish and move on to LoginActivity, which the next
        // line checks.
        d.waitFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, d.activity().getClass());
        // Three signs of the first-start copy: the hasDatabase preference, a bundled picture in
        // the private folder that getDir("item") returns, and db_version at code 1.
        assertTrue(SharedPrefer.getBoolean(app, "hasDatabase"));
        assertTrue(new File(app.getDir("item", Context.MODE_PRIVATE), "1000059.jpg").isFile());
        assertEquals("1", one("SELECT version_code FROM db_version"));

        // After sign-up, a second start must land on the login page without the sign-up prompt
        // text. It must also leave exactly one z_user row for owner1.
        Shop.signUpUser(d, "INVITE-0001", "owner1");
        d.start().waitFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertFalse(d.screen(), d.screen().contains("สมัครใช้งาน?"));
        assertEquals("1", one("SELECT count(*) FROM z_user WHERE username = ?", "owner1"));
    }

    @Test
    public void signUpOpenShopAndLogInShowsTheGroupsMenus() throws Exception {
        // Shop.open ends on MainActivity, whose screen must show the shop's name together with the
        // sale and backup menus.
        Device d = Shop.open("INVITE-0001", "owner1");
        assertEquals(MainActivity.class, d.activity().getClass());
        String screen = d.screen();
        assertTrue(screen, screen.contains("ร้าน owner1"));
        assertTrue(screen, screen.contains("ขายสินค้า"));
        assertTrue(screen, screen.contains("สำรองและเรียกคืนข้อมูล"));
    }

    @Test
    public void signUpRefusesAWrongInvitationAndAnEmptyField() throws Exception {
        Device d = new Device().start().waitFor(Duration.ofSeconds(4));
        // Sign-up is first tried with an empty username. After that message is closed, the
        // remaining fields are filled, but confirming still ends on the password-check message and
        // writes no owner2 row.
        Shop.signUpUser(d, "INVITE-0002", "").click("btnconfirm").type("edt_username", "owner2")
                .type("edt_email", "owner2@example.com").type("edt_re_password", "PASS1234").click("btn_mconfirm");
        assertTrue(d.screen(), d.screen().contains("ตรวจสอบรหัสผ่านอีกครั้ง !"));
        assertEquals("0", one("SELECT count(*) FROM z_user WHERE username = ?", "owner2"));

        // An invitation code the server does not know is refused in the dialog, and the app stays
        // on LoginActivity.
        d.click("btnconfirm").back().click("textView_login_register")
                .type("editText_dialog_token_outlet", "INVITE-9999").click("button_dialog_token_outlet_OK");
        assertTrue(d.screen(), d.screen().contains("รหัสเปิดร้านค้าไม่ถูกต้อง"));
        assertEquals(LoginActivity.class, d.activity().getClass());

        // With a valid code, sign-up reaches OutletActivity. Opening the shop with the terms box
        // ticked but no ID card number then shows the ID-card message.
        Shop.signUpUser(d.click("btnconfirm"), "INVITE-0002", "owner2");
        assertEquals(OutletActivity.class, d.activity().getClass());
        d.click("tv_open_shop").click("checkBox_register_outlet_accept").click("button_register_outlet_open_shop");
        assertTrue(d.screen(), d.screen().contains("กรุณาตรวจสอบ หมายเลขบัตรประชาชน"));

        // a location that is no number opens the map with no start point
        d.click("btnconfirm").type("editText_register_outlet_location", "บ้าน,ร้าน").click("buttonPlace");
        assertEquals(PlacePickerActivity.class, d.activity().getClass());
    }

    @Test
    public void openShopAsksForThePhoneStatePermissionAndOpensOnceItIsGranted() throws Exception {
        Device d = Shop.signUpUser(new Device().start().waitFor(Duration.ofSeconds(4)), "INVITE-0001", "owner1");
        // Denying READ_PHONE_STATE before the open-shop tap makes the app request the permission
        // rather than open the shop.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // no confirmation shows: the phone asks for the permission instead
        assertThrows(IllegalArgumentException.class, () -> Shop.openShop(d, "ร้าน owner1"));
        // The activity's last recorded permission request must name READ_PHONE_STATE first; the
        // screen dump serves as the failure message.
        ShadowActivity.PermissionsRequest asked = shadowOf(d.activity()).getLastRequestedPermission();
        assertTrue(d.screen(), asked != null && asked.requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE));

        // Once the permission is granted, tapping open-shop again goes through: its confirmation
        // is closed and owner1 can log in to MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        d.click("button_register_outlet_open_shop").waitFor(Duration.ofSeconds(1)).click("btnconfirm");
        Shop.logIn(d, "owner1", Shop.PASSWORD);
        assertEquals(MainActivity.class, d.activity().getClass());
    }

    @Test
    public void freshInstallRestoresTheAccountAndTheOutletFromTheServer() throws Exception {
        // the owner is in a group the app does not ship: the server defines it with three menus
        Device first = new Device().start().waitFor(Duration.ofSeconds(4));
        // Group 3, its three menu rows (101, 201, 300) and one permission exist only on the
        // server. The count of 3 checked near the end therefore shows that the restore brought
        // them down.
        first.server.add("z_user_grp", "{\"ug_id\": 3, \"ug_name\": \"ผู้จัดการ\", \"ug_name1\": \"\", \"ug_name2\": \"\","
                + " \"ug_name3\": \"\", \"ug_name4\": \"\", \"ug_name5\": \"\", \"remark\": \"\", \"inactive\": 0, \"create_by\": 1,"
                + " \"create_date\": \"2020-01-01 00:00:00\", \"edit_by\": 1, \"edit_date\": \"2020-01-01 00:00:00\"}");
        for (int menu : new int[]{101, 201, 300}) {
            first.server.add("z_user_grp_menu", "{\"ug_id\": 3, \"menu_id\": " + menu + ", \"pbit\": 1, \"inactive\": 0}");
        }
        first.server.add("z_user_grp_perm", "{\"ug_id\": 3, \"perm_id\": 10000, \"pbit\": 1, \"inactive\": 0}");
        // On the first phone owner1 signs up, opens the shop and logs in. The second Device shares
        // that server but keeps its own local data.
        Shop.logIn(Shop.openShop(Shop.signUpUser(first, "INVITE-0001", "owner1", 2), "ร้าน owner1"), "owner1", Shop.PASSWORD);
        Device d = new Device(first.server).start().waitFor(Duration.ofSeconds(4));

        // The new phone does not yet know owner1, so the first login is refused. The account check
        // then reports that login may go ahead, and a wrong password is still refused after it.
        Shop.logIn(d, "owner1", Shop.PASSWORD);
        assertTrue(d.screen(), d.screen().contains("ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง"));
        d.click("btnconfirm").click("btn_login_check").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("สามารถล็อคอินเข้าใช้งานได้ทันที"));

        d.click("btnconfirm").type("edt_login_password", "wrong999").click("btn_login_login");
        assertTrue(d.screen(), d.screen().contains("ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง"));

        d.click("btnconfirm");
        // The correct password now opens the restore-outlet page, which asks for an outlet.
        // Picking the first one restores it, and confirming reaches MainActivity with the shop
        // name and both menus.
        Shop.logIn(d, "owner1", Shop.PASSWORD);
        assertTrue(d.screen(), d.screen().contains("RestoreOutletFragment"));
        assertTrue(d.screen(), d.screen().contains("[tv_restore_outlet] เรียกคืนข้อมูลร้านค้า\n  [tv_description1] กรุณาเลือกร้านค้า"));
        d.pick("list_outlet", 0).waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("เรียกคืนข้อมูลร้านค้า ร้าน owner1 สำเร็จ"));
        d.click("btnconfirm").waitFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(d.screen(), d.screen().contains("ร้าน owner1"));
        // Three rows for group 3, one for each menu id given to the server.
        assertEquals("3", one("SELECT count(*) FROM z_user_grp_menu WHERE ug_id = 3"));
        assertTrue(d.screen(), d.screen().contains("ขายสินค้า"));
        assertTrue(d.screen(), d.screen().contains("สำรองและเรียกคืนข้อมูล"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeTheServerSent() throws Exception {
        Device d = new Device().start().waitFor(Duration.ofSeconds(4));
        Shop.openShop(Shop.signUpUser(d, "INVITE-0001", "owner1"), "ร้าน owner1");
        // Asking for a code by the owner's email shows the sent message. The test server's debug
        // endpoint then returns the code stored for user_id 1.
        d.click("textView_login_forgot_pwd").type("editText_request", "owner1@example.com")
                .click("button_resetpass_send_code").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("ระบบได้ส่งรหัสยืนยันไปยังอีเมลของคุณแล้ว"));

        String reply = new String(new URL("http://127.0.0.1:" + d.server.port() + "/debug/resetcode?user_id=1")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The regex keeps only the digits after "reset_code":" in the JSON reply. If the field
        // were missing, replaceAll would return the whole reply and the code entry would be
        // refused.
        String code = reply.replaceAll(".*\"reset_code\":\"(\\d+)\".*", "$1");
        // The code is entered, then the same new password twice, and the success message follows.
        d.click("btnconfirm").type("editText_resetpass_getcode", code)
                .click("button_resetpassword_submit").waitFor(Duration.ofSeconds(1))
                .type("edt_new_password", "newpass99").type("edt_confirm_pwd", "newpass99")
                .click("btn_forgot_pwd_confirm").waitFor(Duration.ofSeconds(1));
        assertTrue(d.screen(), d.screen().contains("แก้ไขรหัสผ่านเรียบร้อย"));

        d.click("btnconfirm");
        assertEquals(LoginActivity.class, d.activity().getClass());
        // Back on the login page, the old Shop.PASSWORD is refused and the new password reaches
        // MainActivity.
        Shop.logIn(d, "owner1", Shop.PASSWORD);
        assertTrue(d.screen(), d.screen().contains("ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง"));
        Shop.logIn(d.click("btnconfirm"), "owner1", "newpass99");
        assertEquals(MainActivity.class, d.activity().getClass());
    }

    @Test
    public void updateCheckRunsTheServersQueriesAndOffersTheNewApp() throws Exception {
        Device d = new Device().start().waitFor(Duration.ofSeconds(4));
        // The db_update at version 2 carries a query that copies each m_payment py_id into
        // m_payment_wsp with wsp_id 9. The app only sees it on the next start.
        d.server.add("db_update", "{\"version_code\": 2, \"version_name\": \"1.1\", \"update_type\": 0,"
                + " \"upd_alert_msg\": \"มีฐานข้อมูลใหม่\", \"desc\": \"ปรับปรุงฐานข้อมูล\","
                + " \"query\": \"INSERT INTO m_payment_wsp (py_id, wsp_id) SELECT py_id, 9 FROM m_payment\"}");
        d.start().waitFor(Duration.ofSeconds(4));
        assertTrue(d.screen(), d.screen().contains("มีฐานข้อมูลใหม่"));
        // Confirming the alert runs the query and records version name 1.1. The count of rows with
        // wsp_id 9 shows that the query ran on the local database.
        d.click("btnOK").waitFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertEquals("1.1", one("SELECT version_name FROM db_version"));
        assertEquals("6", one("SELECT count(*) FROM m_payment_wsp WHERE wsp_id = 9"));

        // The app_version at code 12 makes the next start offer the new app. Confirming starts an
        // outside intent with the Android package-archive type, whose data path ends with the
        // record's dl_link.
        d.server.add("app_version", "{\"version_code\": 12, \"version_name\": \"1.0.11\", \"update_type\": 0,"
                + " \"dl_link\": \"Updater/SHOHUAY_1.0.11.apk\", \"upd_alert_msg\": \"มีแอปพลิเคชันเวอร์ชันใหม่\","
                + " \"desc\": \"กรุณาอัพเดทแอปพลิเคชัน\"}");
        d.start().waitFor(Duration.ofSeconds(4));
        assertTrue(d.screen(), d.screen().contains("มีแอปพลิเคชันเวอร์ชันใหม่"));
        d.click("btnOK").waitFor(Duration.ofSeconds(1));
        assertEquals("application/vnd.android.package-archive", d.outside.get(0).intent.getType());
        assertTrue(d.outside.get(0).intent.getData().getPath().endsWith("/Updater/SHOHUAY_1.0.11.apk"));
    }

    @Test
    public void fingerprintLogsInTheUserWhoTurnedTouchIdOn() throws Exception {
        // The fingerprint sensor shadow is taken before the app starts. Its authenticationSucceeds
        // call later reports a successful touch to the login screen.
        ShadowFingerprintManager sensor = Device.sensor();
        Device d = Shop.open("INVITE-0001", "owner1");
        // Turning the Touch ID switch on stores TouchIDInfo as "1", and btnCancel is tapped
        // afterwards.
        d.menu().click("Touch ID").click("switch_fingerprint").click("btnCancel");
        assertEquals("1", SharedPrefer.getString(app, "TouchIDInfo"));

        // After a restart the login page shows. A successful fingerprint then logs owner1 in to
        // MainActivity without a typed password.
        d.start().waitFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, d.activity().getClass());
        sensor.authenticationSucceeds();
        d.waitFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(d.screen(), d.screen().contains("ร้าน owner1"));
    }
}
