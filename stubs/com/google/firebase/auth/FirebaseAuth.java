// Stand-in for Firebase Auth: a() = getCurrentUser(); nobody signs in here.
package com.google.firebase.auth;

import a8.d_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    // A listener hears the current state when it is added, as with the real library.
    public void addAuthStateListener(AuthStateListener listener) {
        // The listener is not kept, so it is called only this once and synchronously; the library
        // posts the call to the main thread.
        listener.onAuthStateChanged(this);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public d_2 a() {
        return null;
    }
}
