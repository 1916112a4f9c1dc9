// Stand-in for okio/kotlin's Charsets holder: UTF-8 as the default.
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
