/*
 * Walks the member, shop-profile, user-profile and settings screens under Robolectric through
 * Device, with each test opening its own shop under a different invite code and user through
 * Shop.open. assertShows checks the screen dump for each expected text, and local reads a single
 * value from the app's SQLite database, so a test can compare what a screen shows with what was
 * stored. photo writes a small PNG for the picture pickers to return, and edcPassword fills the
 * terminal password dialog, whose field has no id.
 */
package com.britelin.dbd.jobs;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Device;
import com.britelin.dbd.R;
import com.britelin.dbd.Shop;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;
import com.britelin.dbd.UI.Page.Activity.MainActivity;
import com.britelin.dbd.UI.Page.Activity.MemberListActivity;
import com.britelin.dbd.UI.Page.Activity.SettingAppActivity;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    /**
     * Fails at the first missing text, and the failure message includes the whole screen dump.
     */
    private static void assertShows(Device d, String... texts) {
        String screen = d.screen();
        for (String t : texts) {
            assertTrue(t + " in\n" + screen, screen.contains(t));
        }
    }

    /**
     * Returns column 0 of the first row; callers pass queries that select one value.
     */
    private static String local(String sql) {
        try (Cursor c = new SQLHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Member bank page: a 12-digit ID card is refused, a valid one with a bank picked is taken. */
    private static Device bank(Device d, String card) {
        // Picks the bank by its visible name in the list, then submits with bt_accep.
        d.click("txt_bookbank_code").type("txt_bookbank_name", "มานี มีนา").type("txt_id_card_no", card)
                .type("txt_bookbank_code", "9876543210").click("txt_bank_name").click("ธนาคารกสิกรไทย");
        return d.click("bt_accep");
    }

    @Test
    public void communityMemberIsAddedListedViewedEditedAndDeleted() throws Exception {
        Device d = Shop.open("INVITE-0001", "owner1");
        // Submitting the empty form after agreeing asks for a name first.
        d.click("สมาชิก").click("เพิ่มสมาชิกชุมชน").click("ck_agree").click("bt_accep");
        assertShows(d, "กรุณาระบุชื่อ");
        d.click("btnconfirm").type("txt_fname", "มานี").type("txt_lname", "มีนา").click("tv_icon_female")
                .click("txt_birthday").click("btnOK").type("txt_age", "56").type("txt_addr", "5 หมู่ 2")
                .type("txt_phone", "0891112222");
        // A 12-digit card number is refused with the ID card check message.
        bank(d, "110170023070");
        assertShows(d, "กรุณาตรวจสอบหมายเลขบัตรประชาชน");
        // A valid card is accepted, and a second bt_accep press is needed before the save message
        // appears.
        d.click("btnconfirm").type("txt_id_card_no", Shop.ID_CARD).click("bt_accep").click("bt_accep").settle();
        assertShows(d, "บันทึกข้อมูลเรียบร้อย");

        d.click("btnconfirm").click("back").click("รายการสมาชิก").settle();
        assertEquals(MemberListActivity.class, d.activity().getClass());
        // The first member of this shop gets code M00001.
        assertShows(d, "ชื่อ มานี มีนา", "รหัส M00001");
        d.click("ชื่อ มานี มีนา").settle();
        // Stored values appear quoted in the screen dump.
        assertShows(d, "ข้อมูลสมาชิก", "\"5 หมู่ 2\"", "\"0891112222\"", "\"9876543210\"");
        // Editing the phone to "0" and going back without saving returns to the list, which still
        // holds one member.
        assertShows(d.click("tv_edit").type("txt_phone", "0").back(), "== MemberListActivity\n", "list of 1");
        d.click("ชื่อ มานี มีนา");

        // A saved edit changes both the phone and the bank account code.
        d.click("tv_edit").type("txt_phone", "0899998888").click("txt_bookbank_code")
                .type("txt_bookbank_code", "1112223334").click("bt_accep").click("bt_accep").settle();
        assertShows(d, "ปรับปรุงข้อมูลเรียบร้อย");
        d.click("btnconfirm").click("back").click("ชื่อ มานี มีนา").settle();
        assertShows(d, "\"0899998888\"", "\"1112223334\"");

        // Deleting the only member leaves the list empty with its no-members message.
        d.click("back").click("imageView_member_delete").click("btnOK").settle();
        assertShows(d, "ลบสมาชิกเรียบร้อย");
        d.click("btnconfirm").settle();
        assertShows(d, "ไม่มีสมาชิกภายใต้ร้านของคุณ", "list of 0");
    }

    @Test
    public void shopInformationIsEditedSavedAndShownAgain() throws Exception {
        Device d = Shop.open("INVITE-0002", "owner2");
        d.click("ข้อมูลร้านค้า").click("ข้อมูลร้านค้า").settle();
        assertShows(d, "\"ร้าน owner2\"", "\"กรุงเทพมหานคร\"", "\"ร้านค้าปลีก\"", "\"ธนาคารกรุงเทพ\"");
        // Kept so that, after a change to only the account code, the bank id can be shown to be
        // unchanged.
        String bankId = local("select bank_id from m_outlet");

        // Changes every field. Both coordinates are typed into fields found by the hint "0.0",
        // first latitude then longitude, and the new picture comes from photo.
        d.click("outlet_info_edit").settle().type("editText_register_outlet_outletname", "ร้านเชียงใหม่")
                .click("editText_register_outlet_province").click("เชียงใหม่")
                .click("editText_register_outlet_district").click("เมืองเชียงใหม่")
                .click("editText_register_outlet_canton").click("ศรีภูมิ")
                .type("editText_register_outlet_postcode", "50200")
                .click("editText_register_outlet_outlet_type").click("ร้านอาหาร")
                .click("editText_register_outlet_bank").type("editText_detail_bank_code", "5556667778")
                .click("textView_data_bank_save")
                .click("editText_register_outlet_shipment").click("Kerry Express").click("textView_multi_select_save")
                .click("buttonPlace").type("0.0", "18.7883").type("0.0", "98.9853").click("OK")
                .click("imageView_register_outlet").picture(photo()).waitFor(Duration.ofSeconds(1))
                .click("button_register_outlet_open_shop").settle();
        assertShows(d, "แก้ไขข้อมูลสำเร็จ");
        d.click("btnconfirm").settle();
        // The shipping choice keeps the shop's earlier option and adds the new one; the bank name
        // is unchanged because only the code was edited.
        assertShows(d, "\"ร้านเชียงใหม่\"", "\"เชียงใหม่\"", "\"ศรีภูมิ\"", "\"ร้านอาหาร\"", "\"18.7883,98.9853\"",
                "\"ไปรษณีย์ไทย, Kerry Express\"", "\"ธนาคารกรุงเทพ\"");
        assertEquals(bankId, local("select bank_id from m_outlet"));
        assertEquals("5556667778", local("select book_bank_code from m_outlet"));
        // member_type is stored as "1" after the edit.
        assertEquals("1", local("select member_type from m_outlet"));
        // The picture paths are stored as relative paths under these prefixes.
        assertTrue(local("select pic_path_local from m_outlet"), local("select pic_path_local from m_outlet").startsWith("outlet/"));
        assertTrue(local("select content_path from m_outlet"), local("select content_path from m_outlet").startsWith("img/content/"));

        // a location that is no number opens the map with no start point
        d.click("outlet_info_edit").settle().type("editText_register_outlet_location", "บ้าน,ร้าน").click("buttonPlace");
        assertEquals(PlacePickerActivity.class, d.activity().getClass());
    }

    @Test
    public void profileIsEditedWithAPictureAndTheNewPasswordLogsIn() throws Exception {
        Device d = Shop.open("INVITE-0003", "owner3");
        // Tapping the name in the side menu header opens the profile.
        d.menu().click("textView_NameHeader").settle();
        assertShows(d, "\"สมชาย\"", "\"0812345678\"");
        d.click("edit_user_info").settle().type("edt_f_name_th", "สมศักดิ์").type("edt_tel_number", "0823456789")
                .click("img_edit_user").picture(photo()).waitFor(Duration.ofSeconds(1)).click("btn_mconfirm").settle();
        assertShows(d, "แก้ไขข้อมูลผู้ใช้เรียบร้อย");
        d.click("btnconfirm").settle();
        assertShows(d, "\"สมศักดิ์\"", "\"0823456789\"");
        // The new profile picture is stored under img/content/.
        assertTrue(local("select pic_path from z_user"), local("select pic_path from z_user").startsWith("img/content/"));

        // The confirmation differs from the new password only in letter case, and it is still
        // refused as a mismatch.
        d.click("tv_forgot_pwd").type("edt_current_pwd", Shop.PASSWORD).type("edt_new_password", "Newpass99")
                .type("edt_confirm_pwd", "NEWPASS99").click("btn_forgot_pwd_confirm");
        assertShows(d, "รหัสผ่านไม่ตรงกัน !");
        d.click("btnconfirm").type("edt_confirm_pwd", "Newpass99").click("btn_forgot_pwd_confirm").settle();
        assertShows(d, "แก้ไขรหัสผ่านเรียบร้อย");
        d.click("btnconfirm").settle();
        // Changing the password logs the user out, and logging in with the new one reaches
        // MainActivity.
        assertEquals(LoginActivity.class, d.activity().getClass());
        Shop.logIn(d, "owner3", "Newpass99");
        assertEquals(MainActivity.class, d.activity().getClass());
    }

    @Test
    public void settingsResetThePrinterQuestionAndShowAboutTermsAndPolicy() throws Exception {
        Device d = Shop.open("INVITE-0004", "owner4");
        // The same preferences file the app reads; PRINT_SLIP_CHOICE is forced true so the
        // switch's effect shows.
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("App_Config", Context.MODE_PRIVATE);
        config.edit().putBoolean("PRINT_SLIP_CHOICE", true).commit();
        // Sets the lower-case model name before opening settings.
        ShadowBuild.setModel("n5");
        d.menu().click("ตั้งค่า").click("switch_activity_setting_switcPrint");
        assertEquals(SettingAppActivity.class, d.activity().getClass());
        // The default of true passed to getBoolean means false can only come from a value the
        // switch wrote.
        assertFalse(config.getBoolean("PRINT_SLIP_QUESTION", true));
        assertFalse(config.getBoolean("PRINT_SLIP_CHOICE", true));

        // the card terminal's settings open with the user's own password only
        edcPassword(d, "00000000");
        // A wrong password sends no intent outside the app.
        assertTrue(d.screen(), d.outside.isEmpty());
        edcPassword(d, Shop.PASSWORD);
        // The user's password sends an intent with action SETTING, and a cancelled result is fed
        // back.
        assertEquals("SETTING", d.outside.get(0).intent.getStringExtra("action"));
        d.answer(Activity.RESULT_CANCELED, null);

        d.click("เกี่ยวกับ");
        assertShows(d, "[tv_about_header] เกี่ยวกับ", "[tv_app_name] SHOHUAY POS", "เวอร์ชั่นปัจจุบัน 1.0.10");
        d.click("back").click("ข้อกำหนดการใช้งาน");
        assertShows(d, "TermsOfServiceFragment");
        // The terms page loads ConfigHTTP.URLTerm in its WebView.
        assertEquals(ConfigHTTP.URLTerm, shadowOf((WebView) d.find("webview_term")).getLastLoadedUrl());
        d.click("back").click("นโยบายความเป็นส่วนตัว");
        assertShows(d, "การเก็บรวบรวมข้อมูลส่วนบุคคล");

        d.click("back").click("imageView_setting_activity_back").click("สมาชิก");
        // The font size setting is small, and the header text uses the text_header_size_24
        // dimension.
        assertEquals(Fonts.FONT_SMALL, AppPreference.getFontSize(d.activity()));
        assertEquals(d.activity().getResources().getDimension(R.dimen.text_header_size_24),
                ((TextView) d.find("tv_online_additem")).getTextSize(), 0.01);
    }

    /** Types into the EDC password dialog (its field has no id) and presses OK. */
    private static Device edcPassword(Device d, String pass) {
        // The dialog's field is reached as the first child of the android.R.id.custom container,
        // because it has no id of its own.
        d.click("textView_setting_activity_edc");
        ((EditText) ((ViewGroup) d.dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText(pass);
        return d.click("OK");
    }

    /** A picture in the phone's gallery. */
    private static File photo() throws Exception {
        // Each call writes to the same cache file, replacing the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 40 × 40 bitmap filled with one colour is enough for the picker; PNG is lossless, so
        // the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
