// Stand-in for google-http-client ArrayMap (shrunk name): a plain HashMap.
package com.google.api.client.util;

import java.util.HashMap;

public class c_2 extends HashMap {
    public static c_2 c() { return new c_2(); }
}
