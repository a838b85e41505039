/*
 * Produces short single-line log text from a value's class name or an exception's class name,
 * replacing control and line-separator characters with spaces and capping the length. Exception
 * messages are never included.
 */
package app.util;

/**
 * Helpers for keeping logs deterministic and safe while diagnosing protocol issues.
 */
public final class LogText {

    private static final int MAX_TYPE_LENGTH = 128;
    private static final int MAX_MESSAGE_LENGTH = 256;

    private LogText() {
    }

    public static String describeType(Object value) {
        if (value == null) {
            return "type=null";
        }
        Class<?> type = value.getClass();
        String name = type.getSimpleName();
        // Anonymous classes have an empty simple name, so the full class name is used instead.
        if (name == null || name.isBlank()) {
            name = type.getName();
        }
        return "type=" + truncate(name, MAX_TYPE_LENGTH);
    }

    public static String describeThrowable(Throwable error) {
        if (error == null) {
            return "Throwable";
        }
        String name = error.getClass().getSimpleName();
        if (name == null || name.isBlank()) {
            name = "Throwable";
        }
        return truncate(name, MAX_MESSAGE_LENGTH);
    }

    /**
     * Replaces control characters and line/paragraph separators with spaces and cuts the text
     * to {@code limit} characters, marking a cut with "...".
     */
    static String truncate(String value, int limit) {
        if (value == null) {
            return "";
        }
        if (limit <= 0) {
            return "";
        }
        int len = value.length();
        // The capacity is the smaller of the input length and the limit, because the output never
        // exceeds the limit.
        StringBuilder sb = new StringBuilder(Math.min(len, limit));
        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            int type = Character.getType(ch);
            boolean control = Character.isISOControl(ch) ||
                    type == Character.LINE_SEPARATOR || type == Character.PARAGRAPH_SEPARATOR;
            sb.append(control ? ' ' : ch);
            if (sb.length() == limit) {
                break;
            }
        }
        // For example, a 200-character name with limit 128 keeps 125 characters plus "...", giving
        // exactly 128. Limits of 1 or 2 cut the text without the marker.
        if (len > limit && limit >= 3) {
            sb.setLength(limit - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
