/*
 * Static helpers only, and the private constructor blocks instances; isNullOrEmpty takes any
 * CharSequence, such as a StringBuilder.
 */
package app.strings;

/**
 * Text checks shared by the loyalty screens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null and for text of length 0; blank text such as " " is not empty.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
