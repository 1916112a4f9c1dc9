// Stand-in for a Dagger context module; fields only.
package modules;

import android.content.Context;

public class ContextModule {
    public Context context;
}
