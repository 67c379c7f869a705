/*
 * Drives the GPA path under Robolectric: Selection, then Subjects with a name and subject count,
 * then MainActivity with one row per subject, then Results and DetailedResult. CgpaTest and
 * EditGradeValuesTest reuse the static helpers submitSubjects and subjectRows to reach later
 * screens. The tests check credit-hour weighting, grades at the exact threshold boundaries, row
 * and field validation, and the point_quality_point arithmetic on MainActivity.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.progresviews.ProgressWheel;
import com.skydoves.progressview.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GpaTest extends UserSession {

    /** Selection › GPA or CGPA › Subjects with the name and count typed in › submit. */
    static Subjects submitSubjects(Selection selection, String type, String name, String count) {
        // Any type other than "GPA" clicks the CGPA button.
        click(screen(selection), type.equals("GPA") ? R.id.getGPA_btn : R.id.getCGPA_btn);
        Subjects subjects = next(selection);
        type(screen(subjects), R.id.name, name);
        type(screen(subjects), R.id.total_subjects, count);
        click(screen(subjects), R.id.submit_btn);
        // Two seconds of time pass after submit before the caller reads the next screen or the
        // errors.
        waitSeconds(2);
        return subjects;
    }

    /** Fills the subject rows, each {obtained, total, credit hours}. */
    static MainActivity subjectRows(Selection selection, String[]... rows) {
        MainActivity main = next(submitSubjects(selection, "GPA", "Ali", String.valueOf(rows.length)));
        LinearLayout parent = main.findViewById(R.id.parent_linear_layout);
        for (int i = 0; i < rows.length; i++) {
            View row = parent.getChildAt(i);
            type(row, R.id.obt_marks, rows[i][0]);
            type(row, R.id.total_marks, rows[i][1]);
            ((Spinner) row.findViewById(R.id.credit_hours)).setSelection(Integer.parseInt(rows[i][2]));
        }
        idle();
        // As on the CGPA screen, the last child of the row container is the calculate control.
        parent.getChildAt(parent.getChildCount() - 1).performClick();
        waitSeconds(2);
        return main;
    }

    /**
     * 72/100 at 3 credit hours and 45/50 at 2 credit hours; both result tests use these rows.
     */
    static Results twoSubjectsResult() {
        return next(subjectRows(launch(), new String[]{"72", "100", "3"}, new String[]{"45", "50", "2"}));
    }

    @Test
    public void gpaIsWeightedByCreditHours() {
        Results results = twoSubjectsResult();

        assertEquals("Ali", text(screen(results), R.id.display_name));
        assertEquals("2", text(screen(results), R.id.num_subjects));
        // The GPA is weighted by credit hours: (3.47 × 3 + 4.0 × 2) / 5 = 18.41 / 5 = 3.682, shown
        // as 3.68. The percentage uses summed marks: 117 / 150 = 78.0. The plain mean of 72% and
        // 90% would be 81, so the marks are summed before dividing.
        assertEquals("3.68", ((ProgressWheel) results.findViewById(R.id.result_gpa)).getStepCountText());
        assertEquals("78.0", ((ProgressWheel) results.findViewById(R.id.result_percentage)).getStepCountText());
    }

    @Test
    public void detailedResultShowsEachSubjectAndTheOverallGrade() {
        Results results = twoSubjectsResult();
        assertTrue(onScreen(results.findViewById(R.id.more_details)));
        click(screen(results), R.id.more_details);
        DetailedResult details = next(results);

        LinearLayout parent = details.findViewById(R.id.parent_linear_layout_for_detailed_result);
        View first = parent.getChildAt(0);
        assertTrue(onScreen(first));
        assertEquals("Subject 1 :", text(first, R.id.current_subject));
        // 72% reaches B's 65 but not A's 80, so the grade is B.
        assertEquals("B", text(first, R.id.current_grade));
        assertEquals("3.47", text(first, R.id.current_gpa));
        ProgressView bar = first.findViewById(R.id.progressField);
        assertEquals(72f, bar.getProgress(), 0.01f);
        assertEquals("72 / 100  (72.0%)", bar.getLabelText().toString());
        // 45/50 is 90%, above A's 80, so the grade is A with 4.0.
        assertEquals("A", text(parent.getChildAt(1), R.id.current_grade));
        assertEquals("4.0", text(parent.getChildAt(1), R.id.current_gpa));
        assertEquals("3.68", text(screen(details), R.id.overall_gpa));
        assertEquals("78.0%", text(screen(details), R.id.overall_percentage));
        // 78.0% overall also falls in B's band.
        assertEquals("B", text(screen(details), R.id.overall_grade));
    }

    @Test
    public void subjectsChecksNameAndCount() {
        // With both fields empty, each field shows Required and a toast is shown as well.
        Subjects subjects = submitSubjects(launch(), "GPA", "", "");
        assertEquals("Required", error(screen(subjects), R.id.name));
        assertEquals("Required", error(screen(subjects), R.id.total_subjects));
        assertEquals("Both fields can't be left empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(subjects).getNextStartedActivity());

        type(screen(subjects), R.id.name, "Ali");
        // 9 is one above the accepted range of 2 to 8.
        type(screen(subjects), R.id.total_subjects, "9");
        click(screen(subjects), R.id.submit_btn);
        waitSeconds(2);
        assertEquals("Between 2 to 8", error(screen(subjects), R.id.total_subjects));
        assertNull(shadowOf(subjects).getNextStartedActivity());

        // A count too large for an int gets the same range error.
        type(screen(subjects), R.id.total_subjects, "99999999999");
        click(screen(subjects), R.id.submit_btn);
        assertEquals("Between 2 to 8", error(screen(subjects), R.id.total_subjects));
    }

    @Test
    public void everyRowIsCheckedBeforeCalculating() {
        // Row 1 has no obtained marks. Row 2 has obtained marks above its total and leaves the
        // credit hours spinner at position 0, whose shown item must turn red.
        MainActivity main = subjectRows(launch(), new String[]{"", "100", "3"}, new String[]{"99999999999", "50", "0"});

        LinearLayout parent = main.findViewById(R.id.parent_linear_layout);
        assertEquals("Required", error(parent.getChildAt(0), R.id.obt_marks));
        assertEquals("Obtained marks cannot be greater than Total Marks", error(parent.getChildAt(1), R.id.obt_marks));
        TextView prompt = (TextView) ((Spinner) parent.getChildAt(1).findViewById(R.id.credit_hours)).getSelectedView();
        assertEquals(Color.RED, prompt.getCurrentTextColor());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPercentageOnAThresholdGetsThatGrade() {
        // Each of the first four percentages sits exactly on a default threshold (80, 65, 50, 35),
        // and 34 is one below D. So a percentage equal to a threshold earns that grade.
        subjectRows(launch(), new String[]{"80", "100", "3"}, new String[]{"65", "100", "3"}, new String[]{"50", "100", "3"},
                new String[]{"35", "100", "3"}, new String[]{"34", "100", "3"});

        assertEquals(Arrays.asList("A", "B", "C", "D", "F"), MainActivity.allGradesList);
        assertEquals(4.0, MainActivity.allGPAsList.get(0), 0.001);
        assertEquals(3.0, MainActivity.allGPAsList.get(1), 0.001);
        assertEquals(2.0, MainActivity.allGPAsList.get(2), 0.001);
        assertEquals(1.0, MainActivity.allGPAsList.get(3), 0.001);
        assertEquals(0.0, MainActivity.allGPAsList.get(4), 0.001);
    }

    @Test
    public void qualityPointFractionCountsOnlyTwoToFourCreditHours() {
        // MainActivity is built with new rather than launched, so only the arithmetic of
        // point_quality_point is checked.
        MainActivity main = new MainActivity();
        // 7.5 × 2 / 15 = 1.0 and 7 × 4 / 10 = 2.8. With 1 credit hour the result is 0.
        assertEquals(1.0, main.point_quality_point(7.5, 2, 15), 0.001);
        assertEquals(2.8, main.point_quality_point(7, 4, 10), 0.001);
        assertEquals(0.0, main.point_quality_point(7.5, 1, 15), 0.001);
    }
}
