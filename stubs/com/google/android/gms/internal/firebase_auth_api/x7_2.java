// Stand-in for a Firebase Auth crypto internal (shrunk name): no preferred security provider.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.Provider;

public class x7_2 {
    public static Provider q() {
        return null;
    }
}
