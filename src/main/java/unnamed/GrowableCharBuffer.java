/*
 * Collects text in a chain of char arrays. The writer fills buffer and calls grow when it is full,
 * which keeps it and returns a larger one. finish joins everything into one array. The constructor
 * leaves buffer null, so the caller sets it before grow or finish.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Text written into a chain of char segments: full segments are kept, then the current one.
 */
public final class GrowableCharBuffer {
    // The current segment and the chars used in it.
    public char[] buffer;
    public int count;
    // -1: the content lives in its own segments, not in a shared input.
    public int state;
    public final ArrayList<char[]> segments = new ArrayList<>();
    // Chars held by the kept segments.
    public int segmentsSize;

    // No buffer recycler is used: callers pass null.
    public GrowableCharBuffer(Object recycler) {
    }

    // Keeps the current segment, which is full, and returns a new empty one half as large again.
    public final char[] grow() throws IOException {
        this.segments.add(this.buffer);
        this.segmentsSize += this.buffer.length;
        // Growth is by half, capped: 1000 gives 1500, and no new segment exceeds 0x40000 (262144)
        // chars.
        this.buffer = new char[Math.min(this.buffer.length + (this.buffer.length >> 1), 0x40000)];
        this.count = 0;
        return this.buffer;
    }

    // All the text: the kept segments, then the first count chars of the current one.
    public final char[] finish() throws IOException {
        // Kept segments of 1000 and 1500 with count 200 give 2700 chars. Kept segments are copied
        // whole, so grow must only keep a full one.
        char[] result = new char[this.segmentsSize + this.count];
        int offset = 0;
        for (char[] segment : this.segments) {
            System.arraycopy(segment, 0, result, offset, segment.length);
            offset += segment.length;
        }
        System.arraycopy(this.buffer, 0, result, offset, this.count);
        return result;
    }
}
