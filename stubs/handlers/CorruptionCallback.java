// Stand-in for an AndroidX DataStore / Firebase sessions internal; no work.
package handlers;

public class CorruptionCallback {
    public CorruptionCallback(Object serializer, int kind) {}
}
