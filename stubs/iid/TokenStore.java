// Stand-in for a Firebase instance ID token store; fields only, no work.
package iid;

import android.content.SharedPreferences;

public class TokenStore {
    public SharedPreferences prefs;

    public static String tokenKey(String subtype, String authorizedEntity, String scope) { return null; }
}
