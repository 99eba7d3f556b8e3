package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringEscaperTest {

    private static String escape(String input) {
        return new String(StringEscaper.escape(input));
    }

    @Test
    public void escapesQuoteBackslashLineBreakAndControlChars() {
        // Other control chars get a six-char unicode escape, hex in upper case; chars past the table stay as they are.
        assertEquals("play \\\"a\\\\b\\n\\u001F\\t é", escape("play \"a\\b\n\u001f\t é"));
    }

    @Test
    public void longOutputGrowsIntoNewSegments() {
        // 80 chars give a first segment of 80 + 80/8 + 6 = 96. 15 escapes and "aaaa" fill 94, so the
        // next escape puts 2 chars there and 4 in the second segment (96 * 1.5 = 144), which 17 more
        // escapes and 38 'b' fill exactly; the first 'c' starts a third segment.
        StringBuilder input = new StringBuilder();
        StringBuilder expected = new StringBuilder();
        String[] parts = {"\u0001", "aaaa", "\u0001", "b", "c"};
        int[] counts = {15, 1, 18, 38, 5};
        for (int i = 0; i < parts.length; i++) {
            for (int j = 0; j < counts[i]; j++) {
                input.append(parts[i]);
                expected.append(parts[i].equals("\u0001") ? "\\u0001" : parts[i]);
            }
        }
        assertEquals(80, input.length());
        assertEquals(expected.toString(), escape(input.toString()));
    }

    @Test
    public void emptyStringGivesEmptyArray() {
        assertEquals(0, StringEscaper.escape("").length);
    }
}
