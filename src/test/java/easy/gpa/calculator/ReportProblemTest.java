/*
 * Covers the report dialog opened from Selection. A valid report is stored under Complaints along
 * with the device token. When an admin token is stored, the admin is also notified through FCM,
 * captured here by FcmListener. Empty fields or a missing network store nothing.
 * UniversitiesListTest reuses serverData to read database paths.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import easy.gpa.calculator.ExtraClasses.StaticConfig;

@RunWith(RobolectricTestRunner.class)
public class ReportProblemTest extends UserSession {

    /** What the server holds at the path. */
    static Object serverData(String path) {
        // A one-element array lets the anonymous listener hand its value back to this method.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener must have run by the time pending looper work is drained; if it has not, or
        // the path holds no data, null is returned.
        idle();
        return value[0];
    }

    static Dialog report(Selection selection, String message, String sender) {
        click(screen(selection), R.id.report_btn);
        // The report form is the most recent dialog, and its fields are found in its decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.reportMessage, message);
        type(dialog.getWindow().getDecorView(), R.id.reportSender, sender);
        click(dialog.getWindow().getDecorView(), R.id.submitReport_btn);
        return dialog;
    }

    @Test
    public void reportIsStoredAndTheAdminIsNotified() throws Exception {
        // The admin token is written first so the report has someone to notify.
        FirebaseDatabase.getInstance().getReference().child("admin").child("token").setValue("admin-token");
        // FcmListener redirects fcmSendUrl before the report is sent, and closing it stops the
        // server.
        try (FcmListener fcm = new FcmListener()) {
            Dialog dialog = report(launch(), "The CGPA screen is slow", "Sara");

            Map<?, ?> complaints = (Map<?, ?>) serverData("Complaints");
            assertEquals(1, complaints.size());
            Map<?, ?> complaint = (Map<?, ?>) complaints.values().iterator().next();
            assertEquals("The CGPA screen is slow", complaint.get("message"));
            assertEquals("Sara", complaint.get("sender"));
            // The stored token must equal the device's own token held in StaticConfig.
            assertEquals(StaticConfig.token, complaint.get("token"));
            assertFalse(dialog.isShowing());
            assertEquals("Report Submitted Successfully\n\nThank You !", ShadowToast.getTextOfLatestToast());

            JSONObject sent = fcm.next();
            // The header is "key=" followed by StaticConfig.myMessagingAuth, as FCMMessages builds
            // it.
            assertEquals("key=" + StaticConfig.myMessagingAuth, sent.getString("authorization"));
            assertEquals("admin-token", sent.getString("to"));
            assertEquals("New Complaint", sent.getJSONObject("notification").getString("title"));
            assertEquals("Sara sent a new complaint", sent.getJSONObject("notification").getString("body"));
        }
    }

    @Test
    public void reportIsStoredWhenNoAdminTokenIsSet() {
        // Without an admin token the complaint is still stored and the same success toast appears.
        report(launch(), "The CGPA screen is slow", "Sara");
        assertEquals(1, ((Map<?, ?>) serverData("Complaints")).size());
        assertEquals("Report Submitted Successfully\n\nThank You !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAndNoConnectionStoreNothing() {
        Selection selection = launch();
        Dialog dialog = report(selection, "", "");
        // Each empty field gets its own inline error.
        assertEquals("Please Enter Message", error(dialog.getWindow().getDecorView(), R.id.reportMessage));
        assertEquals("Sender Name Required", error(dialog.getWindow().getDecorView(), R.id.reportSender));

        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) selection.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        report(selection, "The CGPA screen is slow", "Sara");
        assertEquals("Turn On your Mobile Data / Connect your WiFi\n\nYou must have an active internet connection.",
                ShadowToast.getTextOfLatestToast());
        // Nothing was written, so the Complaints path reads back as null.
        assertNull(serverData("Complaints"));
    }
}
