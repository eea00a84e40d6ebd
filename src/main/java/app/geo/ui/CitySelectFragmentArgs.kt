/*
 * Rebuilds the city picker's single required argument from a Bundle, failing with
 * IllegalArgumentException when the city array is absent or null.
 */
package app.geo.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.torrodex.mobileapp.domain.models.geo.City

data class CitySelectFragmentArgs(
  val cities: Array<City>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CitySelectFragmentArgs {
      bundle.classLoader = CitySelectFragmentArgs::class.java.classLoader
      val __cities : Array<City>?
      if (bundle.containsKey("cities")) {
        // Each element is cast to City, so a non-null array of another Parcelable type throws
        // ClassCastException instead.
        val citiesArgValue = bundle.getParcelableArray("cities")?.map {
            it as City 
        }?.toTypedArray()
        if (citiesArgValue == null) {
          throw IllegalArgumentException("Argument \"cities\" is marked as non-null but was passed a null value.")
        }
        __cities = citiesArgValue
      } else {
        throw IllegalArgumentException("Required argument \"cities\" is missing and does not have an android:defaultValue")
      }
      return CitySelectFragmentArgs(__cities)
    }
  }
}
