/*
 * Tests Selection's start-up. On first launch it stores the default grade thresholds as a single
 * local row. It also loads from Firebase the admin token, the listed universities with their
 * portal and logo links, and the pending university requests, and it obtains a device token. The
 * results are read from static fields on Selection and StaticConfig. Other tests check that a
 * second Selection still opens Subjects and that a recreated one lists a university only once.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import easy.gpa.calculator.ExtraClasses.RequestPortal;
import easy.gpa.calculator.ExtraClasses.StaticConfig;
import easy.gpa.calculator.databaseArea.DatabaseHandler;
import easy.gpa.calculator.databaseArea.UserDefinedValues;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest extends UserSession {

    @Test
    public void firstStartFillsGradeTableAndLoadsFirebaseData() {
        DatabaseReference server = FirebaseDatabase.getInstance().getReference();
        // The data is written before launch so Selection's listeners find it.
        server.child("admin").child("token").setValue("admin-token");
        UniversitiesListTest.addUniversity("North University", "https://portal.north.example");
        server.child("uniRequests").push().setValue(new RequestPortal("South University", "https://south.example", "Sara", "t1"));

        Selection selection = launch();

        UserDefinedValues values = new DatabaseHandler(selection).returnAlreadySavedValues(selection);
        assertEquals(Arrays.asList(80, 65, 50, 35),
                Arrays.asList(values.getaGrade(), values.getbGrade(), values.getcGrade(), values.getdGrade()));
        // First start leaves exactly one row of values.
        assertEquals(1, new DatabaseHandler(selection).getRowsCounts());
        assertEquals("admin-token", StaticConfig.adminToken);
        assertEquals(Arrays.asList("North University"), Selection.universityNamesList);
        assertEquals(Arrays.asList("https://portal.north.example"), Selection.portalUrls);
        // The logo URL is the imageLink that addUniversity builds from the name.
        assertEquals(Arrays.asList("http://localhost:1/North University.png"), Selection.logoUrls);
        assertEquals(1, StaticConfig.pendingUniversities.size());
        assertEquals("South University", StaticConfig.pendingUniversities.get(0).getUniName());
        // A non-empty token shows that one was obtained during start-up.
        assertEquals(false, StaticConfig.token.isEmpty());
    }

    @Test
    public void aSecondSelectionOpensOverTheFirst() {
        launch();
        // A Selection launched over an existing one must still respond: its GPA button opens
        // Subjects.
        Selection second = launch();
        click(screen(second), R.id.getGPA_btn);
        assertEquals(Subjects.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedSelectionListsEachUniversityOnce() {
        // Recreation runs onCreate a second time, yet a university added afterwards must still
        // appear as a single entry.
        Robolectric.buildActivity(Selection.class).setup().recreate();
        UniversitiesListTest.addUniversity("North University", "https://portal.north.example");
        idle();
        assertEquals(Arrays.asList("North University"), Selection.universityNamesList);
        assertEquals(Arrays.asList("https://portal.north.example"), Selection.portalUrls);
    }
}
