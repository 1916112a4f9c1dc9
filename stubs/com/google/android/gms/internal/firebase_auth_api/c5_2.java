// Stand-in for a Firebase Auth crypto internal (shrunk name): accepts no AES-GCM-SIV cipher.
package com.google.android.gms.internal.firebase_auth_api;

import javax.crypto.Cipher;

public class c5_2 {
    public static boolean c(Cipher cipher) {
        return false;
    }
}
