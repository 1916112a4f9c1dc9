// Stand-in for a Firebase measurement internal; fields only, no work.
package measurement;

public class MeasurementHost {
    public MeasurementLogger logger;

    public static void requireInitialized(Object component) {}
    public ServiceClient serviceClient() { return null; }
}
