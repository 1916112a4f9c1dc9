// Stand-in for a GMS ads remote mediation listener (shrunk name): zzf = closed, zzp = opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface hm {
    void zzf() throws RemoteException;

    void zzp() throws RemoteException;
}
