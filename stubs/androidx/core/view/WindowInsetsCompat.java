// Stand-in for AndroidX WindowInsetsCompat.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    // reads the platform insets
    public Impl mImpl;

    public WindowInsetsCompat() {
    }

    public WindowInsetsCompat(android.view.WindowInsets insets) {
        mImpl = new Impl(insets);
    }

    public android.view.WindowInsets toWindowInsets() {
        return mImpl == null ? null : mImpl.insets;
    }

    public static class Impl {
        public final android.view.WindowInsets insets;

        public Impl(android.view.WindowInsets insets) {
            this.insets = insets;
        }

        // the type bits are the platform's (7 = status, navigation, caption bars)
        public Insets getInsets(int typeMask) {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                android.graphics.Insets i = insets.getInsets(typeMask);
                return new Insets(i.left, i.top, i.right, i.bottom);
            }
            // Below API 30 this stub ignores typeMask and returns the whole system window insets,
            // while AndroidX works them out for each requested type.
            return new Insets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }
}
