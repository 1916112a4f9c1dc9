// Stand-in for a Firebase/GMS internal (shrunk name); an analytics event runnable; does nothing.
package events;

import android.content.Context;
import android.os.Bundle;

public class EventTask implements Runnable {
    public EventTask(Context context, Object listener, String name, long timestampMillis, Bundle params) {}
    public void run() {}
}
