// Stand-in for a shrunk string-building helper: k(text) starts a StringBuilder with the text.
package n;

public final class d0_2 {
    public static StringBuilder k(String text) {
        return new StringBuilder(text);
    }
}
