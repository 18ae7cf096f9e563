/*
 * Runs a background upload of unsynced order data whenever its alarm fires. onReceive holds a
 * partial wake lock and asks GetDataToSync for pending data. If there is any, it hands the data to
 * the nested Async task, which posts it to the SyncOrder endpoint and reports the reply back on
 * the main thread. When the reply carries ErrorCode SUCCESS, every t_order entry in the posted
 * data is marked with sync status "2"; when there is nothing to send, the repeating alarm is
 * cancelled. SetAlarm, setOnetimeTimer and CancelAlarm all build the same component Intent with
 * request code 0, so they address one shared PendingIntent.
 */
package com.britelin.dbd.Manager.BackgroundService;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.GetDataToSync;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    /**
     * Boolean extra key: true for broadcasts scheduled by setOnetimeTimer, false for those
     * scheduled by SetAlarm.
     */
    public final static String ONE_TIME = "onetime";
    private static final String TAG = "AlarmManagerBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        // The lock is released only once the upload's callback runs, or at once when there is
        // nothing to send, so the CPU stays awake across the network call.
        wl.acquire();
        Bundle extras = intent.getExtras();
        StringBuilder msgStr = new StringBuilder();

        if (extras != null && extras.getBoolean(ONE_TIME, Boolean.FALSE)) {
            msgStr.append("One time Timer : ");
        }

        GetDataToSync getDataToSync = new GetDataToSync();
        // A null result and an empty array both mean nothing is pending, and both take the cancel
        // branch below.
        JSONArray data = getDataToSync.getData(context, new SQLHelper(context), false);
        if (data != null && data.length() > 0) {
            Async async = new Async();
            async.Body = data.toString();
            async.context = context;
            // The listener runs from onPostExecute, on the main thread, after the request
            // finishes. It also runs when the request failed, receiving an empty string, so the
            // wake lock is released either way.
            async.setOnSyncDataListener(new Async.CallBackListener() {
                @Override
                public void onSuccess(String s) {
                    if (s != null) {
                        boolean check = false;
                        if (s.length() > 0) {
                            try {
                                JSONObject json = new JSONObject(s);
                                // A reply that is not JSON, lacks ErrorCode or has another code
                                // leaves check false, and nothing is marked synced.
                                if (json.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    check = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (check) {
                            String outlet_id = getDataToSync.getOutletId(context);
                            SQLHelper sqlHelper = new SQLHelper(context);
                            T_OrderManager t_orderManager = new T_OrderManager();
                            JSONArray t_order;
                            try {
                                t_order = new JSONArray();
                                // Flattens the t_order arrays of all posted entries into one
                                // array; e.g. two entries holding 2 and 3 orders give 5 orders to
                                // update. Entries with no t_order or a null t_order add nothing.
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    if (data.getJSONObject(i).has("t_order") && !data.getJSONObject(i).isNull("t_order"))
                                        for (int j = 0; j < data.getJSONObject(i).getJSONArray("t_order").length(); j++)
                                            t_order.put(data.getJSONObject(i).getJSONArray("t_order").get(j));
                                }
                                // Marks only the orders that were in the posted payload, under the
                                // outlet id read from GetDataToSync.
                                t_orderManager.UpdateOrderSyncStatus(outlet_id, t_order, "2", sqlHelper);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Released on every reply path, including null and empty replies.
                    wl.release();
                }
            });
            async.execute();
        } else {
            // Having nothing to sync stops the periodic alarm; it runs again only after SetAlarm
            // or setOnetimeTimer is called.
            CancelAlarm(context);
            wl.release();
        }
    }

    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        i.putExtra(ONE_TIME, Boolean.FALSE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // The interval is 1000*60*60*4 = 14,400,000 ms. The first broadcast is due immediately,
        // and the system may shift later ones.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (1000 * 60 * 60 * 4), pi); // every 4 hours
    }

    public void CancelAlarm(Context context) {
        // No extras are set here, but PendingIntent matching ignores extras, so this cancels the
        // alarm set by either SetAlarm or setOnetimeTimer.
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    public void setOnetimeTimer(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        // With flags 0, an existing matching PendingIntent is returned with its original extras,
        // so the TRUE value here takes effect only when none exists yet.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // Fires once, right away.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
    }

    /**
     * Posts the sync-in-progress notice on channel "channel_id" with id 0, so a repeat call
     * replaces the earlier notice.
     */
    public void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id")
                .setContentTitle(ConfigTheme.getAppName())
                .setContentText("ระบบกำลังทำการซิงค์ข้อมูล")
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(ConfigTheme.getIconLogin());

        manager.notify(0, builder.build());
    }

    /**
     * Sends Body to the SyncOrder endpoint off the main thread and passes the raw reply text to
     * the listener, which must be set before execute.
     */
    private static class Async extends AsyncTask<Integer, Integer, String> {
        public interface CallBackListener {
            void onSuccess(String response);
        }

        private CallBackListener mListener;
        private String mURL = ConfigHTTP.URLonline + "pos/sync/SyncOrder?langid=2";
        private String Body = "";
        private Context context;

        void setOnSyncDataListener(CallBackListener listener) {
            mListener = listener;
        }


        @Override
        protected void onPreExecute() {
            // Send empty and "null" string values as JSON null
            try {
                // Order matters. The first pass turns empty strings followed by a comma into null,
                // and the second catches empty strings before a closing brace or bracket, e.g.
                // {"a":"","b":""} becomes {"a":null,"b":null}. The third pass handles the literal
                // text "null" only when a comma follows.
                Body = Body.replace(":\"\",", ":null,");
                Body = Body.replace(":\"\"", ":null");
                Body = Body.replace(":\"null\",", ":null,");
            } catch (Exception ex) {
                ex.printStackTrace();
                Body = "";
            }
        }


        @Override
        protected String doInBackground(Integer... integers) {
            String msgStr = "";
            try {
                // Passes the token from AppPreference. On IOException the empty msgStr is returned
                // and the listener still runs.
                msgStr = ConfigHTTP.httpRequste.Request(mURL, Body, 180, 0, AppPreference.getToken(context));
                System.out.println("Body : " + mURL + " : " + Body);
                System.out.println("msgStr :" + msgStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return msgStr;
        }

        @Override
        protected void onPostExecute(String s) {
            mListener.onSuccess(s);
        }
    }

}
