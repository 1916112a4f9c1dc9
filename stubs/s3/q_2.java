// Stand-in for a GMS ads internal (shrunk name): d.c reads ads flags; every flag reads false.
package s3;

import com.google.android.gms.internal.ads.vf;

public class q_2 {
    public static final q_2 d = new q_2();
    public final FlagReader c = new FlagReader();

    public static class FlagReader {
        public Object a(vf flag) {
            return Boolean.FALSE;
        }
    }
}
