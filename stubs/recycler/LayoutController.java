// Stand-in for AndroidX RecyclerView.LayoutManager (folded library code only): width and paddings.
package recycler;

import android.view.View;

public class LayoutController {
    public int currentWidth;

    /**
     * Always 0 and null here; LayoutManager returns the RecyclerView's padding and child.
     */
    public int leftPadding() {
        return 0;
    }

    public int rightPadding() {
        return 0;
    }

    public View childAt(int index) {
        return null;
    }
}
