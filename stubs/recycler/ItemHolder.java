// Stand-in for AndroidX RecyclerView.ViewHolder: view, position, flags and payloads.
package recycler;

import android.view.View;

import java.util.List;

public class ItemHolder {
    public View itemView;
    public int itemPosition;
    public int flags;
    public List<Object> payloads;
    public List<Object> unmodifiedPayloads;

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Only itemPosition moves here; RecyclerView also offsets the old and pre-layout positions.
     */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        itemPosition += offset;
    }
}
