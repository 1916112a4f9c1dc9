// Stand-in for the ads copy of Tink's EngineFactory (shrunk): b = CIPHER, a = its policy; yields no engine.
package com.google.android.gms.internal.ads;

public class g11 {
    public static final g11 b = new g11();
    public final Policy a = new Policy();

    public static class Policy {
        public Object zza(String algorithm) {
            return null;
        }
    }
}
