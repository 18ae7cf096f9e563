/*
 * Uploads one PNG file as a multipart form to the server and passes the parsed JSON reply to a
 * listener. A progress dialog is created and shown in onPreExecute, then closed at the end of
 * onPostExecute. run performs the blocking upload in doInBackground and returns the reply text, or
 * null after recording an error message in errorText. onPostExecute parses that text and shows an
 * alert for a failed request or an error reply. It then calls the listener for every parsed reply.
 */
package com.britelin.dbd.UI.Manager;

import com.britelin.dbd.Constants.ErrorCode;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImage extends AsyncTask<Integer, Integer, String> {

    /**
     * Inputs captured at construction and passed to run: the file path, the database type, the
     * user ID and the outlet ID.
     */
    private String URIPATHIMAGE, USERS_ID, DBTYPE,OUTLET_ID;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private final OkHttpClient client = new OkHttpClient();
    private Context mContext;
    private Activity mActivity;
    private DialogPopup dialogPopup;
    private String responseText;
    /**
     * Set by run when the request fails, and shown as the alert text when no reply text came back.
     */
    private String errorText;
    private JSONObject jResp;

    public interface AsyncResponse {
        void processFinish(JSONObject jObject) throws JSONException;
    }

    /**
     * Called for every reply that parses as JSON with an ErrorCode, including error replies. The
     * listener must therefore check ErrorCode itself.
     */
    public AsyncResponse delegate = null;

    /**
     * OutletID must not be null, because run calls equals on it. An empty OutletID selects the
     * open-outlet endpoint.
     */
    public UploadImage(AsyncResponse listener,
                       Activity Activity,
                       Context context,
                       String uriPathImage,
                       String dBType,
                       String userID,
                       String OutletID) {

        this.mActivity = Activity;
        this.mContext = context;
        this.URIPATHIMAGE = uriPathImage;
        this.DBTYPE = dBType;
        this.USERS_ID = userID;
        this.OUTLET_ID = OutletID;

        delegate = listener;
    }

    @Override
    protected String doInBackground(Integer... integers) {
        // run returns null on a network error or a non-2xx status. onPostExecute then shows the
        // error and skips the callback.
        responseText = run(URIPATHIMAGE, DBTYPE, USERS_ID, OUTLET_ID, AppPreference.getToken(mContext));
        return responseText;
    }

    @Override
    protected void onPostExecute(String Data) {

        // A reply that is not valid JSON leaves jResp null, so the block below does nothing and
        // only the dialog is closed.
        if(Data!=  null){
            try {
                jResp = new JSONObject(Data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            dialogPopup.Alert(errorText);
        }

        try {
            if( jResp!=null){
                System.out.println(jResp);
                // A non-success code first alerts the server's ErrorMesg and then still calls the
                // delegate. A missing ErrorMesg throws and skips that call.
                if(jResp.getInt("ErrorCode")==ErrorCode.SUCCESS) {
                    delegate.processFinish(jResp);
                }else{
                    dialogPopup.Alert(jResp.getString("ErrorMesg"));
                    delegate.processFinish(jResp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs on every path through this method, so the progress dialog closes whether the
        // upload succeeded or failed.
        dialogPopup.CustomDimiss();
        System.out.println(jResp);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {}

    @Override
    protected void onPreExecute() {

        // The dialog is created here, and onPostExecute depends on it existing. AsyncTask always
        // runs onPreExecute before the other steps.
        dialogPopup = new DialogPopup(mContext,mActivity);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int result) {
            }
        });
        dialogPopup.CustomProgress();
        dialogPopup.CustomShow();
    }

    /**
     * Builds a form with a single part named "image", file name ".png", whose content is the file
     * at uriPathImage. The token goes into the Authorization header as given, with no prefix.
     */
    private String run(String uriPathImage, String dbType, String userID, String OutletID, String Token) {

        RequestBody body = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("image",
                                            ".png",
                                            RequestBody.create(MEDIA_TYPE_PNG, new File(uriPathImage))
                                    ).build();

        String getURL;
        // For example, dbType "x", userID "7" and outlet "" give URLonline +
        // "hq/upload/imageOpenOutlet?dbtype=x&usrid=7". Outlet "5" adds "&outletid=5" on the image
        // endpoint. No value is URL-encoded.
        if(OutletID.equals("")){
            getURL = ConfigHTTP.URLonline + "hq/upload/imageOpenOutlet?dbtype=" + dbType +  "&usrid=" + userID;
        }else{
            getURL = ConfigHTTP.URLonline + "hq/upload/image?dbtype=" + dbType +  "&usrid=" + userID + "&outletid=" + OutletID;
        }
            System.out.println(getURL);
            System.out.println("IMAGE " + body);
            Request request = new Request.Builder().addHeader("Authorization", Token).url(getURL).post(body).build();

            // The try-with-resources closes the response. A non-2xx status is turned into an
            // IOException, so it follows the same path as a network failure: errorText is set and
            // null is returned.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorText = e.toString();
            }
        return null;
    }
}
