// Stand-in for a Google Mobile Ads full-screen rewarded ad (shrunk name). Nothing loads one: only a
// test's own code makes one. Showing it reports showed, the reward, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public class tq {
    // c.a = the FullScreenContentCallback
    public final Callbacks c = new Callbacks();

    // show(activity, rewardListener)
    public void b(Activity activity, cv listener) {
        if (c.a != null) {
            c.a.e();
        }
        listener.a(new jd0(null));
        if (c.a != null) {
            c.a.a();
        }
    }

    public static class Callbacks {
        public m3.q_2 a;
    }
}
