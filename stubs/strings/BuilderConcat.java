// Stand-in for a Firebase/GMS internal (shrunk name); string helper; no work.
package strings;

public class BuilderConcat {
    public static String appendAndBuild(StringBuilder builder, String a, String b, String c) { return null; }
}
