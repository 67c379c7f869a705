/*
 * Starts GpaToMarks directly with a totalSubjects extra of 3 and checks that its recycler view
 * lays out exactly three rows.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpaToMarksTest extends UserSession {

    @Test
    public void showsOneRowPerSubject() {
        GpaToMarks screen = start(new Intent(context(), GpaToMarks.class).putExtra("totalSubjects", 3));

        RecyclerView rows = screen.findViewById(R.id.gpa_to_marks_recycler_view);
        assertEquals(3, rows.getChildCount());
    }
}
