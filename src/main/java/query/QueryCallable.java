/*
 * call() builds a Drive query for folders that are not in the trash and passes it to list().
 * list() runs one files.list through the static DriveServiceHolder.driveService and blocks until
 * the response arrives.
 */
package query;

import app.ui.DriveServiceHolder;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Lists the app's Drive folders through the shared DriveServiceHolder.driveService. The result goes
 * to a listener that looks the app folder up by name.
 */
public final class QueryCallable implements Callable<FileList> {
    public static final String FOLDER = "application/vnd.google-apps.folder";

    public final int kind;

    public QueryCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public FileList call() throws IOException {
        return list("mimeType = '" + FOLDER + "' and trashed = false");
    }

    /** Runs a files.list with the query q in the user's Drive. */
    public static FileList list(String q) throws IOException {
        // setFields keeps only each file's id and name, the two values the caller needs to find
        // the folder and reuse it.
        return DriveServiceHolder.driveService.files().list()
                .setQ(q)
                .setSpaces("drive")
                .setFields("files(id, name)")
                .execute();
    }
}
