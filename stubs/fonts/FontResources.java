// Stand-in for an AndroidX font internal; fields only.
package fonts;

public class FontResources {
    public static final ThreadLocal tempValue = new ThreadLocal();
}
