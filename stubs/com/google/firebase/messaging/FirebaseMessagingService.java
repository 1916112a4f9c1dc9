// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service whose subclass gets the
// push messages and new tokens (none arrive here).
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
    public IBinder onBind(Intent intent) {
        return null;
    }
}
