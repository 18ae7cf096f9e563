/*
 * Bridges a WebView page and the app in a payment flow: the page can show a toast, and it sends
 * the gateway result to callbackPayment as an encrypted string. That method decrypts the string
 * with TripleDES, splits it into key=value pairs, copies the recognised fields into a JSONObject
 * and passes the object to the registered callback. setGSBPaymentGatewayCallbak must be called
 * before the page reports a result.
 */
package com.britelin.dbd.Manager.WebViewInterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.britelin.dbd.Utility.TripleDES;

import org.json.JSONException;
import org.json.JSONObject;

public class GSBPaymentGatewayInterface {
    private final Context mContext;
    /**
     * Set only through the setter and null until then.
     */
    private GSBPaymentGatewayCallback gsbPaymentGatewayCallbak;

    /**
     * Receives the parsed result on the thread WebView uses for JavaScript bridge calls, not the
     * main thread, so an implementation that touches views must post to the main thread.
     */
    public interface GSBPaymentGatewayCallback{
        void onSuccess(JSONObject jsonObject);
    }

    public void setGSBPaymentGatewayCallbak(GSBPaymentGatewayCallback gsbPaymentGatewayCallbak){
        this.gsbPaymentGatewayCallbak = gsbPaymentGatewayCallbak;
    }

    /** Instantiate the interface and set the context. */
    public GSBPaymentGatewayInterface(Context context) {
        mContext = context;
    }

    /** Show a toast from the web page. */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * The annotation exposes this method to page JavaScript. A decryption failure and a missing
     * callback both end in the outer catch, which only prints the stack trace, so the callback
     * never hears of a failure.
     */
    @JavascriptInterface
    public void callbackPayment(String message){
        try {
            String response = TripleDES.DecryptMessage(message);
            // Fields arrive as an ampersand-separated string; for example,
            // 'respCode=00&Amount=100' splits into two items.
            String[] arrDataResult = response.split("&");

            try {
                JSONObject paymentResult = new JSONObject();

                // Keys not tested below are dropped; a key that appears twice keeps its last value
                // because put overwrites it.
                for (int i = 0; i < arrDataResult.length; i++){
                    String item = arrDataResult[i];

                    // Each test is a prefix match on the whole item, so the key must lead it;
                    // 'respCode=00' is stored as respCode '00'.
                    if(item.startsWith("paymentGatewayID")){
                        paymentResult.put("paymentGatewayID", SplitResultWeb(item));
                    } else if (item.startsWith("respCode")) {
                        paymentResult.put("respCode", SplitResultWeb(item));
                    } else if (item.startsWith("fraudCode")) {
                        paymentResult.put("fraudCode", SplitResultWeb(item));
                    } else if (item.startsWith("Pan")) {
                        paymentResult.put("Pan", SplitResultWeb(item));
                    } else if (item.startsWith("Amount")) {
                        paymentResult.put("Amount", SplitResultWeb(item));
                    } else if (item.startsWith("invoiceNo")) {
                        paymentResult.put("invoiceNo", SplitResultWeb(item));
                    } else if (item.startsWith("tranRef")) {
                        paymentResult.put("tranRef", SplitResultWeb(item));
                    } else if (item.startsWith("approvalCode")) {
                        paymentResult.put("approvalCode", SplitResultWeb(item));
                    } else if (item.startsWith("Eci")) {
                        paymentResult.put("Eci", SplitResultWeb(item));
                    } else if (item.startsWith("dateTime")) {
                        paymentResult.put("dateTime", SplitResultWeb(item));
                    } else if (item.startsWith("Status")) {
                        paymentResult.put("Status", SplitResultWeb(item));
                    } else if (item.startsWith("failReason")) {
                        paymentResult.put("failReason", SplitResultWeb(item));
                    } else if (item.startsWith("userDefined1")) {
                        paymentResult.put("userDefined1", SplitResultWeb(item));
                    } else if (item.startsWith("userDefined2")) {
                        paymentResult.put("userDefined2", SplitResultWeb(item));
                    } else if (item.startsWith("userDefined3")) {
                        paymentResult.put("userDefined3", SplitResultWeb(item));
                    } else if (item.startsWith("userDefined4")) {
                        paymentResult.put("userDefined4", SplitResultWeb(item));
                    } else if (item.startsWith("userDefined5")) {
                        paymentResult.put("userDefined5", SplitResultWeb(item));
                    } else if (item.startsWith("noteToMerchant")) {
                        paymentResult.put("noteToMerchant", SplitResultWeb(item));
                    } else if (item.startsWith("hashValue")) {
                        paymentResult.put("hashValue", SplitResultWeb(item));
                    }
                }

                // This runs even when no field matched, and then delivers an empty object.
                gsbPaymentGatewayCallbak.onSuccess(paymentResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the first '=' up to any second one: 'tranRef=A1' gives 'A1' and
     * 'hashValue=ab=c' gives 'ab'. Both 'Pan=' and 'Pan' give an empty string, because split drops
     * trailing empty pieces.
     */
    private String SplitResultWeb(String item){
        String[] arrItem = item.split("=");
        if(arrItem.length > 1) return arrItem[1];
        return "";
    }
}
