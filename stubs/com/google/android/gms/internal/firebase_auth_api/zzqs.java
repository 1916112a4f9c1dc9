// Stand-in for a Firebase Auth internal (shrunk name): an unchecked wrapper of another error.
package com.google.android.gms.internal.firebase_auth_api;

public class zzqs extends RuntimeException {
    public zzqs(Throwable cause) {
        super(cause);
    }
}
