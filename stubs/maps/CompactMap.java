// Stand-in for a Firebase/GMS internal (shrunk name); a map type only.
package maps;

public class CompactMap {}
