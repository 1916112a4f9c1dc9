// Stand-in for a GMS ads remote RewardItem (shrunk name): zze = amount, zzf = type.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface hq {
    int zze() throws RemoteException;

    String zzf() throws RemoteException;
}
