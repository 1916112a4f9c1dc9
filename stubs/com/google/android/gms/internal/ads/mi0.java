// Stand-in for a GMS ads mediation listener (shrunk name): forwards to the remote listener b.
package com.google.android.gms.internal.ads;

public class mi0 implements com.google.android.gms.ads.mediation.MediationInterstitialListener {
    public Object b;
}
