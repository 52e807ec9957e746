/*
 * Tests the splash and login screens. runSplash builds SplashActivity and checks that nothing
 * starts before Constants.SPLASH_SCREEN_DELAY. It then advances the main looper by that delay and
 * returns the intent the splash started, so each test sees whether the login or the main screen
 * comes next. loginWith runs the splash, types a code into a new LoginActivity and clicks login.
 * The tests then read the next started activity, the stored user and the shown texts.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * Jobs 1 and 2: the splash screen leads to the login or the main screen; the login takes an
 * access code.
 */
public class StartAndLoginTest extends AppTest {

    private Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // peek leaves the intent in place, so getNextStartedActivity can still return it below.
        assertNull("nothing opens before the delay", shadowOf(splash).peekNextStartedActivity());
        // idleFor moves the looper clock forward by exactly the delay and runs what was posted for
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_DELAY));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshStartStoresTheFestivalAndOpensTheLogin() {
        // No user is logged in on a fresh start, so the splash leads to the login.
        Intent next = runSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login screen is expected to show the event name that the splash stored.
        assertEquals("Rock for Churchill 2018",
                ((TextView) login.findViewById(R.id.txt_event_name)).getText().toString());
    }

    @Test
    public void loggedUserStartsOnTheMainScreen() {
        // Logging in before the splash runs makes it open the main screen instead of the login.
        logIn(JANA);
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    private LoginActivity loginWith(String code) {
        // The splash runs first, as on a real start, and only then is a separate LoginActivity
        // built.
        runSplash();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return login;
    }

    @Test
    public void rightAccessCodeOpensTheMainScreenWithTheUser() {
        LoginActivity login = loginWith("STAGE2018");
        // A right code starts the main screen and finishes the login.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // The user's name appears in the navigation view's header.
        assertEquals("Petr Svoboda", ((TextView) main.findViewById(R.id.nav_view)
                .findViewById(R.id.txt_username)).getText().toString());
    }

    @Test
    public void wrongAccessCodeSaysThatLoginFailed() {
        LoginActivity login = loginWith("NOPE");
        // A wrong code starts nothing and stores no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(preferences().getLoggedUser());
        // The failure text is searched under main_content.
        assertTrue(texts(login.findViewById(R.id.main_content))
                .contains(login.getString(R.string.user_login_failed)));
    }

    @Test
    public void emptyAccessCodeIsRefused() {
        LoginActivity login = loginWith("");
        // An empty code puts an error on the field and starts nothing.
        assertNotNull(((EditText) login.findViewById(R.id.edit_login)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
