// Stand-in for a Firebase transport context; no work.
package transport;

import priority.TransportPriority;

public class TransportTarget {
    public TransportTarget(String backendName, byte[] extras, TransportPriority priority) {}
}
