// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service whose subclass gets the
// push messages and new tokens. The host's intents come in as the library takes them: the action
// com.google.firebase.messaging.NEW_TOKEN with the "token" extra, or a message with its notification
// in the "gcm.notification.title" / "gcm.notification.body" extras (none: a data-only message).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import push.PushMessage;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(PushMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            // Any other action counts as a message that carries only the notification title and
            // body; the library checks for the receive action and also keeps the data extras.
            PushMessage message = new PushMessage();
            if (intent.hasExtra("gcm.notification.title") || intent.hasExtra("gcm.notification.body")) {
                message.notification = new PushMessage.Notification();
                message.notification.title = intent.getStringExtra("gcm.notification.title");
                message.notification.body = intent.getStringExtra("gcm.notification.body");
            }
            onMessageReceived(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
