// Stand-in for an AndroidX font internal; a type only.
package fonts;

public class FontFamilyEntry {}
