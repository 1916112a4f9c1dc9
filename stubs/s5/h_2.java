// Stand-in for a GMS measurement internal (shrunk name): where a consent setting came from, with
// its one-character code a.
package s5;

public enum h_2 {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    TCF('4');

    public final char a;

    h_2(char a) {
        this.a = a;
    }
}
