/*
 * A table of JSON escapes for ASCII characters, plus the hex digits used to write unicode escapes.
 */
package unnamed;

/**
 * The JSON string escapes of the ASCII characters.
 */
public final class EscapeTable {
    // Per char below 128: 0 kept as is, > 0 the letter after a backslash, < 0 written as a six-char unicode escape.
    public static final int[] ESCAPES = new int[128];

    static {
        // Every control character first gets -1. The lines after override the ones with short
        // forms, so '\n' ends as 'n' while 0x01 stays -1.
        for (int i = 0; i < 32; i++) {
            ESCAPES[i] = -1;
        }
        ESCAPES['"'] = '"';
        ESCAPES['\\'] = '\\';
        ESCAPES['\b'] = 'b';
        ESCAPES['\t'] = 't';
        ESCAPES['\n'] = 'n';
        ESCAPES['\f'] = 'f';
        ESCAPES['\r'] = 'r';
    }

    // The 16 hex digits, in upper or lower case.
    public static char[] hexDigits(boolean upperCase) {
        // A nibble's digit is the char at its index, so 10 gives A or a.
        return (upperCase ? "0123456789ABCDEF" : "0123456789abcdef").toCharArray();
    }
}
