/*
 * Declares one method, v, which takes an adclient.ClientEvent and returns nothing.
 */
package com.google.android.gms.internal.ads;

public interface o00 {
    void v(adclient.ClientEvent event);
}
