// Stand-in for the Google Analytics "log event" task of the measurement client: one event with its
// name and parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class i6_2 {
    public final v6_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public i6_2(v6_2 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }
}
