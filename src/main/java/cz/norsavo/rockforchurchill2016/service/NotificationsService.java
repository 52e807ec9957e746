package cz.norsavo.rockforchurchill2016.service;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.db.preferences.DataPreferences;
import cz.norsavo.rockforchurchill2016.ui.activity.MainActivity;

import javax.inject.Inject;

/**
 * Receives push messages and posts each one as a notification that opens the news.
 */
public class NotificationsService extends FirebaseMessagingService {

    private static final String TAG = "NotificationsService";

    /**
     * The band reminders use id 1, so news never replace a reminder.
     */
    private static final int NOTIFICATION_ID = 2;

    @Inject
    DataPreferences dataPreferences;

    @Inject
    Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        App.getAppComponent().inject(this);
    }

    /**
     * The title and body come from the message's notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String body = notification == null ? null : notification.getBody();
        Log.d(TAG, "message received, title = " + title);
        sendNotification(body, title);
    }

    private void sendNotification(String notificationBody, String notificationTitle) {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity shows the news instead of its first page when this extra is set.
        intent.putExtra(Constants.EXTRA_NOTIFICATION_LINK, true);
        // CLEAR_TOP removes activities above an existing MainActivity instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows the pending intent to be sent only once. Its own request code keeps
        // it apart from the reminders' pending intent, which opens the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(notificationTitle == null ? getString(R.string.app_name) : notificationTitle)
                .setContentText(notificationBody == null ? "" : notificationBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
