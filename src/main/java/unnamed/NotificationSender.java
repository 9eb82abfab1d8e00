package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts the agent notifications: each one under its tag with the one id 4100, so a tag replaces its own. */
public final class NotificationSender {
    public final NotificationManager manager;

    public NotificationSender(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }

    public final void post(String tag, Notification notification) {
        this.manager.notify(tag, 4100, notification);
    }
}
