// Stand-in for a Firebase/GMS internal (shrunk name); a default marker.
package defaults;

public enum Defaults {
    DEFAULT
}
