/*
 * Drives the CGPA path under Robolectric: Selection, then Subjects with a semester count, then
 * GetSemesters with one GPA per row. The tests check the Results screen and the inline errors on
 * each row. The semesters helper reuses GpaTest.submitSubjects to get there.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.app.progresviews.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgpaTest extends UserSession {

    /** Selection › CGPA › Subjects › GetSemesters with the GPAs typed in › calculate. */
    static GetSemesters semesters(String... gpas) {
        GetSemesters semesters = next(GpaTest.submitSubjects(launch(), "CGPA", "Ali", String.valueOf(gpas.length)));
        LinearLayout parent = semesters.findViewById(R.id.parent_linear_layout_for_cgpa);
        for (int i = 0; i < gpas.length; i++) {
            type(parent.getChildAt(i), R.id.semester_gpa, gpas[i]);
        }
        // The last child of the row container is the calculate control, so it is clicked after
        // every GPA row is filled.
        parent.getChildAt(parent.getChildCount() - 1).performClick();
        waitSeconds(2);
        return semesters;
    }

    @Test
    public void cgpaIsThePlainMeanOfTheSemesters() {
        // (3.0 + 3.5 + 4.0) / 3 = 3.5, and the percentage is 3.5 / 4 × 100 = 87.5.
        Results results = next(semesters("3.0", "3.5", "4.0"));

        assertEquals("3", text(screen(results), R.id.num_subjects));
        assertEquals("Passed Semesters", text(screen(results), R.id.mTitle));
        assertEquals("3.5", ((ProgressWheel) results.findViewById(R.id.result_gpa)).getStepCountText());
        assertEquals("87.5", ((ProgressWheel) results.findViewById(R.id.result_percentage)).getStepCountText());
    }

    @Test
    public void emptyAndAboveFourGpasAreRefused() {
        GetSemesters semesters = semesters("", "4.5");

        LinearLayout parent = semesters.findViewById(R.id.parent_linear_layout_for_cgpa);
        assertEquals("Required", error(parent.getChildAt(0), R.id.semester_gpa));
        assertEquals("Max. GPA = 4.0", error(parent.getChildAt(1), R.id.semester_gpa));
        // No started activity means the two bad rows stopped the calculation.
        assertNull(shadowOf(semesters).getNextStartedActivity());
    }
}
