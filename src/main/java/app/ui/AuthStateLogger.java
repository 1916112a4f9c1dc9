/*
 * Logs to the debug log whether the given FirebaseAuth currently has a signed-in user, adding a
 * field of that user to the message when one is present.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateLogger {
    public static void logAuthState(FirebaseAuth authState) {
        a8.d_2 user = authState.a();
        if (user != null) {
            // User is signed in.
            Log.d("MainActivity", "onAuthStateChanged:" + "signed_in:" + user.b.a_3);
        } else {
            // User is signed out
            Log.d("MainActivity", "onAuthStateChanged:" + "signed_out");
        }
    }
}
