/*
 * Checks how incoming FCM messages become notifications and how Temp handles a notification tap.
 * deliver finds the messaging service declared in the manifest, builds it with Robolectric and
 * calls onMessageReceived directly. A message with only data posts nothing; one with a
 * notification posts it with the launcher icon. Tapping it starts Temp, which opens Selection
 * unless StaticConfig.isAppOpened is set, and finishes in both cases.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import easy.gpa.calculator.ExtraClasses.StaticConfig;
import easy.gpa.calculator.ExtraClasses.Temp;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends UserSession {

    /** Hands the message to the service that the manifest declares for FCM, as the FCM client would. */
    static void deliver(RemoteMessage message) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context().getPackageName());
        // Takes the first service in this package that handles MESSAGING_EVENT; the test fails if
        // the manifest declares none.
        String name = context().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), event).create().get();
        ((FirebaseMessagingService) service).onMessageReceived(message);
    }

    @Test
    public void messageBecomesANotificationThatOpensTheApp() throws Exception {
        // A message without a notification part must not post anything.
        deliver(new RemoteMessage(Collections.singletonMap("uni", "West University"), null));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        deliver(new RemoteMessage(Collections.singletonMap("uni", "West University"), new RemoteMessage.Notification(
                "Request approved", "West University is now listed", "easy.gpa.calculator.OPEN_NOTIFICATION")));

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Request approved", shadowOf(notification).getContentTitle());
        assertEquals("West University is now listed", shadowOf(notification).getContentText());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());

        // Sending the content intent records the started activity on the application, and Temp is
        // then launched from that intent.
        notification.contentIntent.send();
        Temp temp = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Selection.class.getName(), shadowOf(temp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(temp.isFinishing());
    }

    @Test
    public void tempOpensSelectionOnlyWhenTheAppIsNotOpen() {
        Temp first = start(new Intent(context(), Temp.class));
        assertEquals(Selection.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // isAppOpened is static, so setting it here carries into the second launch; Temp then
        // starts nothing but still finishes.
        StaticConfig.isAppOpened = true;
        Temp second = start(new Intent(context(), Temp.class));
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }
}
