// Stand-in for Google Mobile Ads AdError: c = its message.
package com.google.android.gms.ads;

public class AdError {
    public String c;
}
