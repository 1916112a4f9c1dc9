// Stand-in for a reCAPTCHA internal (shrunk name): an error with two codes.
package com.google.android.recaptcha.internal;

public class zzce extends Exception {
    public final int a;
    public final int b;

    public zzce(int a, int b, Throwable cause) {
        super(cause);
        this.a = a;
        this.b = b;
    }
}
