/*
 * Checks that CartRestrictions is read by its generated adapter, ignores unknown keys and keeps
 * its default for a key that is absent.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CartRestrictionsJsonTest {
  private val adapter = Moshi.Builder().build().adapter(CartRestrictions::class.java)

  @Test
  fun generatedAdapterReadsKeysAndKeepsDefaultsForAbsentOnes() {
    // The suffix is removed so the check holds whether or not the adapter comes wrapped in
    // nullSafe.
    assertEquals("GeneratedJsonAdapter(CartRestrictions)", adapter.toString().removeSuffix(".nullSafe()"))
    // Only maxProductLimit is given, so the result must equal a value built with just that
    // argument. The extra key "other" is ignored.
    assertEquals(CartRestrictions(maxProductLimit = 5), adapter.fromJson("""{"maxProductLimit":5,"other":1}"""))
    assertEquals(CartRestrictions(5, 100000), adapter.fromJson("""{"maxProductLimit":5,"maxCartAmount":100000}"""))
  }
}
