// Stand-in for Firebase Auth's signed-in user (shrunk name): b holds the user info (a_3 = uid).
package a8;

public class d_2 {
    public final Info b = new Info();

    public static class Info {
        public String a_3;
    }
}
