/*
 * Tests the grade threshold settings reached from Selection: the four minimum percentages for A to
 * D, saving them, resetting them, and clamping while the user types. Saved values are checked by
 * grading subjects on the GPA path through GpaTest.subjectRows, so a save must reach the values
 * the calculation reads. The defaults are 80, 65, 50 and 35, and the reset button stays invisible
 * while they are in force.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditGradeValuesTest extends UserSession {

    static EditGradeValues openSettings(Selection selection) {
        click(screen(selection), R.id.settings_btn);
        return next(selection);
    }

    /**
     * Types all four values and presses save; each test checks the toast or error and whether the
     * screen finished.
     */
    static void save(EditGradeValues settings, String a, String b, String c, String d) {
        type(screen(settings), R.id.aGradeValue, a);
        type(screen(settings), R.id.bGradeValue, b);
        type(screen(settings), R.id.cGradeValue, c);
        type(screen(settings), R.id.dGradeValue, d);
        click(screen(settings), R.id.save_btn);
    }

    /**
     * Reads the four fields back in A, B, C, D order so they can be compared as one list.
     */
    static List<String> shownValues(EditGradeValues settings) {
        return Arrays.asList(text(screen(settings), R.id.aGradeValue), text(screen(settings), R.id.bGradeValue),
                text(screen(settings), R.id.cGradeValue), text(screen(settings), R.id.dGradeValue));
    }

    @Test
    public void savedThresholdsGradeTheNextGpaAndResetRestoresThem() {
        Selection selection = launch();
        EditGradeValues settings = openSettings(selection);
        // The first visit shows the defaults.
        assertEquals(Arrays.asList("80", "65", "50", "35"), shownValues(settings));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.reset_btn).getVisibility());

        save(settings, "85", "70", "55", "40");
        assertEquals("Values Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // With A ≥ 85, B ≥ 70, C ≥ 55 and D ≥ 40, 84% is just short of A and gets B, and 54% is
        // just short of C and gets D.
        GpaTest.subjectRows(selection, new String[]{"84", "100", "3"}, new String[]{"54", "100", "3"});
        assertEquals(Arrays.asList("B", "D"), MainActivity.allGradesList);

        settings = openSettings(selection);
        assertEquals(Arrays.asList("85", "70", "55", "40"), shownValues(settings));
        // Values that differ from the defaults make reset visible. Pressing it refills the
        // defaults and hides the button again.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.reset_btn).getVisibility());
        click(screen(settings), R.id.reset_btn);
        assertEquals(Arrays.asList("80", "65", "50", "35"), shownValues(settings));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.reset_btn).getVisibility());
    }

    @Test
    public void saveRefusesWrongOrderAndAAbove97() {
        EditGradeValues settings = openSettings(launch());

        // B equal to A is refused, so each threshold must be below the one above it.
        save(settings, "80", "80", "50", "35");
        assertEquals("Given Values are not Correct", ShadowToast.getTextOfLatestToast());

        // An A threshold of 98 is refused with a toast of its own.
        save(settings, "98", "65", "50", "35");
        assertTrue(ShadowToast.showedToast("A Grade value is not correct"));

        // An empty field gets an inline Required error, and the screen stays open.
        save(settings, "", "65", "50", "35");
        assertEquals("Required", error(screen(settings), R.id.aGradeValue));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void typingClampsTheValues() {
        EditGradeValues settings = openSettings(launch());

        // 120 is cut down to 100 as it is typed.
        type(screen(settings), R.id.aGradeValue, "120");
        assertEquals("100", text(screen(settings), R.id.aGradeValue));
        type(screen(settings), R.id.aGradeValue, "80");
        // With A at 80, typing 90 for B is cut to 79, one below A.
        type(screen(settings), R.id.bGradeValue, "90");
        assertEquals("79", text(screen(settings), R.id.bGradeValue));
        // Typing 150 for B gives 65, not 79.
        type(screen(settings), R.id.bGradeValue, "150");
        assertEquals("65", text(screen(settings), R.id.bGradeValue));
    }
}
