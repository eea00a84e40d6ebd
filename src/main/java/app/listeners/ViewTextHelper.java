/*
 * Two text helpers. formatInto appends locale-formatted text to the given builder and returns all
 * of its content, and setTextConcatenated shows prefix plus suffix.
 */
package app.listeners;

import android.widget.TextView;

import java.util.Locale;

public final class ViewTextHelper {
    public static String formatInto(Locale locale, String str, Object[] objArr, StringBuilder sb) {
        sb.append(String.format(locale, str, objArr));
        return sb.toString();
    }

    public static void setTextConcatenated(String prefix, String suffix, TextView view) {
        view.setText(prefix + suffix);
    }
}
