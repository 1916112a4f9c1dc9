// Stand-in for a Play services binder proxy (folded library code only): binder b, descriptor c.
package service;

import android.os.IBinder;

public class ServiceProxy {
    public IBinder b;
    public String c;
}
