// Stand-in for Firebase Cloud Messaging's receiving side (not served here): whoever delivers a
// message builds a RemoteMessage and hands it to onMessageReceived, as the FCM client would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
