/*
 * Helpers for reading text from a SegmentedBuffer: a table of the sixteen lowercase hex digit
 * bytes, indexed by digit value, and a method that takes one line off the buffer.
 */
package prilavo;

import buffer.SegmentedBuffer;
import text.TextCharsets;

public abstract class LineReader {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(TextCharsets.DEFAULT);
        HEX_DIGITS = bytes;
    }

    // Reads the line ending at the given newline index, dropping a preceding '\r' if present.
    public static final String readLine(long newlineIndex, SegmentedBuffer buffer) {
        if (newlineIndex > 0) {
            long crIndex = newlineIndex - 1;
            // Example: for bytes a, b, CR, LF with the newline at index 3, index 2 holds 13, so
            // two bytes are read and two skipped. For a, b, LF only one byte is skipped.
            if (buffer.getByte(crIndex) == 13) {
                String line = buffer.readString(crIndex, TextCharsets.DEFAULT);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.readString(newlineIndex, TextCharsets.DEFAULT);
        buffer.skip(1L);
        return line;
    }
}
