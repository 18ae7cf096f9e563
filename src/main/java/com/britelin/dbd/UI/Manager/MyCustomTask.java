/*
 * Runs one HTTP request off the UI thread while a progress popup is shown, then sends the parsed
 * JSON reply either to a caller-supplied callback or to an alert. onPreExecute turns the JSON
 * object or array body into text, rewrites empty and "null" strings as JSON null, and can wrap the
 * result in a TripleDES "encrypt" envelope. doInBackground sends the body through ConfigHTTP and
 * parses the reply into jResp; in secure mode it also unwraps and decrypts it. onPostExecute reads
 * ErrorCode and FlowControl to decide what the caller sees, and AsyncTask's fixed order of these
 * steps is what lets Body and jResp carry state between them.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Manager.LogManager;
import com.britelin.dbd.Utility.TripleDES;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomTask extends AsyncTask<Integer, Integer, String> {

    private CenterParam shareData;
    /**
     * Receives the reply object in onPostExecute; being public, it can also be set or replaced
     * after construction.
     */
    public MyCustomTask.AsyncResponse mDelegate = null;
    private Context mContext;
    private Activity mActivity;
    private DialogPopup dialogPopup;
    /**
     * Raw reply text from ConfigHTTP; when it is null, onPostExecute writes it to the log file and
     * shows the connection alert.
     */
    private String response;
    /**
     * Request payload built in onPreExecute and read in doInBackground; it stays null until
     * onPreExecute has run.
     */
    private String Body;
    private String mURL;
    private JSONObject mjsonBody = null;
    private JSONArray mJSONArrBody = null;
    private int mCaseRequest;
    private String mAuthen;
    private boolean mSecureData;
    private Long mReqTimeout;
    /**
     * Used by every overload that takes no timeout; the unit is whatever ConfigHTTP's Request
     * expects.
     */
    private static final Long defalutReqTimeout = 60L;
    /**
     * Parsed reply, written on the worker thread and read in onPostExecute; null means no usable
     * reply arrived.
     */
    private JSONObject jResp;

    public interface AsyncResponse {
        void processFinish(JSONObject output) throws JSONException;
    }

    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, int caseRequest, String authen) {
        // Each shorter overload forwards to the ten-argument constructor, filling in a null array
        // body, unencrypted data and the default timeout where they are not given.
        this(delegate, context, activity, URL, jsonBody, null, caseRequest, authen, false, defalutReqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, int caseRequest, String authen, Long reqTimeout) {
        this(delegate, context, activity, URL, jsonBody, null, caseRequest, authen, false, reqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, int caseRequest, String authen, boolean secureData) {
        this(delegate, context, activity, URL, jsonBody, null, caseRequest, authen, secureData, defalutReqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, int caseRequest, String authen, boolean secureData, Long reqTimeout) {
        this(delegate, context, activity, URL, jsonBody, null, caseRequest, authen, secureData, reqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, JSONArray jsonArrBody, int caseRequest, String authen) {
        this(delegate, context, activity, URL, jsonBody, jsonArrBody, caseRequest, authen, false, defalutReqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, JSONArray jsonArrBody, int caseRequest, String authen, boolean secureData) {
        this(delegate, context, activity, URL, jsonBody, jsonArrBody, caseRequest, authen, secureData, defalutReqTimeout);
    }
    public MyCustomTask(AsyncResponse delegate, Context context, Activity activity, String URL, JSONObject jsonBody, JSONArray jsonArrBody, int caseRequest, String authen, boolean secureData, Long reqTimeout) {
        this.mContext = context;
        this.mActivity = activity;
        this.mURL = URL;
        this.mjsonBody = jsonBody;
        this.mJSONArrBody = jsonArrBody;
        this.mCaseRequest = caseRequest;
        this.mAuthen = authen;
        this.mDelegate = delegate;
        this.mSecureData = secureData;
        this.mReqTimeout = reqTimeout;
        // The cast requires the activity's Application to be a CenterParam, otherwise the
        // constructor throws ClassCastException.
        shareData = ((CenterParam)this.mActivity.getApplication());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected String doInBackground(Integer... params) {
        try {
            if(CenterParam.DEBUG_MODE)Log.i("Body ", (mURL + ":" + Body));
            // Body is already built here because AsyncTask runs onPreExecute on the UI thread
            // before this method.
            response = ConfigHTTP.httpRequste.Request(mURL, Body, mReqTimeout, mCaseRequest, mAuthen);
            if (response != null) {
                if(mSecureData) {
                    if(CenterParam.DEBUG_MODE)Log.i("response ", (mURL + ":" + response));
                    // In secure mode the reply must be an envelope with an "encrypt" field; that
                    // value is decrypted and parsed again, replacing the envelope in jResp. If
                    // decryption or the second parse throws, jResp still holds the envelope, which
                    // has no ErrorCode, so onPostExecute lands in its JSON-error branch.
                    jResp = new JSONObject(response);
                    jResp = new JSONObject(TripleDES.DecryptMessage(jResp.getString("encrypt")));
                }else{
                    if(CenterParam.DEBUG_MODE)Log.i("response ", (mURL +":"+ response));
                    jResp = new JSONObject(response);
                }
            }else{jResp = null;}
        } catch (JSONException e) {
            // A reply that is not JSON leaves jResp null, so onPostExecute treats it like a
            // missing reply; every exception is logged here and none is rethrown.
            e.printStackTrace();
            if(jResp != null)LogManager.writeLogFile(jResp.toString());
            LogManager.writeLogFile(e);
        }catch (IOException e){
            e.printStackTrace();
            if(jResp != null)LogManager.writeLogFile(jResp.toString());
            LogManager.writeLogFile(e);
        }catch (Exception e){
            e.printStackTrace();
            if(jResp != null)LogManager.writeLogFile(jResp.toString());
            LogManager.writeLogFile(e);
        }
        // This string becomes onPostExecute's result argument, but the choice made there rests on
        // jResp, not on it.
        return response;
    }

    @Override
    protected void onPreExecute() {
            try{
            // At most one body kind is sent: object alone gives the object's text, array alone
            // gives the array's text, and both or neither give the empty string.
            if(mjsonBody == null && mJSONArrBody == null){Body = "";
            }else if(mjsonBody != null && mJSONArrBody == null){Body = mjsonBody.toString();
            }else if(mjsonBody == null){Body = mJSONArrBody.toString();
            }else{Body = "";}
            }catch (Exception e){
                Toast.makeText(mContext,getClass().getName()+ " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            try {
                // empty and "null" string values are sent as JSON null
                Body = Body.replace(":\"\",", ":null,");
                // The previous line covers empty values followed by a comma, this one an empty
                // value just before a closing brace, so {"a":"","b":""} becomes
                // {"a":null,"b":null}. The rewrite is textual and also reaches values inside
                // nested objects.
                Body = Body.replace(":\"\"", ":null");
                Body = Body.replace(":\"null\",", ":null,");
                // Encryption runs after the null rewrite, so the server receives a one-field
                // "encrypt" envelope holding the rewritten JSON.
                if(mSecureData)Body = "{\"encrypt\":\""+TripleDES.EncryptMessage(Body)+"\"}";
            }catch (Exception e){
                // If rewriting or encryption fails, an empty body is still sent and a short toast
                // shows the exception.
                Body = "";
                Toast.makeText(mContext,"เกิดข้อผิดพลาด: "+e,Toast.LENGTH_SHORT).show();
            }
            // Kept in a field because onPostExecute reuses the same popup for its alerts and for
            // the final dismissal.
            dialogPopup = new DialogPopup(mContext, mActivity);
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int result) {

                }
            });
            dialogPopup.CustomProgress();

            dialogPopup.CustomShow();
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (jResp != null) {
                // A success code goes straight to the callback, and a failure with FlowControl 1
                // also goes there so the caller handles the error itself. A failure reply without
                // FlowControl makes getInt throw and ends in the catch below.
                if (jResp.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    mDelegate.processFinish(jResp);
                } else if (jResp.getInt("FlowControl") == 1) {
                    mDelegate.processFinish(jResp);
                } else {
                    // Any other failure is shown to the user instead of reaching the callback:
                    // Title and ErrorMesg go in the alert, ErrorDetail in a long toast.
                    dialogPopup.Alert(jResp.getString("Title"),jResp.getString("ErrorMesg"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {
                            // do nothing
                        }
                    });
                    if(mContext != null){
                        Toast.makeText(mContext, jResp.getString("ErrorDetail"), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // No parsed reply: the raw response, possibly null, is logged and a fixed
                // connection alert is shown.
                LogManager.writeLogFile(response);
                dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int result) {
                        // The callback hears of the failure only when this listener fires; it gets
                        // a synthetic reply with ErrorCode -1 and the same title and message as
                        // the alert.
                        try {
                            if (mDelegate != null) {
                                JSONObject jTimeout = new JSONObject();
                                jTimeout.put("ErrorCode", -1);
                                jTimeout.put("Title", "แจ้งข้อมูล");
                                jTimeout.put("ErrorMesg", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                mDelegate.processFinish(jTimeout);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }catch(JSONException e){
            e.printStackTrace();
            LogManager.writeLogFile(e);
            // A JSONException from reading the reply's fields, or from the callback itself, ends
            // here with a generic application-error alert.
            dialogPopup.Alert("แจ้งเตือน","เกิดข้อผิดพลาดเกี่ยวกับ Application กรุณาติดต่อผู้ดูแลระบบ");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int result) {
                    // do nothing
                }
            });
        }
        // Reached after both the normal branches and the catch, so the progress popup opened in
        // onPreExecute is dismissed in either case.
        dialogPopup.CustomDimiss();
        if(CenterParam.DEBUG_MODE)Log.i("response ", ""+jResp);
    }
}
