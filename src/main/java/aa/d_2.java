/*
 * Callable whose call() passes folderName, QueryCallable.FOLDER and "root" to TaskCallable.create
 * and returns the String it gives back; an IOException from that call reaches the caller, and kind
 * is only stored.
 */
package aa;

import drive.TaskCallable;
import query.QueryCallable;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Creates the Drive folder folderName at the top of the user's Drive and returns its id. */
public final class d_2 implements Callable<String> {
    public final String folderName;
    public final int kind;

    public d_2(String folderName, int kind) {
        this.folderName = folderName;
        this.kind = kind;
    }

    @Override
    public String call() throws IOException {
        return TaskCallable.create(folderName, QueryCallable.FOLDER, "root");
    }
}
