// Stand-in for a GMS measurement/phenotype internal (shrunk name); logging and stream helpers; no work.
package com.google.android.gms.internal.measurement;

import java.io.InputStream;
import java.util.logging.Level;

public class of {
    public static void j(Level level, String tag, Throwable t, String message, Object... args) {}
    public static InputStream i(Object source) { return null; }
    public static void e(Thread thread) {}
}
