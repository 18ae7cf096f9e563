package com.britelin.dbd.Manager.My2C2PManager;

import android.app.Activity;
import android.content.Intent;

import com.ccpp.my2c2psdk.My2c2pActivity;
import com.ccpp.my2c2psdk.My2c2pResponse;
import com.ccpp.my2c2psdk.My2c2pSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card payment through 2C2P. PayByCreditUseUI opens the 2C2P card screen for result 2001, and the
 * screen's onActivityResult passes its data to getRespone2C2P. respCode "00" is the only paid
 * answer; amt is in hundredths, 12 digits.
 */
public class My2C2PFunction {
    private static final int REQUEST_SDK = 2001;

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String CURRENCY_CODE = "764";

    public void PayByCreditUseUI(Activity activity, String outletId, String desc, Double amount, boolean productionMode) {
        My2c2pSDK sdk = new My2c2pSDK();
        sdk.merchantID = MERCHANT_ID;
        sdk.secretKey = SECRET_KEY;
        sdk.uniqueTransactionCode = outletId + String.valueOf(System.currentTimeMillis() / 1000);
        sdk.desc = desc;
        sdk.amount = amount;
        sdk.currencyCode = CURRENCY_CODE;
        sdk.productionMode = productionMode;

        Intent intent = new Intent(activity, My2c2pActivity.class);
        intent.putExtra(My2c2pSDK.PARAMS, sdk);
        activity.startActivityForResult(intent, REQUEST_SDK);
    }

    /**
     * Without an answer (data null, e.g. the screen was left) every field is "", so the payment
     * counts as not made.
     */
    public JSONObject getRespone2C2P(Intent data) {
        My2c2pResponse response = null;
        if (data != null) {
            response = (My2c2pResponse) data.getSerializableExtra(My2c2pResponse.RESPONSE);
        }
        if (response == null) {
            response = new My2c2pResponse();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("merchantID", response.merchantID);
            json.put("uniqueTransactionCode", response.uniqueTransactionCode);
            json.put("respCode", response.respCode);
            json.put("status", response.status);
            json.put("failReason", response.failReason);
            json.put("amt", response.amt);
            json.put("pan", response.pan);
            json.put("tranRef", response.tranRef);
            json.put("approvalCode", response.approvalCode);
            json.put("bankName", response.bankName);
            json.put("hashValue", response.hashValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
