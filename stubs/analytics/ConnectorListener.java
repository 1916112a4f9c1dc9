// Stand-in for a Firebase/GMS internal (shrunk name); analytics connector listener.
package analytics;

import android.os.Bundle;

public interface ConnectorListener {
    void onMessage(int id, Bundle extras);
}
