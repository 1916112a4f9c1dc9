// Stand-in for a GMS measurement/phenotype internal (shrunk name); storage config; fields only.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class wc {
    public boolean a;
    public List b = new ArrayList();
    public s0_2 c;
    public String d;
    public String e;
    public List f = new ArrayList();
    public List g = new ArrayList();
    public boolean h;
    public jb_2 k;
}
