// Stand-in for Play services GoogleSignIn.
// The account is the one the sign-in result intent carries in the AccountManager.KEY_ACCOUNT_NAME
// ("authAccount") extra; a result without one gives a failed task.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static com.google.android.gms.auth.api.signin.GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new com.google.android.gms.auth.api.signin.GoogleSignInClient(context, com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, options, new f8.b_2(3));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No account in the sign-in result")));
        }
        return Tasks.forResult(new GoogleSignInAccount(name));
    }
}
