// Stand-in for Google Mobile Ads RewardItem wrapper (shrunk name): b is the remote reward item (hq).
package com.google.android.gms.internal.ads;

public class jd0 {
    public final Object b;

    public jd0(Object b) {
        this.b = b;
    }
}
