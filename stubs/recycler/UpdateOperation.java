// Stand-in for AndroidX RecyclerView's AdapterHelper.UpdateOp: command and range.
package recycler;

public class UpdateOperation {
    public int command;
    public int positionStart;
    public int itemCount;
}
