/*
 * Runs the start sequence by hand under Robolectric. The splash is created, and the main looper's
 * clock is moved on by the splash delay so the splash's delayed work runs. The intent that the
 * splash then started is read back and used to build the next activity. That screen's view tree is
 * walked depth first, and its visible texts are written to standard output.
 */
package cz.norsavo.rockforchurchill2016;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cz.norsavo.rockforchurchill2016.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the launcher activity in Robolectric on the sample database,
 * lets the splash delay pass and prints the screen that the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances the paused main looper's clock and runs every task that falls due
        // within SPLASH_SCREEN_DELAY milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_DELAY));
        // Robolectric records started intents instead of launching them, so the next screen has to
        // be built from this intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing the intent lets the screen read its extras from getIntent().
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with its whole subtree, even when its children are
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText is also a TextView, so it is checked first and printed as its hint in
        // brackets rather than its text.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
