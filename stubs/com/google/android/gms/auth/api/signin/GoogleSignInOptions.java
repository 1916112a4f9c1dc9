// Stand-in for Play services GoogleSignInOptions (shrunk member names): the scopes, account and
// flags a sign-in client is built with. B = DEFAULT_SIGN_IN; C..F = the scopes its builder adds or
// drops (email, openid, games lite, games); r = the extension list as a map.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleSignInOptions {
    public static final Scope C = new Scope("email");
    public static final Scope D = new Scope("openid");
    public static final Scope E = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in: the user's id and basic profile. */
    public static final GoogleSignInOptions B = new GoogleSignInOptions(3,
            new ArrayList<>(List.of(D, new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final ArrayList<Scope> b;
    public final Account c;
    /** Whether an id token, a server auth code and a refresh token are asked for. */
    public final boolean d, e, f;
    /** Server client id and hosted domain. */
    public final String q, y;
    public final ArrayList<Object> z;
    /** Log session id. */
    public final String A;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
            boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
            String serverClientId, String hostedDomain, HashMap<Integer, Object> extensions,
            String logSessionId) {
        b = scopes;
        c = account;
        d = idTokenRequested;
        e = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        q = serverClientId;
        y = hostedDomain;
        z = new ArrayList<>(extensions.values());
        A = logSessionId;
    }

    /**
     * Keys each extension by its position (0, 1, 2...) and throws on a null list; the library keys
     * each extension by its own type and gives an empty map for null.
     */
    public static HashMap<Integer, Object> r(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        for (Object extension : extensions) {
            map.put(map.size(), extension);
        }
        return map;
    }
}
