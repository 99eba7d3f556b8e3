/*
 * Escapes a string into a char array using EscapeTable: a character with a nonzero entry becomes a
 * two-character backslash pair or a six-character backslash-u sequence, and any other character is
 * copied unchanged. Output fills one fixed array; on overflow a GrowableCharBuffer takes it over
 * and hands out fresh segments, and finish assembles the result.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class StringEscaper {
  public static final char[] HEX_DIGITS = EscapeTable.hexDigits(true);

  public static final StringEscaper INSTANCE = new StringEscaper();

  // Copies the input, replacing characters flagged in the escape table with backslash sequences
  public static char[] escape(String input) {
    int index = 0;
    int length = input.length();
    // Length plus an eighth of it plus 6 (that addition capped at 1000), at least 16 and at most
    // 32000; for example, 80 characters give 96.
    int initialCapacity = Math.max(16, Math.min((length >> 3) + 6, 1000) + length);
    char[] capture = new char[Math.min(initialCapacity, 0x7d00)];
    int[] escapes = EscapeTable.ESCAPES;
    int escapesLen = escapes.length;
    GrowableCharBuffer growBuffer = null;
    char[] seq = null;
    int charCount = 0;
    main:
    while (index < length) {
      while (true) {
        char current = input.charAt(index);
        if (current < escapesLen && escapes[current] != 0) {
          int escapeLength = 2;
          // Built on first use; positions 2 and 3 stay zero because only two hex digits ever vary.
          if (seq == null) {
            seq = new char[6];
            seq[0] = '\\';
            seq[2] = '0';
            seq[3] = '0';
          }
          int next = index + 1;
          int characterToEscape = input.charAt(index);
          int escapedValue = escapes[characterToEscape];
          // Negative table entries are written as six-character unicode escapes
          if (escapedValue < 0) {
            seq[1] = 'u';
            char[] hexDigits = HEX_DIGITS;
            // Only the low eight bits are written; for example, char 10 yields HEX_DIGITS[0] then
            // HEX_DIGITS[10].
            seq[4] = hexDigits[characterToEscape >> 4];
            seq[5] = hexDigits[characterToEscape & 0xf];
            escapeLength = 6;
          } else {
            seq[1] = (char) escapedValue;
          }
          int projectedEnd = charCount + escapeLength;
          // If the sequence does not fit, its head fills this array and its tail starts the next
          // one; for example, a length of 96, charCount 94 and a six-character escape put 2
          // characters here and 4 after growing.
          if (projectedEnd > capture.length) {
            int n = capture.length - charCount;
            if (n > 0) {
              System.arraycopy(seq, 0, capture, charCount, n);
            }
            if (growBuffer == null) {
              growBuffer = new GrowableCharBuffer(null);
              growBuffer.buffer = capture;
              growBuffer.count = capture.length;
              growBuffer.state = -1;
            }
            try {
              capture = growBuffer.grow();
            } catch (IOException e) {
              throw new IllegalStateException(e);
            }

            charCount = escapeLength - n;
            System.arraycopy(seq, n, capture, 0, charCount);
          } else {
            System.arraycopy(seq, 0, capture, charCount, escapeLength);
            charCount = projectedEnd;
          }
          index = next;
          continue main;
        }
        // A full array also triggers growth for plain characters, and writing restarts at index 0.
        if (charCount >= capture.length) {
          if (growBuffer == null) {
            growBuffer = new GrowableCharBuffer(null);
            growBuffer.buffer = capture;
            growBuffer.count = capture.length;
            growBuffer.state = -1;
          }
          try {
            capture = growBuffer.grow();
            charCount = 0;
          } catch (IOException exc) {
            throw new IllegalStateException(exc);
          }
        }
        capture[charCount++] = current;
        if (++index >= length) {
          break;
        }
      }
      break;
    }
    // Without overflow the result is a trimmed copy; otherwise the count is set to the last
    // segment's fill before finish.
    if (growBuffer == null)
      return Arrays.copyOfRange(capture, 0, charCount);
    growBuffer.count = charCount;
    try {
      return growBuffer.finish();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
