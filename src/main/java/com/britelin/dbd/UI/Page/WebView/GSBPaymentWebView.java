package com.britelin.dbd.UI.Page.WebView;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Manager.GSBController.NewGSBFunction;
import com.britelin.dbd.Manager.WebViewInterface.GSBPaymentGatewayInterface;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.gsb.paymentgateway.GSBPaymentGatewayPage;

import org.json.JSONObject;

/**
 * GSB web payment, started for result 8001 with the extras "amount" (hundredths), "outletid" and
 * "desc". The gateway's page answers through the JavaScript bridge "Android"; its answer goes back
 * as JSON in the extra "resultFromWeb", where failReason "Approved" means paid. Leaving the page
 * gives RESULT_CANCELED with no data.
 */
public class GSBPaymentWebView extends AppCompatActivity {
    private static final String PAYMENT_GATEWAY_ID = "GSB_PAYMENT_GATEWAY_ID_PLACEHOLDER";
    private static final String SECRET_KEY = "GSB_SECRET_KEY_PLACEHOLDER";

    private Fonts fonts;
    private View back;
    private TextView tv_title_gsb_payment;
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsb_payment);
        fonts = new Fonts(this);
        setView();
        onClick();
        loadPayment();
    }

    private void setView() {
        back = findViewById(R.id.back);
        tv_title_gsb_payment = (TextView) findViewById(R.id.tv_title_gsb_payment);
        webView = (WebView) findViewById(R.id.webview_gsb_payment);
        tv_title_gsb_payment.setText("ชำระเงิน");
        tv_title_gsb_payment.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGTextViewTitle(tv_title_gsb_payment);
    }

    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void loadPayment() {
        GSBPaymentGatewayInterface gatewayInterface = new GSBPaymentGatewayInterface(this);
        gatewayInterface.setGSBPaymentGatewayCallbak(new GSBPaymentGatewayInterface.GSBPaymentGatewayCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                // The bridge calls from the WebView's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("resultFromWeb", jsonObject.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(gatewayInterface, "Android");

        byte[] formData = new NewGSBFunction()
                .setPaymentGatewayId(PAYMENT_GATEWAY_ID)
                .setSecretKey(SECRET_KEY)
                .setInvoiceNo(getIntent().getStringExtra("outletid"))
                .setProductDesc(getIntent().getStringExtra("desc"))
                .setAmount(getIntent().getStringExtra("amount"))
                .getFormData();
        webView.postUrl(GSBPaymentGatewayPage.URL(), formData);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
