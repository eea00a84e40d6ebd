/*
 * Rebuilds a category screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn and throws IllegalArgumentException at the first required value that is missing or null, so
 * a caller gets either a complete instance or an exception. The two flags are the only optional
 * fields.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

data class CategoryNavigatorFragmentArgs(
  val categoryId: String,
  val title: String,
  val showIcons: Boolean,
  val showAllSports: Boolean,
  val subCats: Array<MainMenuItem>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryNavigatorFragmentArgs {
      // Points the bundle at this class's loader so the parcelable MainMenuItem entries can be
      // unparcelled when they are read below.
      bundle.classLoader = CategoryNavigatorFragmentArgs::class.java.classLoader
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        // getString returns null both for a stored null and for a value of another type, so either
        // case ends in the exception below.
        __categoryId = bundle.getString("categoryId")
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __showIcons : Boolean
      // Both flags fall back to false when the key is absent; getBoolean would also give false, so
      // the branch only makes that default explicit.
      if (bundle.containsKey("showIcons")) {
        __showIcons = bundle.getBoolean("showIcons")
      } else {
        __showIcons = false
      }
      val __showAllSports : Boolean
      if (bundle.containsKey("showAllSports")) {
        __showAllSports = bundle.getBoolean("showAllSports")
      } else {
        __showAllSports = false
      }
      val __subCats : Array<MainMenuItem>?
      if (bundle.containsKey("subCats")) {
        // Each element is cast to MainMenuItem, so a non-null array holding another Parcelable
        // type throws ClassCastException here instead of IllegalArgumentException.
        val subCatsArgValue = bundle.getParcelableArray(
            "subCats")?.map {
            it as MainMenuItem 
        }?.toTypedArray()
        if (subCatsArgValue == null) {
          throw IllegalArgumentException("Argument \"subCats\" is marked as non-null but was passed a null value.")
        }
        __subCats = subCatsArgValue
      } else {
        throw IllegalArgumentException("Required argument \"subCats\" is missing and does not have an android:defaultValue")
      }
      return CategoryNavigatorFragmentArgs(__categoryId, __title, __showIcons,
          __showAllSports, __subCats)
    }
  }
}
