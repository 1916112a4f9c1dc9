// Stand-in for the Firebase Auth copy of Tink's EngineFactory (shrunk): b = CIPHER, a = its policy;
// yields no engine.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public class qf {
    public static final qf b = new qf();
    public final Policy a = new Policy();

    public static class Policy {
        public Object a(String algorithm) throws GeneralSecurityException {
            return null;
        }
    }
}
