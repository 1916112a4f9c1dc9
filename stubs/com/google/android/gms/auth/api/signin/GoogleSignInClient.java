// Stand-in for Play services GoogleSignInClient .
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public GoogleSignInClient(Context context, com.google.android.gms.common.api.Api api, GoogleSignInOptions options, f8.b_2 exceptionMapper) {
    }

    /** The intent of the account picker; its result carries the chosen account (see GoogleSignIn.getSignedInAccountFromIntent). */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        // This stub completes at once and clears nothing, while Play services forgets the
        // signed-in account.
        return Tasks.forResult(null);
    }
}
