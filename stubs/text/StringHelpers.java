// Stand-in for a Firebase/GMS internal (shrunk name); string helpers; no work.
package text;

public class StringHelpers {
    public static String join(String a, String b, String c) { return null; }
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) { return null; }
    public static String appendAll(StringBuilder builder, String a, String b, String c, String d) { return null; }
}
