// Stand-in for Firebase Cloud Messaging's RemoteMessage: its notification part (title, body), null
// for a data-only message.
package push;

public class PushMessage {
    public Notification notification;

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public String title;
        public String body;
    }
}
