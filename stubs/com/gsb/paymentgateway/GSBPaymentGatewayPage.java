// Stand-in for GSB's web payment gateway page (the bank's card payment service can't be had here).
// URL() is a page the WebView opens in its place. Like the gateway's return page, it answers
// through the WebView's JavaScript bridge "Android" with callbackPayment(TripleDES-encrypted
// "k=v&..." result), and its answer is always unpaid: respCode "99", failReason "Cancelled",
// so no payment ever passes. The posted form is not read.
package com.gsb.paymentgateway;

import android.util.Base64;

import com.britelin.dbd.Utility.TripleDES;

public class GSBPaymentGatewayPage {

    private static final String RESULT = "paymentGatewayID=&respCode=99&Status=CA&failReason=Cancelled";

    public static String URL() {
        String callback = "";
        try {
            callback = TripleDES.EncryptMessage(RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String html = "<html><body><p>ระบบชำระเงินไม่พร้อมใช้งาน รายการไม่ถูกชำระ</p>"
                + "<script>Android.callbackPayment('" + callback + "');</script></body></html>";
        return "data:text/html;charset=utf-8;base64," + Base64.encodeToString(html.getBytes(), Base64.NO_WRAP);
    }
}
