// Stand-in for a Firebase/GMS internal (shrunk name); exception helpers; no work.
package base;

public class Throwers {
    public static void throwIoException(String message) {}
    public static void throwNullPointer(String message) {}
}
