// Stand-in for Google Mobile Ads AbstractAdViewAdapter (mediation adapter; never built by this app).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
