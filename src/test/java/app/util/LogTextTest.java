/*
 * Line breaks, including U+2028, become spaces, and cut text fits the limit: 10 gives
 * "abcdefg...", and 2 gives "ab" with no dots.
 */
package app.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LogTextTest {
    @Test
    void truncateCleansControlCharactersAndMarksCuts() {
        assertEquals("a b c", LogText.truncate("a\nb\u2028c", 10));
        assertEquals("abcdefg...", LogText.truncate("abcdefghijklmnopqrst", 10));
        assertEquals("ab", LogText.truncate("abcdef", 2));
    }
}
