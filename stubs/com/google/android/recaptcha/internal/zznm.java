// Stand-in for a reCAPTCHA internal (shrunk name): the invalid protocol message error.
package com.google.android.recaptcha.internal;

public class zznm extends Exception {
    public zznm(String message) {
        super(message);
    }
}
