/*
 * Sets a TextView's text to prefix, text and sufix joined; a null piece prints as "null".
 */
package app.checkout.payments;

import android.widget.TextView;

public final class TextViewUtils {

    public static void setJoinedText(String prefix, String text, String sufix,
            TextView textView) {
        textView.setText(prefix + text + sufix);
    }

}
