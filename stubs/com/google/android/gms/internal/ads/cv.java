// Stand-in for Google Mobile Ads OnUserEarnedRewardListener (shrunk name).
package com.google.android.gms.internal.ads;

public interface cv {
    void a(jd0 reward);
}
