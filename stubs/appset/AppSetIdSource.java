// Stand-in for a Firebase/GMS internal (shrunk name); app set ID client.
package appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdSource {
    Task fetchAppSetId();
}
