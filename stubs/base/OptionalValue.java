// Stand-in for a Firebase/GMS internal (shrunk name); an optional value; always empty.
package base;

public class OptionalValue {
    public boolean isPresent() { return false; }
    public Object get() { return null; }
}
