// Stand-in for a Firebase measurement internal; log channels; no work.
package measurement;

public class MeasurementLogger {
    public MeasurementLogger error;
    public MeasurementLogger verbose;
    public MeasurementLogger warning;

    public void log(Object value, String message) {}
    public void logPair(Object a, Object b, String message) {}
    public void logTriple(String message, Object a, Object b, Object c) {}
}
