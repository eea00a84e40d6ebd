/*
 * Declares one callback, onSelected, that takes two strings.
 */
package app.filter.listener;

public interface SubfilterSelectionListener {
    void onSelected(String str, String str2);
}
