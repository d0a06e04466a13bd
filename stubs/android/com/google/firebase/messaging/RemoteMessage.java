// Stand-in for Firebase Cloud Messaging (RemoteMessage): a received push message.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification keeps only a body here, while Firebase's notification also carries a title, an
 * icon and further display fields.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data == null ? new HashMap<>() : data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
