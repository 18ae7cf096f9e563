package com.britelin.dbd;

import java.time.Duration;

/** A user's way into the app: sign up with an invitation the server issued, open the shop, log in. */
public class Shop {

    public static final String PASSWORD = "pass1234";
    public static final String ID_CARD = "1101700230708";

    /** From the login screen: the invitation, the user form, then back at the login screen. */
    public static Device signUpUser(Device d, String invitation, String username) {
        return signUpUser(d, invitation, username, 0);
    }

    /** As above, with the user group at that row of the form's list (0 shop owner, 1 sales staff). */
    public static Device signUpUser(Device d, String invitation, String username, int group) {
        d.click("textView_login_register")
                .type("editText_dialog_token_outlet", invitation).click("button_dialog_token_outlet_OK")
                .type("edt_f_name_th", "สมชาย").type("edt_l_name_th", "ใจดี")
                .type("edt_id_card_no", ID_CARD).type("edt_tel_number", "0812345678")
                .type("edt_username", username).type("edt_password", PASSWORD).type("edt_re_password", PASSWORD)
                .type("edt_email", username + "@example.com").pick("spn_outlet_type", group).click("chbaccept").click("btn_mconfirm");
        return d;
    }

    /** On OutletActivity: the outlet form filled in full, sent, and its confirmation closed. */
    public static Device openShop(Device d, String name) {
        d.click("tv_open_shop")
                .type("editText_register_outlet_outletname", name)
                .click("editText_register_outlet_open_time").click("btnOK")
                .click("editText_register_outlet_close_time").click("btnOK")
                .type("editText_register_outlet_card_id", ID_CARD)
                .click("editText_register_outlet_province").click("กรุงเทพมหานคร")
                .click("editText_register_outlet_district").click("เขตพระนคร")
                .click("editText_register_outlet_canton").click("พระบรมมหาราชวัง")
                .type("editText_register_outlet_postcode", "10200")
                .click("editText_register_outlet_outlet_type").click("ร้านค้าปลีก")
                .type("editText_register_outlet_detail", "12 ถนนหน้าพระลาน")
                .type("editText_register_outlet_email", "shop@example.com")
                .type("editText_register_outlet_contact", "สมชาย ใจดี")
                .type("editText_register_outlet_phone", "0812345678")
                .click("editText_register_outlet_bank")
                .type("editText_detail_bank_name", "สมชาย ใจดี").type("editText_detail_bank_card_id", ID_CARD)
                .type("editText_detail_bank_code", "1234567890")
                .click("editText_detail_bank_name_bank").click("ธนาคารกรุงเทพ").click("textView_data_bank_save")
                .click("editText_register_outlet_shipment").click("ไปรษณีย์ไทย").click("textView_multi_select_save")
                .click("checkBox_register_outlet_accept").click("button_register_outlet_open_shop")
                .waitFor(Duration.ofSeconds(1)).click("btnconfirm");
        return d;
    }

    public static Device logIn(Device d, String username, String password) {
        return d.type("edt_login_username", username).type("edt_login_password", password)
                .click("btn_login_login").waitFor(Duration.ofSeconds(1));
    }

    /** A first start, a new shop and its owner logged in on the main menu. */
    public static Device open(String invitation, String username) throws Exception {
        return open(invitation, username, 0);
    }

    /** As above, with the user in the group at that row of the sign-up form. */
    public static Device open(String invitation, String username, int group) throws Exception {
        Device d = new Device().start().waitFor(Duration.ofSeconds(4));
        signUpUser(d, invitation, username, group);
        openShop(d, "ร้าน " + username);
        return logIn(d, username, PASSWORD);
    }
}
