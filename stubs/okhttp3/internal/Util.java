// Stand-in for OkHttp's internal Util: the empty byte array.
package okhttp3.internal;

public class Util {
    public static final byte[] a = new byte[0];
}
