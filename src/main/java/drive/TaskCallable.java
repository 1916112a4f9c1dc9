/*
 * call() creates a plain-text Drive file named fileName under folderId and returns its id.
 * create() builds the metadata and sends one files.create through the static
 * DriveServiceHolder.driveService, which must be set before either method runs. The request blocks
 * on the network, so callers submit it to a background executor.
 */
package drive;

import app.ui.DriveServiceHolder;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Creates the empty Drive file fileName in the folder folderId and returns the new file's id. */
public final class TaskCallable implements Callable<String> {
    public final int kind;
    public final String folderId;
    public final String fileName;

    public TaskCallable(int kind, String folderId, String fileName) {
        this.kind = kind;
        this.folderId = folderId;
        this.fileName = fileName;
    }

    @Override
    public String call() throws IOException {
        return create(fileName, "text/plain", folderId);
    }

    /** Runs a files.create of name with mimeType in parent and returns the new id. */
    public static String create(String name, String mimeType, String parent) throws IOException {
        File metadata = new File()
                .setName(name)
                .setMimeType(mimeType)
                .setParents(Collections.singletonList(parent));
        // setFields("id") limits the response to the id, so getId() is the only field filled on
        // the returned File.
        return DriveServiceHolder.driveService.files().create(metadata).setFields("id").execute().getId();
    }
}
