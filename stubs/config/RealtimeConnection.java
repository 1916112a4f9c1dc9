// Stand-in for a Firebase remote config internal; no work.
package config;

import android.content.Context;
import firebase.CoreApp;
import installations.InstallationsApi;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class RealtimeConnection {
    public RealtimeConnection(CoreApp app, InstallationsApi installations, FetchHandler fetchHandler, ConfigCache cache, Context context,
            String namespace, Set listeners, ConfigMetadata metadata, ScheduledExecutorService executor) {}

    /**
     * Empty here; the real client schedules a realtime connection.
     */
    public void scheduleConnection(long delayMillis) {}
}
