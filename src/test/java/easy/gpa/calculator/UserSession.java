package easy.gpa.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import easy.gpa.calculator.ExtraClasses.StaticConfig;

/**
 * Drives the app as a user would: starts it from the launcher and opens each screen that the
 * previous one starts.
 */
public abstract class UserSession {

    @Before
    public void newProcess() {
        // A new process starts with the app not yet opened.
        StaticConfig.isAppOpened = false;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Selection launch() {
        return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    /** Creates, starts and shows the activity that the intent resolves to, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : context().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            T activity = (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one has just opened. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return start(intent);
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(View screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Whether any of the view shows within its screen. */
    static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
