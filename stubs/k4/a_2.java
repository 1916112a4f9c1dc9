// Stand-in for Play services Auth (shrunk): a = GOOGLE_SIGN_IN_API.
package k4;

public class a_2 {
    public static final n4.i a = new n4.i();
}
