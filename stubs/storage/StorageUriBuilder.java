// Stand-in for a GMS file storage URI builder; no work.
package storage;

import android.content.Context;
import android.net.Uri;

public class StorageUriBuilder {
    public StorageUriBuilder(Context context) {}
    public void setModule(String module) {}
    public void setRelativePath(String path) {}
    public Uri build() { return null; }
}
