// Stand-in for AndroidX RecyclerView (folded library code only): a ViewGroup with the parts the
// folded code reaches (D adapter-update callback, e child helper, b recycler, u0 state, x0/y0 flags).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import recycler.ItemHolder;

public class RecyclerView extends ViewGroup {
    public final UpdateCallback D = new UpdateCallback();
    public final ChildHelper e = new ChildHelper();
    public final Recycler b = new Recycler();
    public final State u0 = new State();
    public boolean x0;
    public boolean y0;

    public RecyclerView(Context context) {
        super(context);
    }

    // getChildViewHolderInt(view)
    public static ItemHolder G(View view) {
        // This stub always gives null, while RecyclerView reads the holder from the child's layout
        // params.
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public static class UpdateCallback {
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }

    public static class ChildHelper {
        public final ArrayList<View> hiddenViews = new ArrayList<>();

        public int childCountWithHidden() {
            // This stub reports no children, hidden or not, whatever the view holds.
            return 0;
        }

        public View childAtWithHidden(int index) {
            return null;
        }
    }

    public static class Recycler {
        public final ArrayList<ItemHolder> cachedViews = new ArrayList<>();

        public void recycleCachedViewAt(int index) {
            cachedViews.remove(index);
        }
    }

    public static class State {
        public boolean structureChanged;
    }
}
