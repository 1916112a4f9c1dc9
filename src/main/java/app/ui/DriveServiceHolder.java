package app.ui;

import com.google.api.services.drive.Drive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the Drive service and the single thread its calls run on. */
public final class DriveServiceHolder {
    /**
     * This field is static, so each new holder replaces the service for every holder. The executor
     * belongs to each instance.
     */
    public static Drive driveService;
    public final ExecutorService executor;

    public DriveServiceHolder(Drive driveService) {
        // With one thread, Drive calls run one at a time in the order they are submitted.
        this.executor = Executors.newSingleThreadExecutor();
        DriveServiceHolder.driveService = driveService;
    }
}
