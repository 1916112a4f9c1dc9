// Stand-in for a GMS ads crypto internal (shrunk name): accepts no ChaCha20-Poly1305 cipher.
package com.google.android.gms.internal.ads;

import javax.crypto.Cipher;

public class rv0 {
    public static boolean b(Cipher cipher) {
        return false;
    }
}
