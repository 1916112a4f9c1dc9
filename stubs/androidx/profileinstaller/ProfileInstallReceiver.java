// Stand-in for AndroidX ProfileInstallReceiver (a BroadcastReceiver; not registered by this app).
package androidx.profileinstaller;

import android.content.BroadcastReceiver;

public abstract class ProfileInstallReceiver extends BroadcastReceiver {
}
