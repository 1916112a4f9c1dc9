// Stand-in for a Firebase measurement internal; no work.
package measurement;

public class NetworkMonitor {
    public boolean isConnected() { return false; }
}
