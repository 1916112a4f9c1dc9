// Stand-in for a GMS ads internal (shrunk name): writes a request part as JSON.
package w3;

import android.util.JsonWriter;

import java.io.IOException;

public interface f {
    void c(JsonWriter jsonWriter) throws IOException;
}
