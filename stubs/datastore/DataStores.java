// Stand-in for an AndroidX DataStore / Firebase sessions internal; no work.
package datastore;

public class DataStores {
    public static Object create(Object serializer, Object corruptionHandler, Object scope, Object fileProducer) { return null; }
}
