/*
 * Runs two batched background jobs started by one-shot alarms: uploading local item pictures as
 * multipart posts, and backing up item, warehouse and feature rows from SQLite as JSON posts. The
 * public timer methods pack a job's parameters into intent extras and schedule a broadcast back to
 * this receiver; onReceive reads the "stateCheck" extra and starts the matching job. Each job
 * splits its work into ceil(total / limit) batches and runs them one after another, each
 * AsyncTask's completion callback advancing the shared startCount field, starting the next batch
 * and updating a progress notification. The upload job stops at the first failed batch and offers
 * a retry.
 */
package com.britelin.dbd.Manager.BackgroundService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.PushNotification.NotificationCustom;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_FeatureManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBradcastReceiver extends BroadcastReceiver {
    /**
     * Also used as the wake lock tag in onReceive.
     */
    private static final String TAG = NotificationBradcastReceiver.class.getSimpleName();
    private SQLHelper sqlHelper;
    /**
     * Every uploaded file is sent with this PNG media type, whatever the file holds.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * A single static OkHttp client serves every upload batch, across receiver instances.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Index of the batch being sent, shared by both jobs: reset to 0 by CallUploadImage and
     * CallAsync and incremented in each batch's completion callback, so a batch's offset is
     * startCount * limit.
     */
    private int startCount;
    /**
     * Holds only the latest backup task; each batch replaces it.
     */
    private SyncItem syncItem;

    /**
     * Dispatches on "stateCheck": "BackUpItem" starts the item backup, "UploadPicture" starts the
     * picture upload, and any other value does nothing. The wake lock is released as soon as the
     * first batch's AsyncTask has been launched, so the later batches run after it is gone.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        // Acquire the lock
        wl.acquire();
        Bundle extras = intent.getExtras();
        // Created per broadcast and handed down to every backup batch for its database reads.
        sqlHelper = new SQLHelper(context);
        if(extras.getString("stateCheck").equals("BackUpItem")) {
            getItemCount(sqlHelper,context,extras);
        } else if(extras.getString("stateCheck").equals("UploadPicture")) {
            try {
                findItemAndUpload(context,extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Release the lock
        wl.release();
    }

    /**
     * Works out the batch count from the image JSON array and the "limit" extra, then starts the
     * upload under notification id 1001. Example: 25 images with limit 10.0 gives 25 / 10.0 = 2.5,
     * rounded up to 3 batches of 10, 10 and 5.
     */
    private void findItemAndUpload(Context context,Bundle extras) throws JSONException {
        JSONArray imageArray = new JSONArray(extras.getString("ARRAYIMAGE"));
        int countAll = imageArray.length();
        // A missing "limit" extra reads as 0.0 from the Bundle.
        Double limitSize = extras.getDouble("limit");
        // Dividing in doubles lets the ceiling round a partial last batch up; integer division
        // would drop it.
        Double countCall =Math.ceil(countAll / limitSize);
        int maxCall = (int) Math.ceil(countCall);
        CallUploadImage(setNotification(context, extras, 1001),context,imageArray,maxCall,limitSize.intValue(),
                extras.getString("outletid"),extras.getString("userid"),extras);
    }

    /**
     * Resets the batch index before the first batch, so a second upload started on the same
     * instance begins at image 0.
     */
    private void CallUploadImage(NotificationCustom notificationCustom, Context context, JSONArray imageArray, int maxCall, int limitSize, String outletid, String userid,Bundle bundle) throws JSONException {
        startCount = 0;
        refreshImageCall(notificationCustom, context,imageArray,maxCall,limitSize,outletid,userid,bundle);
    }

    /**
     * Uploads the batch at startCount, then chains: on success the callback advances startCount
     * and calls this method again until mMaxCall batches are done, then closes the notification.
     * On failure the chain stops and the notification becomes an error with a retry action.
     */
    private void refreshImageCall(final NotificationCustom notificationCustom, final Context context, final JSONArray imageArray, final int maxCall, final int limitSize, String outletid, String userid,final Bundle bundle) throws JSONException {
        // The slice is taken here, before the task runs: images from startCount * limitSize, at
        // most limitSize of them.
        UploadPicture up = new UploadPicture(context,
                getJSONPictureBody(imageArray,startCount*limitSize,limitSize),
                AppPreference.getToken(context),
                outletid,
                userid
        );
        up.setUploadPictureCallBackListener(new UploadPicture.CallBackVersion() {
            // Batch count used by this callback, capped at 100 and passed on as maxCall to the
            // next batch.
            private int mMaxCall;
            @Override
            public void onFinish(Boolean status) {
                if(status) {

                    startCount++;
                    if(maxCall > 100) mMaxCall = 100;
                    else mMaxCall = maxCall;
                    if (startCount < mMaxCall) {
                        // Integer division: with 3 batches the step is 100 / 3 = 33, so the bar
                        // shows 33 and then 66 before the notification is closed.
                        notificationCustom.updateNoti(100 / mMaxCall * startCount);
                        //Change max to 100% rest is a percentage of that
                        try {
                            refreshImageCall(notificationCustom, context, imageArray, mMaxCall, limitSize, outletid, userid, bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        notificationCustom.closeNoti();
                    }
                } else {
                    // The retry intent rebuilds the original extras, including the whole image
                    // array, so tapping retry goes back through onReceive and findItemAndUpload
                    // and starts again from the first batch. "limit" is put back as a double
                    // because findItemAndUpload reads it with getDouble.
                    Intent newIntent = new Intent(context, NotificationBradcastReceiver.class);
                    newIntent.putExtra("stateCheck", "UploadPicture");
                    newIntent.putExtra("drawable", bundle.getInt("drawable"));
                    newIntent.putExtra("title",bundle.getString("title"));
                    newIntent.putExtra("detail",bundle.getString("detail"));
                    newIntent.putExtra("limit", (double) limitSize);
                    newIntent.putExtra("ARRAYIMAGE", imageArray.toString());
                    newIntent.putExtra("UploadImageOnly",bundle.getString("UploadImageOnly"));
                    newIntent.putExtra("outletid", outletid);
                    newIntent.putExtra("userid", userid);
                    // Request code 0 differs from the scheduling code 1001, and
                    // FLAG_UPDATE_CURRENT lets a later failure overwrite the extras of this retry
                    // intent.
                    PendingIntent modIntentTwo = PendingIntent.getBroadcast(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notificationCustom.updateError("อัพรูปไม่สำเร็จ", "ลองอีกครั้ง", modIntentTwo);
                }
            }
        });
        up.execute();
    }

    /**
     * Returns a new array holding at most plusNumber objects starting at startNumber. Example with
     * 25 images and plusNumber 10: start 10 leaves 25 - 20 = 5 > 0, so items 10 to 19 are copied;
     * start 20 gives 25 - 30 < 0, so the else branch copies items 20 to 24. A start at or past the
     * end yields an empty array.
     */
    private JSONArray getJSONPictureBody(JSONArray imageArray, int startNumber, int plusNumber) throws JSONException {
        JSONArray updateJsonArray = new JSONArray();
        if(imageArray.length() - (startNumber+plusNumber) > 0) {

            for(int i = startNumber; i < startNumber+plusNumber;i++) {
                JSONObject imageObject = imageArray.getJSONObject(i);
                updateJsonArray.put(imageObject);
            }
        } else {
            // When exactly startNumber + plusNumber items exist the difference is 0 and this
            // branch copies the same full batch the first branch would.
            int rest = imageArray.length();
            for(int i = startNumber; i < rest;i++) {
                JSONObject imageObject = imageArray.getJSONObject(i);
                updateJsonArray.put(imageObject);
            }
        }
        return updateJsonArray;
    }

    /**
     * Posts one batch of images as a multipart form and returns the server's response body. It
     * returns a JSON error string, with no network call, when no file in the batch could be
     * attached, and null when the request fails, the status is not successful or anything else
     * throws.
     */
    private static String run(JSONArray imageArray,String dbtype,String usrid,String outletid,String token,Context context) throws JSONException {
        try {
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            int count = 0;
            for (int i = 0; i < imageArray.length(); i++) {
                // Each file is looked up under the app's data directory as "/app_" followed by
                // pic_path_local.
                File uriPathImage = new File(context.getApplicationInfo().dataDir + "/app_" + imageArray.getJSONObject(i).getString("pic_path_local"));
                System.out.println("URIPATHIMAGE :" + imageArray.getJSONObject(i).getString("pic_path_local"));
                String[] namefile = imageArray.getJSONObject(i).getString("pic_path_local").split("/");
                // Only paths of the form "folder/name" are attached, with the part after the slash
                // used as both form field name and file name; other shapes, and paths whose file
                // does not exist, are skipped without error.
                if(namefile.length == 2) {
                    if (uriPathImage.exists()) {
                        requestBodyBuilder.addFormDataPart(namefile[1], namefile[1], RequestBody.create(MEDIA_TYPE_PNG, uriPathImage));
                        count++;
                    }
                }
            }
            // This reply takes the same path through onPostExecute as a server reply, where it is
            // judged by its ErrorCode.
            if(count == 0) {
                return new JSONObject().put("ErrorCode", 1)
                        .put("ErrorMesg", "รูปไม่มี").toString();
            }
            RequestBody requestBody = requestBodyBuilder.build();
            // dbtype always arrives as "2" from doInBackground; usrid and outletid come from the
            // alarm extras.
            String url = ConfigHTTP.URLonline + "hq/upload/imagebackup?dbtype=" + dbtype + "&usrid=" + usrid + "&outletid=" + outletid;
            System.out.println(url);
            Request request = new Request.Builder().addHeader("Authorization", token).url(url).post(requestBody).build();
            // try-with-resources closes the response; an unsuccessful status is thrown and caught
            // right here, so the method falls through to return null.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);

                return response.body().string();
            } catch (IOException e) { e.printStackTrace(); }

        } catch (Exception e) { e.printStackTrace();
            // Only this outer catch reports to the user; failures caught in the inner block return
            // null without a toast.
            if(context != null) {
                // run() is called from doInBackground, which has no Looper, so the toast is shown
                // on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast text is the context's class name followed by the exception
                        // message.
                        Toast.makeText(context,context.getClass().getName() + " -> "+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return null;
    }

    /**
     * Runs one upload batch off the main thread and reports the outcome on the main thread as a
     * boolean through CallBackVersion. The listener must be set before execute(), because
     * onPostExecute calls it without a null check.
     */
    private static class UploadPicture extends AsyncTask<String,Integer,String> {
        private final Context mContext;
        private CallBackVersion callBackListener;
        private JSONArray mParam;
        private final String mAuthen;
        private final String mOutletID;
        private final String mUserID;

        public interface CallBackVersion {
            void onFinish(Boolean status);
        }

        public void setUploadPictureCallBackListener(NotificationBradcastReceiver.UploadPicture.CallBackVersion callBackListener) {
            this.callBackListener = callBackListener;
        }

        public void setParam(JSONArray param) {
            this.mParam = param;
        }


        private UploadPicture(Context context, JSONArray param,String authen,String outletid,String userid) {
            this.mContext = context;
            this.mParam = param;
            this.mAuthen = authen;
            this.mOutletID = outletid;
            this.mUserID = userid;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("result :" + s);
            try {
                // Reports true only when the response parses and its ErrorCode equals
                // ErrorCode.SUCCESS; null, non-JSON text and any other code all report false.
                if(s != null) {
                    JSONObject objectReponse = new JSONObject(s);
                    if (objectReponse.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                        callBackListener.onFinish(true);
                    } else {
                        callBackListener.onFinish(false);
                    }
                } else {
                    callBackListener.onFinish(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBackListener.onFinish(false);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // If run throws JSONException the result stays "", and new JSONObject("") then fails
            // in onPostExecute, which reports false.
            String result = "";
            try {
                // The token is read again from preferences here; mAuthen is not passed to run.
                result =  run(mParam,"2", mUserID, mOutletID, AppPreference.getToken(mContext),mContext);
            } catch (JSONException e) {  e.printStackTrace(); }
            return result;
        }
    }


    /**
     * Resets the batch index and starts the backup chain at batch 0.
     */
    private void CallAsync(Context context, NotificationCustom notificationCustom, int maxCall, int limitSize, Bundle bundle,SQLHelper sqlHelper) throws JSONException{
        startCount = 0;
        refreshCall(context,notificationCustom,maxCall,limitSize,bundle,sqlHelper);
    }

    /**
     * Builds the body for batch startCount on the calling thread (the receiver's for the first
     * batch, the main thread's onPostExecute for later ones) and posts it in a SyncItem. Unlike
     * the upload chain, the callback advances whatever the server answered, so a failed batch is
     * passed over and the chain still runs to maxCall before closing the notification.
     */
    private void refreshCall(final Context context, final NotificationCustom notificationCustom, final int maxCall, final int limitSize, final Bundle bundle, final SQLHelper sqlHelper) throws JSONException {
        syncItem = new SyncItem(context,
                ConfigHTTP.URLonline + "pos/backup/item?langid=2",
                getBody(context,limitSize,startCount,bundle,sqlHelper),0, AppPreference.getToken(context));
        syncItem.setSyncItemCallBackListener(new SyncItem.CallBackVersion() {
            @Override
            public void onFinish() {
                startCount++;
                if(startCount < maxCall) {
                    // Same integer step as the upload: with 4 batches the bar shows 25, 50 and 75.
                    notificationCustom.updateNoti(100/maxCall * startCount); //Change max to 100% rest is a percentage of that
                    try {
                        refreshCall(context,notificationCustom,maxCall, limitSize, bundle,sqlHelper);
                    } catch (JSONException e) { e.printStackTrace(); }
                }
                else {
                    notificationCustom.closeNoti();
                }
            }
        });
        syncItem.execute();
    }

    /**
     * Sends one backup batch as a JSON body through ConfigHTTP.httpRequste, with 60 as the timeout
     * argument and the given method code, then calls onFinish without passing any result. The
     * listener must be set before execute().
     */
    private static class SyncItem extends AsyncTask<String,Integer,String> {
        private final Context mContext;
        private CallBackVersion callBackListener;
        private final String mUrl;
        private JSONObject mParam;
        private final int method;
        private final String mAuthen;

        public interface CallBackVersion {
            void onFinish();
        }

        public void setSyncItemCallBackListener(NotificationBradcastReceiver.SyncItem.CallBackVersion callBackListener) {
            this.callBackListener = callBackListener;
        }

        public void setParam(JSONObject param) {
            this.mParam = param;
        }

        public SyncItem(Context context, String url, JSONObject param, int method,String authen) {
            this.mContext = context;
            this.mUrl = url;
            this.mParam = param;
            this.method = method;
            this.mAuthen = authen;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("result :" + s);
            callBackListener.onFinish();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            // A batch whose reads failed has no body (getBody gave null); it is skipped like a failed request.
            if (mParam == null) return result;
            try {

                System.out.println("url :" + mUrl);
                System.out.println("mParam :" + mParam.toString());
                // An IOException leaves the result as "", which onPostExecute only prints.
                result =  ConfigHTTP.httpRequste.Request(mUrl, mParam.toString(), 60L, method,mAuthen);
            }  catch (IOException e) {e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Shorthand used by both jobs: shows the notification with 100 as its progress argument.
     */
    private NotificationCustom setNotification(Context context, Bundle bundle,int typeNoti) {
        return  setNotification(context,bundle,typeNoti,true,null);
    }

    /**
     * Shows a notification built from the "drawable", "title" and "detail" extras under id
     * typeNoti (1001 for uploads, 1002 for backups); when indeter is false, process is passed in
     * place of 100. The returned object is kept by the job so it can update and close that same
     * notification.
     */
    private NotificationCustom setNotification(Context context, Bundle bundle,int typeNoti,Boolean indeter,@Nullable Integer process) {
        NotificationCustom notificationCustom = new NotificationCustom(context);
        if(indeter) {
            notificationCustom.setBody(bundle.getInt("drawable"), bundle.getString("title"), bundle.getString("detail"))
                    .setNotiId(typeNoti)//Any id, you will need to cancel later
                    .notiShow(100);     //Starts this new Notification
        } else {
            notificationCustom.setBody(bundle.getInt("drawable"), bundle.getString("title"), bundle.getString("detail"))
                    .setNotiId(typeNoti)//Any id, you will need to cancel later
                    .notiShow(process);     //Starts this new Notification
        }
        return notificationCustom;
    }

    /**
     * Reads the item count from SQLite (DATA.ARRAY[0].Count) and, only when that read succeeds,
     * starts the backup in ceil(count / limit) batches under notification id 1002. Example: 120
     * items with limit 50.0 gives 2.4, rounded up to 3 batches. A failed count or a JSON error
     * shows no notification and runs nothing.
     */
    private void getItemCount(SQLHelper sqlHelper, Context context, Bundle extras) {
        JSONObject objectitemCount = new ItemManager().itemCount(sqlHelper);
        try {
            if (objectitemCount.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                JSONObject dataObject = objectitemCount.getJSONObject("DATA");
                JSONArray arrayObject = dataObject.getJSONArray("ARRAY");
                Double countAll = arrayObject.getJSONObject(0).getDouble("Count");
                Double limitSize = extras.getDouble("limit");
                Double countCall =Math.ceil(countAll / limitSize);
                int maxCall = (int) Math.ceil(countCall);
                CallAsync(context,setNotification(context, extras, 1002),maxCall,limitSize.intValue(), extras,sqlHelper);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one batch of items, then the outlet's warehouse and feature rows, and returns null as
     * soon as any read's ERRORCODE is not success; SyncItem then sends nothing for that batch. The
     * "outlet" and "user" extras come from setOnetimeBackUpItemNotificationTimer.
     */
    private JSONObject getBody(Context context,int limitSize, int startCount, Bundle bundle,SQLHelper sqlHelper) throws JSONException {
        ItemManager im = new ItemManager();
        JSONObject Items = im.GetItemForBackup(context,limitSize,startCount,sqlHelper);
        if(Items.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
            // The warehouse and feature reads take the outlet but not limitSize or startCount.
            JSONObject ItemWh = M_Item_WhManager.GetItem_Wh_ForBackup(context,bundle.getString("outlet"),sqlHelper);
            if(ItemWh.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                M_Item_FeatureManager itemFeatureManager = new M_Item_FeatureManager();
                JSONObject ItemFeature = itemFeatureManager.GetItem_Feature_ForBackup(context,bundle.getString("outlet"),sqlHelper);
                if(ItemFeature.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    JSONObject user = new JSONObject(bundle.getString("user"));
                    return setFormatJson(Items,ItemWh,ItemFeature,user);
                }
            }
        }
        return null;
    }

    /**
     * Schedules a one-shot RTC_WAKEUP alarm for the current time, whose broadcast starts the
     * picture upload in onReceive. The images travel as the JSON array's string form, and limit is
     * the batch size that findItemAndUpload reads back.
     */
    public void setOnetimeUploadPictureNotificationTimer(Context context,int drawable, String title, String desc, Double limit, JSONArray object,Boolean UploadImageOnly,String outletID,String userID){
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent=new Intent(context, NotificationBradcastReceiver.class);
        intent.putExtra("stateCheck","UploadPicture");
        intent.putExtra("drawable",drawable);
        intent.putExtra("title",title);
        intent.putExtra("detail",desc);
        intent.putExtra("limit",limit);
        intent.putExtra("ARRAYIMAGE",object.toString());
        intent.putExtra("UploadImageOnly",UploadImageOnly);
        intent.putExtra("outletid",outletID);
        intent.putExtra("userid",userID);
        // The upload and backup alarms use their own request codes (their notification ids), so
        // one does not replace the other, and each carries the extras given here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,1001,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),pendingIntent);
    }

    /**
     * Schedules the item backup the same way; user is stored as its JSON string and parsed back in
     * getBody, and outlet selects the warehouse and feature rows.
     */
    public void setOnetimeBackUpItemNotificationTimer(Context context,int drawable, String title, String desc, Double limit, String outlet,JSONObject user){
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent=new Intent(context, NotificationBradcastReceiver.class);
        intent.putExtra("stateCheck","BackUpItem");
        intent.putExtra("drawable",drawable);
        intent.putExtra("title",title);
        intent.putExtra("detail",desc);
        intent.putExtra("limit",limit);
        intent.putExtra("outlet",outlet);
        intent.putExtra("user",user.toString());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,1002,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),pendingIntent);
    }

    /**
     * Builds the backup body: user fields at the top, then "items", "items_wh" and
     * "m_item_feature" arrays whose elements copy a fixed list of columns through checkHas, so
     * absent columns become "". A section is added only when its source has non-null DATA. If a
     * user field is missing, getString throws before any array is added and the object comes back
     * holding only the user fields put so far.
     */
    private JSONObject setFormatJson(JSONObject items,JSONObject wh,JSONObject feature,JSONObject user){
        JSONObject mainObject = new JSONObject();
        JSONArray items_array = new JSONArray();
        JSONArray wh_array = new JSONArray();
        JSONArray feature_array = new JSONArray();
        try {
            mainObject.put("user_id",user.getString("user_id"));
            mainObject.put("f_name",user.getString("f_name"));
            mainObject.put("l_name",user.getString("l_name"));
            mainObject.put("mobile",user.getString("mobile"));
            mainObject.put("email",user.getString("email"));
            mainObject.put("id_card",user.getString("id_card"));
            if(!items.isNull("DATA")) {
                JSONObject dataObject = items.getJSONObject("DATA");
                JSONArray itmaArray = dataObject.getJSONArray("m_item");
                for(int i = 0;i< itmaArray.length();i++){
                    JSONObject objectA = itmaArray.getJSONObject(i);
                    JSONObject objectA_detail = new JSONObject();
                    objectA_detail.put("pic_base64",checkHas(objectA,"pic_base64"));
                    objectA_detail.put("outlet_item_id",checkHas(objectA,"outlet_item_id"));
                    objectA_detail.put("item_id",checkHas(objectA,"item_id"));
                    objectA_detail.put("ref_item_id",checkHas(objectA,"ref_item_id"));
                    objectA_detail.put("item_code",checkHas(objectA,"item_code"));
                    objectA_detail.put("ipu_code",checkHas(objectA,"ipu_code"));
                    objectA_detail.put("barcode",checkHas(objectA,"barcode"));
                    objectA_detail.put("it_type_id",checkHas(objectA,"it_type_id"));
                    objectA_detail.put("item_name",checkHas(objectA,"item_name"));
                    objectA_detail.put("item_name1",checkHas(objectA,"item_name1"));
                    objectA_detail.put("item_name2",checkHas(objectA,"item_name2"));
                    objectA_detail.put("item_name3",checkHas(objectA,"item_name3"));
                    objectA_detail.put("item_name4",checkHas(objectA,"item_name4"));
                    objectA_detail.put("item_name5",checkHas(objectA,"item_name5"));
                    objectA_detail.put("item_desc",checkHas(objectA,"item_desc"));
                    objectA_detail.put("ic_id",checkHas(objectA,"ic_id"));
                    objectA_detail.put("ig_id",checkHas(objectA, "ig_id"));
                    objectA_detail.put("isg_id",checkHas(objectA,"isg_id"));
                    objectA_detail.put("remark",checkHas(objectA,"remark"));
                    objectA_detail.put("price",checkHas(objectA,"price"));
                    objectA_detail.put("cost",checkHas(objectA,"cost"));
                    objectA_detail.put("pic_path",checkHas(objectA,"pic_path"));
                    objectA_detail.put("pic_path_local",checkHas(objectA,"pic_path_local"));
                    objectA_detail.put("link_name",checkHas(objectA,"link_name"));
                    objectA_detail.put("link_path",checkHas(objectA,"link_path"));
                    objectA_detail.put("pic",checkHas(objectA,"pic"));
                    objectA_detail.put("pics",checkHas(objectA,"pics"));
                    objectA_detail.put("unit_id",checkHas(objectA,"unit_id"));
                    objectA_detail.put("order_type",checkHas(objectA,"order_type"));
                    objectA_detail.put("inclusive",checkHas(objectA,"inclusive"));
                    objectA_detail.put("auto_recal",checkHas(objectA,"auto_recal"));
                    objectA_detail.put("reg_outlet_id",checkHas(objectA,"reg_outlet_id"));
                    objectA_detail.put("reg_outlet_name",checkHas(objectA,"reg_outlet_name"));
                    objectA_detail.put("reg_member_id",checkHas(objectA,"reg_member_id"));
                    objectA_detail.put("reg_member_name",checkHas(objectA,"reg_member_name"));
                    objectA_detail.put("cap_amt",checkHas(objectA,"cap_amt"));
                    objectA_detail.put("cap_unit_id",checkHas(objectA,"cap_unit_id"));
                    objectA_detail.put("_id",checkHas(objectA,"_id"));
                    objectA_detail.put("inactive",checkHas(objectA,"inactive"));
                    objectA_detail.put("create_by",checkHas(objectA,"create_by"));
                    objectA_detail.put("create_date",checkHas(objectA,"create_date"));
                    objectA_detail.put("edit_by",checkHas(objectA,"edit_by"));
                    objectA_detail.put("edit_date",checkHas(objectA,"edit_date"));
                    items_array.put(objectA_detail);
                }
                mainObject.put("items",items_array);
            }

            if(!wh.isNull("DATA")) {
                JSONObject dataObject = wh.getJSONObject("DATA");
                JSONArray whArray = dataObject.getJSONArray("m_item_wh");
                for(int i = 0;i< whArray.length();i++){
                    JSONObject objectA = whArray.getJSONObject(i);
                    JSONObject objectA_detail = new JSONObject();
                    objectA_detail.put("outlet_id",checkHas(objectA,"outlet_id"));
                    objectA_detail.put("wh_id",checkHas(objectA,"wh_id"));
                    objectA_detail.put("outlet_item_id",checkHas(objectA,"outlet_item_id"));
                    objectA_detail.put("item_id",checkHas(objectA,"item_id"));
                    objectA_detail.put("min_qty",checkHas(objectA,"min_qty"));
                    objectA_detail.put("max_qty",checkHas(objectA,"max_qty"));
                    objectA_detail.put("on_booking",checkHas(objectA,"on_booking"));
                    objectA_detail.put("on_request",checkHas(objectA,"on_request"));
                    objectA_detail.put("on_issue",checkHas(objectA,"on_issue"));
                    objectA_detail.put("on_received",checkHas(objectA,"on_received"));
                    objectA_detail.put("on_pack",checkHas(objectA,"on_pack"));
                    objectA_detail.put("on_cut",checkHas(objectA,"on_cut"));
                    objectA_detail.put("on_borrow",checkHas(objectA,"on_borrow"));
                    objectA_detail.put("on_count",checkHas(objectA,"on_count"));
                    objectA_detail.put("on_adjust",checkHas(objectA,"on_adjust"));
                    objectA_detail.put("on_transfer",checkHas(objectA,"on_transfer"));
                    objectA_detail.put("on_hand",checkHas(objectA,"on_hand"));
                    objectA_detail.put("on_ex_transfer",checkHas(objectA,"on_ex_transfer"));
                    objectA_detail.put("on_in_transfer",checkHas(objectA,"on_in_transfer"));
                    objectA_detail.put("on_event",checkHas(objectA,"on_event"));
                    objectA_detail.put("for_sale",checkHas(objectA,"for_sale"));
                    objectA_detail.put("edit_date",checkHas(objectA,"edit_date"));
                    wh_array.put(objectA_detail);
                }
                mainObject.put("items_wh",wh_array);
            }

            if(!feature.isNull("DATA")) {
                JSONObject dataObject = feature.getJSONObject("DATA");
                JSONArray featureArray = dataObject.getJSONArray("m_item_feature");
                for(int i = 0;i< featureArray.length();i++){
                    JSONObject objectA = featureArray.getJSONObject(i);
                    JSONObject objectA_detail = new JSONObject();
                    objectA_detail.put("outlet_item_id",checkHas(objectA,"outlet_item_id"));
                    objectA_detail.put("item_id",checkHas(objectA,"item_id"));
                    objectA_detail.put("chk_qty",checkHas(objectA,"chk_qty"));
                    feature_array.put(objectA_detail);
                }
                mainObject.put("m_item_feature",feature_array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject;
    }

    /**
     * Returns the named value as a string, or "" when the key is absent; numbers and other
     * non-string values come back in their string form through getString.
     */
    public String checkHas(JSONObject jsonObject, String name_column) {
        String value = "";
        if(jsonObject.has(name_column)) {
            try {
                value = jsonObject.getString(name_column);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else value = "";
        return value;
    }
}
