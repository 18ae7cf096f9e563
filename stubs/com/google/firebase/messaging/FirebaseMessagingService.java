// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging).
// Each Intent that starts the service (e.g. action com.google.firebase.MESSAGING_EVENT with the
// message data as String extras) is handed to onMessageReceived as a RemoteMessage, one at a time
// on a worker thread, as FCM does; the service stops itself after the last one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
