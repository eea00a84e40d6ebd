/*
 * Single-method callback that hands back a piece of text.
 */
package app.chat.api;

public interface TextCallback {
    void onText(String text);
}
