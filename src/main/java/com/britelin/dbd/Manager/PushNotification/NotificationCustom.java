package com.britelin.dbd.Manager.PushNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britelin.dbd.UI.Manager.ConfigTheme;

/**
 Class Notification
 */
public class NotificationCustom {
    private final Context mContext;
    private Notification.Builder notificationBuilder;
    /**
     * Progress, error and success notifications all post under this id, so each replaces the one
     * before.
     */
    private Integer mNotiId = 1000; //notification id
    private NotificationManager notificationManager;
    private int mDrawable;
    private Bitmap mBitmap;
    private String EndTitle = "ระบบทำงานสำเร็จ";

    public NotificationCustom(Context context){
        this.mContext = context;
        notificationBuilder = new Notification.Builder(mContext);
        notificationManager  = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Use ฟังเหล่งนี้ก่อนใช้เลย
     * ใส่รูป และ รายละเอียด noti
     * @param mDrawable ใส่รูป
     * @param title title string
     * @param text body string
     * @return
     */
    public NotificationCustom setBody(int mDrawable, String title, String text){
        // Call this before notiShow or updateNoti. It starts the bar at 0 of 100 and marks it
        // ongoing, so the user cannot swipe it away.
        setNotiDrawable(mDrawable);
        notificationBuilder
                .setOngoing(true)
                .setLargeIcon(mBitmap)
                .setSmallIcon(this.mDrawable)
                .setContentTitle(title)
                .setContentText(text)
                .setProgress(100, 0, false);
        return this;
    }

    /**
     *
     * @param mDrawable drawable resource number
     * @return
     */
    public NotificationCustom setNotiDrawable(int mDrawable){
        this.mDrawable = mDrawable;
        // The decoded bitmap is kept and reused as the large icon of the error and success
        // notifications.
        this.mBitmap = BitmapFactory.decodeResource(this.mContext.getResources(),this.mDrawable);
        return this;
    }


    public NotificationCustom setNotiId(int id){
        this.mNotiId = id;
        return this;
    }

    /** update notification
     *
     * @param total set maximum progress
     * @param progress set current progress
     * @param msg set text in notification
     */
    public void updateNoti( int total,int progress, String msg){

        // The pattern holds only a zero delay, so repeated progress updates do not vibrate.
        notificationBuilder
                .setVibrate(new long[] { 0 })
                .setProgress(total, progress,false)
                .setContentText(msg);
        notificationManager.notify(mNotiId, notificationBuilder.build());

    }

    /**
     *
     * @param total set maximun progress
     * @param progress set current progress
     */
    public void updateNoti( int total,int progress){
        // The text shows progress followed by "%", not progress out of total; total 50 with
        // progress 25 reads "25%".
        String msg = "อัพโหลด "+progress+"%";
        updateNoti(total ,progress ,msg );
    }

    /**
     * update with custom up to 100 percent
     * @param progress current progress
     */
    public void updateNoti( int progress){
        String msg = "อัพโหลด "+progress+"%";
        updateNoti(100 ,progress ,msg );
    }

    /**
     * Update Error when can't not to finished
     * @param msg message in contextText
     * @param btnMsg action text button
     * @param confirmIntent ปุ่ม action
     */
    public void updateError( String msg, String btnMsg, PendingIntent confirmIntent){
        // The builder is dropped here, so updateNoti and notiShow cannot follow this call on the
        // same instance.
        notificationManager.cancel(mNotiId);
        notificationBuilder = null;
        Notification.Builder builder = new Notification.Builder(mContext);
        NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        builder
                .setSmallIcon(mDrawable)
                .setLargeIcon(mBitmap)
                .setDefaults(-1)
                .setVibrate(new long[] { 1000, 1000, 1000,1000,1000 })
                .setContentTitle("เกิดข้อผิดพลาด")
                .addAction(ConfigTheme.setIconDefault(),btnMsg, confirmIntent)
                .setAutoCancel(true)
                .setContentText(msg);
        nm.notify(mNotiId, builder.build());
    }

    /**
     *  Show Notification
     * @param total
     */
    public void notiShow( int total ){
        notificationBuilder.setProgress(total, 0,false);
        notificationManager.notify(mNotiId, notificationBuilder.build());
    }

    /**
     * Close Notification
     */
    public void closeNoti(){
        // The ongoing progress notification is removed first, then the success notice takes the
        // same id.
        notificationManager.cancel(mNotiId);
        notificationBuilder = null;
        notiAlertSuccess();
    }

    /**
     *
     * @param endTitle
     * @return
     */
    public NotificationCustom setEndTitle(String endTitle){
        this.EndTitle = endTitle;
        return this;
    }

    /**
     * Notification success and show
     */
    private void notiAlertSuccess(){
        Notification.Builder builder = new Notification.Builder(mContext);
        NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        builder
                .setSmallIcon(mDrawable)
                .setLargeIcon(mBitmap)
                .setDefaults(-1)
                .setContentTitle(EndTitle)
                .setContentText("ระบบทำงานสำเร็จ")
                .setShowWhen(true)
                .setAutoCancel(true);




        nm.notify(mNotiId, builder.build());
    }

}
