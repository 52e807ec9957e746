/*
 * Tests the band reminder and the push notification service under Robolectric. startReminders logs
 * in, starts the main screen and builds BandReminderService from the service intent that screen
 * started. checkAt then fixes Joda time and calls the service's private handleNotification by
 * reflection, so each test controls the moment of every check. The lead time is written to default
 * shared preferences before the checks that read it. The push test builds NotificationsService
 * with title and body extras and follows the posted notification's content intent into
 * MainActivity.
 */
package cz.norsavo.rockforchurchill2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import cz.norsavo.rockforchurchill2016.service.BandReminderService;
import cz.norsavo.rockforchurchill2016.service.NotificationsService;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.ui.fragment.NewsFragment;

import java.lang.reflect.Method;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Jobs 12 and 13: the band reminder and the push notification. */
public class ServicesTest extends AppTest {

    /**
     * Both services post to this manager, and the tests read its shadow for the count and the
     * content.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void setLeadTime(String minutes) {
        // commit writes synchronously, so the new value is in place before the next check reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("notify_before_favorite_band", minutes).commit();
    }

    /** The reminder service started with the events the schedule screen (the first page) hands it. */
    private static ServiceController<BandReminderService> startReminders() {
        logIn(JANA);
        startMain();
        // This is the intent the main screen started, so the service is built with that screen's
        // extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(BandReminderService.class, intent).create().startCommand(0, 1);
    }

    /** Runs the service's once-a-minute check at 24 Aug 2018 hour:minute:30. */
    private static void checkAt(BandReminderService service, int hour, int minute) throws Exception {
        // Each check runs at second 30 of the given minute.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2018, 8, 24, hour, minute, 30).getMillis());
        // handleNotification is private; setAccessible lifts the access check so invoke can call
        // it.
        Method check = BandReminderService.class.getDeclaredMethod("handleNotification");
        check.setAccessible(true);
        check.invoke(service);
    }

    @Test
    public void reminderSaysTheBandStartsInTheSetMinutes() throws Exception {
        setLeadTime("15");
        ServiceController<BandReminderService> reminders = startReminders();
        checkAt(reminders.get(), 16, 45);
        // The notification is fetched before destroy, and its text is checked afterwards.
        Notification reminder = shadowOf(notifications()).getNotification(1);
        reminders.destroy();
        assertEquals("Agáve Express začíná za 15 minut", shadowOf(reminder).getContentText().toString());
    }

    @Test
    public void leadTimeFollowsTheSetting() throws Exception {
        setLeadTime("15");
        ServiceController<BandReminderService> reminders = startReminders();
        BandReminderService service = reminders.get();
        // With a 15-minute lead, one minute either side of 16:45 posts nothing.
        checkAt(service, 16, 44);
        checkAt(service, 16, 46);
        assertEquals(0, shadowOf(notifications()).size());

        // "-1" posts nothing even at 16:45 and makes the service stop itself.
        setLeadTime("-1");
        checkAt(service, 16, 45);
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // With "0", a check at 17:00 posts nothing, yet 16:50 posts a reminder that says 10
        // minutes, so the text counts the minutes left from the check time.
        setLeadTime("0");
        checkAt(service, 17, 0);
        assertEquals(0, shadowOf(notifications()).size());
        checkAt(service, 16, 50);
        Notification reminder = shadowOf(notifications()).getNotification(1);
        reminders.destroy();
        assertEquals("Agáve Express začíná za 10 minut", shadowOf(reminder).getContentText().toString());
    }

    @Test
    public void pushMessageIsPostedAndOpensTheNews() {
        // The title and body extras carry the message into the service.
        Intent push = new Intent().putExtra("title", "Změna programu").putExtra("body", "Kovová Luna hraje později");
        Robolectric.buildService(NotificationsService.class, push).create().startCommand(0, 1);
        Notification message = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Změna programu", shadowOf(message).getContentTitle().toString());
        assertEquals("Kovová Luna hraje později", shadowOf(message).getContentText().toString());

        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(message.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The user is logged in before MainActivity is built from the notification's intent.
        logIn(JANA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        idle();
        // The news fragment is looked up with its class name as tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getName()));
    }
}
