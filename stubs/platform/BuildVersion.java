// Stand-in for kotlin's platform SDK-level holder (internal): the running API level.
package platform;

import android.os.Build;

public class BuildVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
