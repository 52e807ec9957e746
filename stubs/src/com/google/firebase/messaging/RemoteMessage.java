// Stand-in for Firebase Cloud Messaging's RemoteMessage; not the real library.
package com.google.firebase.messaging;

import android.os.Bundle;

/** A push message read from a bundle: its "title" and "body" extras are the notification. */
public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** Null when the bundle has neither a title nor a body. */
    public Notification getNotification() {
        String title = data.getString("title"), body = data.getString("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
