/*
 * Checks the main activity's navigation drawer header and its section switching. It also covers
 * the first section chosen from the stored first-page setting or from a notification extra,
 * logout, and the settings screen. nav(), section() and select() read the drawer menu and the
 * fragment in fragment_container. startWith() writes the setting to the default shared preferences
 * before the activity is built, so its creation already sees the value.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import cz.norsavo.rockforchurchill2016.ui.activity.LoginActivity;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.BandsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ContactsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.InfoFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.NewsFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.ScheduleFragment;
import cz.norsavo.rockforchurchill2016.ui.fragment.SettingsFragment;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 11: the main screen's drawer, its first page, logout, and the settings. */
public class MainScreenTest extends AppTest {

    private static NavigationView nav(MainActivity main) {
        return (NavigationView) main.findViewById(R.id.nav_view);
    }

    private static Fragment section(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs the menu item's action as a tap would. idle() then lets the fragment change finish
     * before section() is read.
     */
    private static void select(MainActivity main, int itemId) {
        nav(main).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * commit() writes synchronously, so the value is stored before the activity is created. A null
     * value removes the key, which tests the default case.
     */
    private static MainActivity startWith(String firstPage, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("first_page_to_show", firstPage).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    @Test
    public void drawerShowsTheUserAndSwitchesSections() throws InterruptedException {
        // An 8x8 bitmap, compressed to JPEG and Base64-encoded, gives a small valid stored avatar
        // for the header to decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        preferences().saveProfileImage(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT));
        logIn(JANA);
        MainActivity main = startMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Jana Nováková", ((TextView) nav(main).getHeaderView(0)
                .findViewById(R.id.txt_username)).getText().toString());
        assertEquals("jana.novakova@example.com", ((TextView) nav(main).getHeaderView(0)
                .findViewById(R.id.txt_email_address)).getText().toString());
        assertTrue("the stored avatar shows", showsPicture((ImageView) nav(main).getHeaderView(0)
                .findViewById(R.id.img_profile_avatar)));

        select(main, R.id.nav_news);
        assertTrue(section(main) instanceof NewsFragment);
        // The second schedule item is expected to open ScheduleFragment with order argument 1.
        select(main, R.id.nav_schedule2);
        assertTrue(section(main) instanceof ScheduleFragment);
        assertEquals(1, section(main).getArguments().getInt("order"));
    }

    @Test
    public void firstPageFollowsTheSetting() {
        // Each row holds the stored setting, the expected fragment class, the expected order
        // argument (or -1 to skip that check) and the menu item that should be checked. For
        // example, "1" gives ScheduleFragment with order 1 and nav_schedule2 checked.
        Object[][] cases = {
                {null, ScheduleFragment.class, 0, R.id.nav_schedule},
                {"0", ScheduleFragment.class, 0, R.id.nav_schedule},
                {"1", ScheduleFragment.class, 1, R.id.nav_schedule2},
                {"2", NewsFragment.class, -1, R.id.nav_news},
                {"3", InfoFragment.class, -1, R.id.nav_info},
                {"4", BandsFragment.class, -1, R.id.nav_bands},
                {"5", ContactsFragment.class, -1, R.id.nav_contact}};
        for (Object[] c : cases) {
            MainActivity main = startWith((String) c[0], null);
            Fragment first = section(main);
            assertEquals("setting " + c[0], c[1], first.getClass());
            // Only the schedule rows carry an order argument; -1 marks all the others.
            if ((int) c[2] >= 0) {
                assertEquals("setting " + c[0], c[2], first.getArguments().getInt("order"));
            }
            assertEquals("setting " + c[0], c[3], nav(main).getCheckedItem().getItemId());
        }
    }

    @Test
    public void notificationLinkOpensTheNews() {
        // The setting alone would open the bands section, but the notification extra is expected
        // to take precedence and open the news.
        MainActivity main = startWith("4", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constants.EXTRA_NOTIFICATION_LINK, true));
        assertTrue(section(main) instanceof NewsFragment);
        assertEquals(R.id.nav_news, nav(main).getCheckedItem().getItemId());
    }

    @Test
    public void logoutClearsTheUserAndOpensTheLogin() {
        logIn(JANA);
        MainActivity main = startMain();
        // Logout is expected to clear the stored user, start LoginActivity and finish the main
        // activity.
        select(main, R.id.nav_logout);
        assertNull(preferences().getLoggedUser());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsShowTheirPreferencesAndChooseTheFirstPage() {
        MainActivity main = startMain();
        select(main, R.id.nav_settings);
        SettingsFragment settings = (SettingsFragment) section(main);
        assertTrue(texts(settings.getView()).containsAll(java.util.Arrays.asList(
                main.getString(R.string.pref_first_page_title), main.getString(R.string.pref_notify_before_title))));

        ((ListPreference) settings.findPreference("first_page_to_show")).setValue("3");
        // ListPreference.setValue persists the value. A freshly started main activity then opens
        // InfoFragment, matching the "3" row of firstPageFollowsTheSetting.
        assertTrue(section(startMain()) instanceof InfoFragment);
    }
}
