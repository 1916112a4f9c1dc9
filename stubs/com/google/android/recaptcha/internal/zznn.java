// Stand-in for a reCAPTCHA internal (shrunk name): the invalid input error.
package com.google.android.recaptcha.internal;

public class zznn extends Exception {
    public zznn(String message) {
        super(message);
    }
}
