/*
 * Type token for reading the isCatalogModeTest child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class CatalogModeTestFlag extends GenericTypeIndicator<Boolean> {
}
