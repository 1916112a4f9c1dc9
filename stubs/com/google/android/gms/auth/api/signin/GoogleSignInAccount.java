// Stand-in for Play services GoogleSignInAccount: the signed-in Google account (c = its email).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * This stub holds only the email, while Play services' account also carries a display name, ID
 * token and granted scopes.
 */
public class GoogleSignInAccount {
    public final String c;

    public GoogleSignInAccount(String email) {
        c = email;
    }

    public Account getAccount() {
        return c == null ? null : new Account(c, "com.google");
    }
}
