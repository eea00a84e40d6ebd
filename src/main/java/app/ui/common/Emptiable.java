/*
 * Interface with one method reporting whether an implementing object currently holds no content.
 */
package app.ui.common;

public interface Emptiable {
    boolean isEmpty();
}
