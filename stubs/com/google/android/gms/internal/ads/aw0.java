// Stand-in for a GMS ads crypto internal (shrunk name): accepts no AES-GCM-SIV cipher.
package com.google.android.gms.internal.ads;

import javax.crypto.Cipher;

public class aw0 {
    public static boolean b(Cipher cipher) {
        return false;
    }
}
