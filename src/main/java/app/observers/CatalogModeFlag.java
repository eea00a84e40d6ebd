/*
 * Type token for reading the isCatalogMode child as a Boolean.
 */
package app.observers;

import com.google.firebase.database.GenericTypeIndicator;

public final class CatalogModeFlag extends GenericTypeIndicator<Boolean> {
}
