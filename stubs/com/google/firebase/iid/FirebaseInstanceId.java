// Stand-in for Firebase instance ID internals; fields only, no work.
package com.google.firebase.iid;

import firebase.CoreApp;
import iid.TokenStore;

public class FirebaseInstanceId {
    public static TokenStore i_2;
    public CoreApp b;
    public FirebaseInstanceId c;

    public String a() { return null; }
}
