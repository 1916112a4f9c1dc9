// Stand-in for a Firebase/GMS internal (shrunk name); the app set ID storage error.
package app.util;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) { super(message); }
}
