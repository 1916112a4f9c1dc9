// Stand-in for a GMS ads internal (shrunk name): hashing helper; yields no digest.
package w3;

public class e_2 {
    public static String a(String text, String algorithm) {
        return null;
    }
}
