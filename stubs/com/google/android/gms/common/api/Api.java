// Stand-in for Play services Api: the API a client is built for.
package com.google.android.gms.common.api;

public class Api {
}
