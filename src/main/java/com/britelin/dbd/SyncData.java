/*
 * Android service that takes the "Data" string extra from each start intent and passes it to
 * syncDataToHQ, which only logs it. onBind returns null, so binding gives no interface.
 */
package com.britelin.dbd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class SyncData extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system may restart the service after killing it and call this with
        // a null intent, so the extra is read only when an intent is present.
        if (intent != null) {
            String strData = intent.getStringExtra("Data");
            syncDataToHQ(strData);
        }

        return Service.START_STICKY;
    }
    private void syncDataToHQ(String data) {
        Log.d("DATA",""+data);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
