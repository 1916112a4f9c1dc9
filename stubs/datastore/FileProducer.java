// Stand-in for an AndroidX DataStore / Firebase sessions internal; no work.
package datastore;

import android.content.Context;

public class FileProducer {
    public FileProducer(Context context, int kind) {}
}
