// Stand-in for AndroidX WindowInsetsCompat.
package l0;

public class k1_2 {
    // mImpl: reads the platform insets
    public Impl a;

    public k1_2() {
    }

    public k1_2(android.view.WindowInsets insets) {
        a = new Impl(insets);
    }

    // toWindowInsets()
    public android.view.WindowInsets g() {
        return a == null ? null : a.insets;
    }

    public static class Impl {
        public final android.view.WindowInsets insets;

        public Impl(android.view.WindowInsets insets) {
            this.insets = insets;
        }

        // getInsets(typeMask); the type bits are the platform's (7 = status, navigation, caption bars)
        public Bounds f(int typeMask) {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                android.graphics.Insets i = insets.getInsets(typeMask);
                return new Bounds(i.left, i.top, i.right, i.bottom);
            }
            return new Bounds(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }

    // androidx Insets: left, top, right, bottom
    public static class Bounds {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        public Bounds(int left, int top, int right, int bottom) {
            a = left;
            b = top;
            c = right;
            d = bottom;
        }
    }
}
