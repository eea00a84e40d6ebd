/*
 * Appends a number and a suffix to a builder and returns the builder's whole text; a null number
 * is appended as "null".
 */
package app.text;

public final class TextAppender {

    public static String appendAll(StringBuilder builder, Integer number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}
