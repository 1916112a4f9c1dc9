// Stand-in for okio's Buffer (internal to folded library code); reads nothing.
package buffer;

import java.nio.charset.Charset;

public class SegmentedBuffer {
    public byte getByte(long index) {
        return 0;
    }

    public String readString(long byteCount, Charset charset) {
        return null;
    }

    public void skip(long byteCount) {
    }
}
