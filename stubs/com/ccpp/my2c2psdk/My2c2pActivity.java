// Stand-in for the 2C2P payment SDK's card payment screen. The 2C2P service can't be had here,
// so no card is ever charged: the screen answers at once that the payment was cancelled
// (respCode "99"), echoing the merchant, transaction code and amount it was started with.
package com.ccpp.my2c2psdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class My2c2pActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        My2c2pSDK request = (My2c2pSDK) getIntent().getSerializableExtra(My2c2pSDK.PARAMS);
        My2c2pResponse response = new My2c2pResponse();
        if (request != null) {
            response.merchantID = request.merchantID;
            response.uniqueTransactionCode = request.uniqueTransactionCode;
            response.amt = String.format("%012d", Math.round(request.amount * 100));
        }
        response.respCode = "99";
        response.status = "CANCELLED";
        response.failReason = "Cancelled: payment gateway not available";
        Intent data = new Intent();
        data.putExtra(My2c2pResponse.RESPONSE, response);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
