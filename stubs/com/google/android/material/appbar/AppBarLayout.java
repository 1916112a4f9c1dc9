// Stand-in for Material AppBarLayout: a vertical LinearLayout with its insets q, status bar
// foreground F and top inset.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {
    public WindowInsetsCompat q;
    public Drawable F;

    public AppBarLayout(Context context) {
        // Orientation stays horizontal here; the library's constructor sets vertical.
        super(context);
    }

    public int getTopInset() {
        return 0;
    }
}
