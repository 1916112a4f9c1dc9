// Stand-in for a GMS measurement internal (shrunk name): the event logger; logs nothing.
package s5;

import android.os.Bundle;

public class m2_2 {
    public void v(long timeMillis, Object value, String origin, String name) {
    }

    public void s(long timeMillis, long elapsedMillis, Bundle params, String origin, String name) {
    }
}
