/*
 * Tests the student portal screen UniversitiesList. It lists universities stored under
 * Universities and opens the tapped one's link in PortalView, and without a network it opens
 * nothing. It also takes requests for new portals and shows pending requests in a bottom sheet
 * that follows removals and returns after recreation. A request with an accepted link is stored
 * under uniRequests and added to StaticConfig.pendingUniversities. When an admin token exists, the
 * admin is also told through FCM.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import easy.gpa.calculator.ExtraClasses.RequestPortal;
import easy.gpa.calculator.ExtraClasses.StaticConfig;

@RunWith(RobolectricTestRunner.class)
public class UniversitiesListTest extends UserSession {

    /**
     * Each university goes under its own push key, and Firebase push keys sort in the order they
     * were created.
     */
    static void addUniversity(String name, String portalLink) {
        Map<String, String> university = new HashMap<>();
        university.put("name", name);
        university.put("imageLink", "http://localhost:1/" + name + ".png");
        university.put("portalLink", portalLink);
        FirebaseDatabase.getInstance().getReference().child("Universities").push().setValue(university);
    }

    /** Selection › student portal, with the host's Picasso provider in place. */
    static UniversitiesList openPortals(Selection selection) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        click(screen(selection), R.id.student_portal_btn);
        return next(selection);
    }

    static Dialog requestPortal(UniversitiesList portals, String name, String link, String sender) {
        click(screen(portals), R.id.add_portal_btn);
        // The request form is the latest dialog, and its fields are found in its decor view.
        Dialog form = ShadowDialog.getLatestDialog();
        View dialog = form.getWindow().getDecorView();
        type(dialog, R.id.uniName, name);
        type(dialog, R.id.uniUrl, link);
        type(dialog, R.id.senderName, sender);
        click(dialog, R.id.submitPortal_btn);
        return form;
    }

    @Test
    public void portalsAreListedAndTheTappedOneOpens() {
        addUniversity("North University", "https://portal.north.example/");
        addUniversity("South University", "https://portal.south.example/");
        UniversitiesList portals = openPortals(launch());

        ListView list = portals.findViewById(R.id.listView);
        assertEquals("North University", text(list.getChildAt(0), R.id.universityName));
        assertEquals("South University", text(list.getChildAt(1), R.id.universityName));

        // Position 1 is the second item, South University.
        list.performItemClick(list.getChildAt(1), 1, 0);
        PortalView portal = next(portals);
        // The portal link reaches PortalView unchanged, trailing slash included.
        assertEquals("https://portal.south.example/",
                shadowOf((WebView) portal.findViewById(R.id.portalWebView)).getLastLoadedUrl());
    }

    @Test
    public void noConnectionShowsNoList() {
        Selection selection = launch();
        // With no active network, the portal button only shows a toast and starts nothing.
        shadowOf((ConnectivityManager) selection.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen(selection), R.id.student_portal_btn);

        assertEquals("Turn On your Mobile Data / Connect your WiFi\n\nYou must have an active internet connection.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selection).getNextStartedActivity());
    }

    @Test
    public void requestIsStoredPendingAndSentToTheAdmin() throws Exception {
        FirebaseDatabase.getInstance().getReference().child("admin").child("token").setValue("admin-token");
        try (FcmListener fcm = new FcmListener()) {
            UniversitiesList portals = openPortals(launch());
            Dialog form = requestPortal(portals, "West University", "https://portal.west.example", "Omar");

            Map<?, ?> requests = (Map<?, ?>) ReportProblemTest.serverData("uniRequests");
            assertEquals(1, requests.size());
            // The pending entry carries the sender's own device token from StaticConfig.
            assertEquals(new RequestPortal("West University", "https://portal.west.example", "Omar", StaticConfig.token),
                    StaticConfig.pendingUniversities.get(0));
            assertEquals(1, StaticConfig.pendingUniversities.size());
            assertFalse(form.isShowing());
            // Success shows an alert titled Request Submitted once the form has closed.
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Request Submitted", shadowOf(alert).getTitle().toString());

            JSONObject sent = fcm.next();
            assertEquals("admin-token", sent.getString("to"));
            assertEquals("New Uni Request", sent.getJSONObject("notification").getString("title"));
            assertEquals("Omar sent a university request", sent.getJSONObject("notification").getString("body"));
        }
    }

    @Test
    public void requestIsStoredWhenNoAdminTokenIsSet() {
        requestPortal(openPortals(launch()), "West University", "https://portal.west.example", "Omar");
        assertEquals(1, ((Map<?, ?>) ReportProblemTest.serverData("uniRequests")).size());
        assertEquals("Request Submitted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void invalidLinkStoresNothing() {
        // The text "portal west" is not accepted as a link, so a toast appears and nothing reaches
        // uniRequests.
        requestPortal(openPortals(launch()), "West University", "portal west", "Omar");

        assertEquals("Invalid Link or Network Error", ShadowToast.getTextOfLatestToast());
        assertNull(ReportProblemTest.serverData("uniRequests"));
    }

    @Test
    public void pendingSheetListsRequestsAndFollowsRemovals() {
        DatabaseReference requests = FirebaseDatabase.getInstance().getReference().child("uniRequests");
        requests.push().setValue(new RequestPortal("East University", "https://east.example", "Ali", "t1"));
        // The second request's reference is kept so it can be deleted after the screen opens.
        DatabaseReference removed = requests.push();
        removed.setValue(new RequestPortal("South University", "https://south.example", "Sara", "t2"));
        UniversitiesList portals = openPortals(launch());

        // Writing null deletes the request, and the sheet must then show only the one that
        // remains.
        removed.setValue(null);
        idle();
        click(screen(portals), R.id.pending_uni_btn);
        // The sheet is found by its fragment tag, pendingUniSheet.
        PendingUniSheet sheet = (PendingUniSheet) portals.getSupportFragmentManager().findFragmentByTag("pendingUniSheet");
        RecyclerView names = sheet.getView().findViewById(R.id.pendingUniRecycler);
        assertEquals(1, names.getChildCount());
        assertEquals("East University", text(names.getChildAt(0), R.id.pending_uni_item_name));

        // Cancel dismisses the sheet, which removes its fragment.
        click(sheet.getView(), R.id.cancel_btn);
        assertNull(portals.getSupportFragmentManager().findFragmentByTag("pendingUniSheet"));
    }

    @Test
    public void pendingSheetIsRebuiltWhenTheScreenIsRecreated() {
        launch();
        // Selection is launched first so its start-up has run before UniversitiesList is built
        // directly.
        ActivityController<UniversitiesList> portals = Robolectric.buildActivity(UniversitiesList.class).setup();
        click(screen(portals.get()), R.id.pending_uni_btn);

        // After recreation the fragment manager must bring the sheet back under the same tag.
        portals.recreate();
        idle();
        assertNotNull(portals.get().getSupportFragmentManager().findFragmentByTag("pendingUniSheet"));
    }
}
