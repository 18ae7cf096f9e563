/*
 * Runs one HTTP request off the UI thread through ConfigHTTP.httpRequste and hands the parsed JSON
 * reply to a listener. doInBackground builds the request body, sends it and stores the parsed
 * reply in the jResp field. onPostExecute then reads that field on the UI thread. The listener is
 * called only when the reply parses and its ErrorCode equals ErrorCode.SUCCESS. Any other outcome
 * is only logged in debug mode. A network or parse failure leaves jResp null, so nothing is
 * delivered.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.Constants.ErrorCode;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncData extends AsyncTask<Integer, Integer, String> {

    private int mCaseRequest;
    private String mURL,mAuthen;
    private JSONObject mjsonBody;
    private Activity mActivity;
    private Context mContext;
    private static final Long defalutReqTimeout = 60L;
    private String Body, response;
    private JSONObject jResp;
    private DialogPopup dialogPopup;
    private String mstrJson;

    public interface AsyncResponse {
        void processFinish(JSONObject jObject);
    }

    public AsyncResponse delegate = null;

    /**
     * setJson picks the body format that doInBackground uses: "jsonarray" sends only a nested
     * array, and any other value sends the whole jsonBody.
     */
    public SyncData(AsyncResponse listener,
                    Context context,
                    String URL,
                    JSONObject jsonBody,
                    int nCaseRequest,
                    String sAuthen,
                    String setJson) {

        mContext = context;
        mURL = URL;
        mjsonBody = jsonBody;
        mCaseRequest = nCaseRequest;
        mAuthen = sAuthen;
        mstrJson = setJson;

        delegate = listener;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Integer... params) {
        // A null jsonBody sends an empty body. This is a valid way to make a request with no
        // payload.
        if (mjsonBody == null) {
            Body = "";
        } else {
            // The match ignores case, so "JSONArray" also matches. For example,
            // {"DATA":{"ARRAY":[1,2]}} sends only "[1,2]".
            if(mstrJson.equalsIgnoreCase("jsonarray")) {

                try {
                    Body = mjsonBody.getJSONObject("DATA").getJSONArray("ARRAY").toString();
                    if(CenterParam.DEBUG_MODE)
                        Log.d("Body ", Body);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Body = mjsonBody.toString();
            }

        }
        try {
            if(CenterParam.DEBUG_MODE)
            Log.d("Sync Body ", mURL + ":" + Body);

            // The call blocks this worker thread for up to defalutReqTimeout. The case code and
            // the auth string are passed through unchanged.
            response = ConfigHTTP.httpRequste.Request(
                    mURL,
                    Body,
                    defalutReqTimeout,
                    mCaseRequest,
                    mAuthen
            );

           if(CenterParam.DEBUG_MODE)
            Log.d("Sync Response ", mURL + ":" + response);

            // jResp is assigned only after a successful parse. An IOException or a non-JSON reply
            // leaves it null, which onPostExecute treats as no result.
            jResp = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onProgressUpdate(Integer... values) { }

    @Override
    protected void onPostExecute(String s) {

        try {
            if(jResp != null ){
                // getInt throws when ErrorCode is missing, and the catch below handles it. In that
                // case, or when the code is not SUCCESS, the delegate is not called.
                if(jResp.getInt("ErrorCode")==ErrorCode.SUCCESS){
                    delegate.processFinish(jResp);
                }else {
                    if(CenterParam.DEBUG_MODE)
                        Log.d("Error sync data !",  " " + jResp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
       if(CenterParam.DEBUG_MODE)
        Log.d("response ",  String.valueOf(jResp));
    }
}
