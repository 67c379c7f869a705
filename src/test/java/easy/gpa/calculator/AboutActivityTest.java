/*
 * Checks that the About screen, reached from Selection's about button, starts a plain ACTION_VIEW
 * intent for the developer's Facebook web address.
 */
package easy.gpa.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends UserSession {

    @Test
    public void facebookControlOpensTheWebPageWithoutTheApp() {
        Selection selection = launch();
        click(screen(selection), R.id.aboutUS_btn);
        AboutActivity about = next(selection);

        click(screen(about), R.id.facebook_btn);

        // Robolectric records the intent the activity asked to start and does not launch it.
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://web.facebook.com/ExampleDeveloper", opened.getDataString());
    }
}
