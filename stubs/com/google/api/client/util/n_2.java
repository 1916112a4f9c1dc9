// Stand-in for google-http-client FieldInfo (shrunk name); no work.
package com.google.api.client.util;

import java.lang.reflect.Field;

public class n_2 {
    public static void d(Field field, Object target, Object value) {}
}
