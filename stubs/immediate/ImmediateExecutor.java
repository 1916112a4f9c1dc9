// Stand-in for Firebase's immediate (direct) executor singleton.
package immediate;

public class ImmediateExecutor {
    public static final ImmediateExecutor INSTANCE = new ImmediateExecutor();
}
