/*
 * Turns each incoming FCM message that has a notification payload into a system notification. The
 * payload's title and body become the notification text. Tapping the notification launches an
 * activity picked by the payload's click action, and the message's data map goes along as a string
 * extra named noti. Every notification uses id 0, so each new one replaces the previous one.
 */
package easy.gpa.calculator.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import easy.gpa.calculator.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Data-only messages carry no notification payload, so there is nothing to show.
        if(message.getNotification() == null) return;
        String clickAction=message.getNotification().getClickAction();
        if(message.getData().size() > 0){
            Log.d("TAG", "onMessageReceived: "+message.getData());
        }
        // The click action becomes the intent action, so it has to match an activity's intent
        // filter, and a null click action leaves the intent without an action.
        Intent intent=new Intent(clickAction);
        intent.putExtra("noti",message.getData().toString());
        Log.d("MY_TAG", "onMessageReceived: "+message.getData());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes this pending intent usable only once.
        PendingIntent pendingIntent=PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(this);
        // Title and text are the message's own notification text.
        notificationBuilder.setContentTitle(message.getNotification().getTitle());
        notificationBuilder.setContentText(message.getNotification().getBody());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());


    }
}
