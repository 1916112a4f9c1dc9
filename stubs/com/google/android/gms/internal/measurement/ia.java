// Stand-in for a GMS measurement/phenotype internal (shrunk name); fields only.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import base.LazyValue;

public class ia {
    public Context b;
    public LazyValue f;
    public jb_2 g;
    public LazyValue h;

    public String a() { return null; }
}
