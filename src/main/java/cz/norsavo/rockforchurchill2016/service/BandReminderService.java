/*
 * Posts a reminder notification when an event from a list passed by intent is exactly the chosen
 * lead time away. onStartCommand injects dependencies, stores the list and starts a timer aligned
 * to the wall clock. Each timer task reschedules itself through startRefreshTimer and then runs
 * handleNotification on the timer thread. A negative lead-time setting stops the service, and
 * onDestroy cancels the pending timer.
 */
package cz.norsavo.rockforchurchill2016.service;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;
import cz.norsavo.rockforchurchill2016.util.ConvertUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class BandReminderService extends Service {

    private static final String TAG = "BandReminderService";

    /**
     * Replaced on every tick; only the latest Timer is kept, so cancelTimer can stop the pending
     * task.
     */
    private Timer timer;

    /**
     * Written on the main thread in onStartCommand and read on the timer thread in
     * handleNotification.
     */
    private List<EventDto> eventList;

    private int refreshCounter;

    @Inject
    DataPreferences dataPreferences;

    @Inject
    Application app;

    public BandReminderService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Injection runs on each start command, so the fields are filled before the timer's first
        // task reads them.
        App.getAppComponent().inject(this);
        Log.d(TAG, "init band reminder service");
        // handleNotification iterates this list, so the Constants.EXTRA_EVENT_LIST extra must be
        // present.
        eventList = intent.getParcelableArrayListExtra(Constants.EXTRA_EVENT_LIST);
        startRefreshTimer();
        // If the process is killed, the system restarts the service with the last delivered
        // intent, so the event list is restored.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void startRefreshTimer() {
        Log.d(TAG, "startRefreshTimer " + ConvertUtils.getFormattedDateTimeString(new DateTime().getMillis() / 1000));
        // Timer.cancel lets a task that is already running finish, so calling this from inside the
        // task does not abort the current check.
        cancelTimer();
        // The delay below runs to the next multiple of AUTO_REFRESH_DELAY on the epoch clock: if
        // it were 60000 and the time were 45000 ms past a multiple, the task would fire after
        // 15000 ms.
        timer = new Timer();
        // checks the favourite events at the start of each minute. The next check is scheduled
        // before this one runs, so a stop from the check cancels it in onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startRefreshTimer();
                handleNotification();
            }
        }, Constants.AUTO_REFRESH_DELAY - System.currentTimeMillis() % Constants.AUTO_REFRESH_DELAY);
    }

    private void handleNotification() {
        Log.d(TAG, "run schedule " + ConvertUtils.getFormattedDateTimeString(new DateTime().getMillis() / 1000));
        // Seconds and milliseconds are cut to zero so the comparison below works in whole minutes.
        DateTime nowTime = new DateTime().withSecondOfMinute(0).withMillisOfSecond(0);
        int userPreferenceNotifyInMinutes = dataPreferences.getSettingsInt(app.getString(R.string.notify_before_favorite_band_key));
        Log.d(TAG, "userPreferenceNotifyInMinutes = " + String.valueOf(userPreferenceNotifyInMinutes));
        // A setting of 0 falls back to a 10 minute lead; a negative setting skips the check and
        // stops the service.
        int leadMinutes = userPreferenceNotifyInMinutes == 0 ? 10 : userPreferenceNotifyInMinutes;
        if (userPreferenceNotifyInMinutes >= 0) {
            for (EventDto eventDto : eventList) {
                if (eventDto != null) {
                    Log.d(TAG, "check event, name = " + eventDto.getName());
                    // The timestamp is read as seconds, and the long literal keeps the millisecond
                    // product in long arithmetic. For example, an event at 20:30:40 truncates to
                    // 20:30 and, with a 15 minute lead, matches only when nowTime is 20:15.
                    DateTime eventDateTime = new DateTime(eventDto.getTimestampFrom() * 1000L)
                            .withSecondOfMinute(0)
                            .withMillisOfSecond(0);

                    // Only exact equality fires, so a tick that skips the matching minute sends no
                    // reminder for that event.
                    if (eventDateTime.minusMinutes(leadMinutes).isEqual(nowTime)) {
                        // Every reminder uses id 1, so a newer one replaces any reminder still
                        // shown.
                        sendNotification(getResources().getString(R.string.event_starts_in_placeholder, eventDto.getName(), String.valueOf(leadMinutes)), getResources().getString(R.string.event_reminder_label), 1);
                    }
                }
            }
        } else {
            stopSelf();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void sendNotification(String notificationBody, String notificationTitle, int notificationId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the pending intent can be sent only once; CLEAR_TOP clears activities
        // above an existing MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(notificationTitle == null ? "" : notificationTitle)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

}
