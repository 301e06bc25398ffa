/*
 * Each method appends the first text, then the value, then the second text to the caller's
 * builder, whatever the parameter order. The wrap variants return the builder's entire content,
 * including anything it already held.
 */
package text;

/** The app's string-building helpers: a value appended between two texts. */
public final class StringBuilders {
    private StringBuilders() {}

    /**
     * With before "(", after ")" and value 5, this appends "(5)".
     */
    public static void append(String before, String after, StringBuilder sb, int value) {
        sb.append(before).append(value).append(after);
    }

    public static void append(StringBuilder sb, int value, String before, String after) {
        sb.append(before).append(value).append(after);
    }

    public static String wrap(String before, String after, String value, StringBuilder sb) {
        return sb.append(before).append(value).append(after).toString();
    }

    public static String wrap(String before, String after, StringBuilder sb, int value) {
        return sb.append(before).append(value).append(after).toString();
    }
}
