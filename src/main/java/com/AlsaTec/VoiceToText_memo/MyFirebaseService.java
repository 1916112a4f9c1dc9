/*
 * Receives push callbacks. For a message that carries a notification it logs that notification's
 * title and body. It also logs each new token. Neither is stored or passed on.
 */
package com.AlsaTec.VoiceToText_memo;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import push.PushMessage;

public class MyFirebaseService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            Log.i("MyFirebaseService", "title " + remoteMessage.getNotification().title);
            Log.i("MyFirebaseService", "body " + remoteMessage.getNotification().body);
        }
    }

    @Override
    public final void onNewToken(String s) {
        Log.i("MyFirebaseService", "token " + s);
    }
}
