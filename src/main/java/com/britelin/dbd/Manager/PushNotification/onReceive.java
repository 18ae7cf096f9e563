/*
 * Turns each incoming Firebase message into a system notification that opens PushNotiActivity when
 * tapped. onMessageReceived passes the message's notification payload and data map to
 * sendNotification. That method builds the notification from the data keys title, body and
 * picture_url, and may download a picture for an expanded view. It then makes sure the
 * notification channel exists on Android O and later, and posts the notification. Nothing is kept
 * between messages.
 */
package com.britelin.dbd.Manager.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Activity.PushNotiActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class onReceive extends FirebaseMessagingService {



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
            // The notification payload may be null for data-only messages; sendNotification only
            // logs it, because the title, body and picture all come from the data map.
            RemoteMessage.Notification  notification = remoteMessage.getNotification();
            Map<String, String>     data = remoteMessage.getData();
        System.out.println("123456789 123456789 123456789");
        sendNotification(notification, data);
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Log.d("notification",""+notification);
        Log.d("data",""+data);
        // The large icon is decoded from the same resource that is used as the small icon.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ConfigTheme.setIconDefault());
        Log.d("indata1",""+data);
        Log.d("indata2",""+data.get("e_order_id"));
        Log.d("indata3",""+data.get("push_type"));

        // Setting an intent which will fire when the user taps on the notification
        Intent intent = new Intent(this, PushNotiActivity.class);
        intent.putExtra("push_title",data.get("title"));
        intent.putExtra("push_body",data.get("body"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code comes from the message, so a newer push gets its own PendingIntent with
        // its own extras. The PendingIntent is one-shot, so it can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, data.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        // The builder and the channel created below use this same id; on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        String CHANNEL_ID = "channel_id";
        // Building the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(data.get("title"))
                .setLargeIcon(bitmap)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(ConfigTheme.setIconDefault());

        try {

            // Only a non-empty picture_url switches to the expanded big-picture style; otherwise
            // the plain text layout stays.
            String picture_url = data.get("picture_url");

            if(picture_url != null && !"".equals(picture_url)) {
                // The download runs on the thread that called onMessageReceived, so a slow server
                // delays the notification; try-with-resources closes the stream on every path.
                URL url = new URL(picture_url);
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(data.get("body"))
                    );
                }
            }
        } catch(IOException e) {
            // A malformed URL or a failed download is only printed, and the notification is still
            // posted without the picture.
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel whose id already exists keeps
        // that channel's importance, so repeating this for every message leaves the existing
        // channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
    }
        // The fixed id 0 makes each new push replace the one shown before it instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
