// Stand-in for a GMS auth internal (shrunk name); a framework Binder; no work.
package com.google.android.gms.internal.auth;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class c2_2 extends Binder {
    public c2_2(TaskCompletionSource source) {}
}
