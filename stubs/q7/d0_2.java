// Stand-in for Play services GoogleSignIn (shrunk): r = getClient, t = getSignedInAccountFromIntent.
// The account is the one the sign-in result intent carries in the AccountManager.KEY_ACCOUNT_NAME
// ("authAccount") extra; a result without one gives a failed task.
package q7;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d0_2 {
    public static m4.a_2 r(Context context, GoogleSignInOptions options) {
        return new m4.a_2(context, k4.a_2.a, options, new f8.b_2(3));
    }

    public static Task<GoogleSignInAccount> t(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No account in the sign-in result")));
        }
        return Tasks.forResult(new GoogleSignInAccount(name));
    }
}
