/*
 * Restarts the app at the splash screen when the shared CenterParam shows the splash screen has
 * not run. It schedules SplashScreenActivity through AlarmManager about 100 ms ahead, then ends
 * the process.
 */
package com.britelin.dbd.UI.Manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.britelin.dbd.UI.Page.Activity.SplashScreenActivity;

public class checkSessionApplication {
    public static void checkStateApplication(CenterParam param, Context context) {


        if(param.SplashScreen != true){
            Intent mStartActivity = new Intent(context, SplashScreenActivity.class);
            int mPendingIntentId = 123456;
            // FLAG_CANCEL_CURRENT replaces any pending intent already registered with this request
            // code.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            // The process exits only after the alarm is set, so the alarm can relaunch the app
            // once this process is gone.
            System.exit(0);
        }
    }
}
