// Stand-in for a Firebase/GMS internal (shrunk name); a supplier.
package base;

public interface LazyValue {
    Object get();
}
