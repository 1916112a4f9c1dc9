// Stand-in for Play services GoogleSignInClient (shrunk): d = getSignInIntent, e = signOut.
package m4;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {
    public a_2(Context context, n4.i api, GoogleSignInOptions options, f8.b_2 exceptionMapper) {
    }

    /** The intent of the account picker; its result carries the chosen account (see q7.d0_2.t). */
    public Intent d() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> e() {
        return Tasks.forResult(null);
    }
}
