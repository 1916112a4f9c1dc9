// Stand-in for Play services Auth.
package com.google.android.gms.auth.api;

public class Auth {
    public static final com.google.android.gms.common.api.Api GOOGLE_SIGN_IN_API = new com.google.android.gms.common.api.Api();
}
