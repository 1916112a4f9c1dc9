// Stand-in for google-http-client ArrayValue (shrunk name); fields only.
package com.google.api.client.util;

import java.util.ArrayList;

public class d_2 {
    public final Class a;
    public final ArrayList b = new ArrayList();

    public d_2(Class a) { this.a = a; }
}
