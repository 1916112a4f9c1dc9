// Stand-in for a reCAPTCHA internal (shrunk name): error reporting; does nothing.
package com.google.android.recaptcha.internal;

public class a_2 {
    public static void k(Throwable error) {
    }
}
