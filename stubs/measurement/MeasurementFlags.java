// Stand-in for a Firebase measurement internal; a flag; no work.
package measurement;

public class MeasurementFlags {
    public static MeasurementFlags sgtmBackoffCodes;

    public Object get(Object context) { return null; }
}
