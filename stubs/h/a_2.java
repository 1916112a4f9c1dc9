// Stand-in for a merged AppCompat click listener built as (backCallback, kind): the toolbar's
// navigation click runs the back callback.
package h;

import android.view.View;

import androidx.fragment.app.a0_2;

public final class a_2 implements View.OnClickListener {
    public final a0_2 callback;
    public final int kind;

    public a_2(a0_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        callback.handleOnBackPressed();
    }
}
