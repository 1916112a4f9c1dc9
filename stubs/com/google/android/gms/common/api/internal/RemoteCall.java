// Stand-in for Play services RemoteCall: a call on a connected client that completes a task.
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, B> {
    /**
     * Declares no RemoteException, unlike the library's accept.
     */
    void accept(A client, B result);
}
