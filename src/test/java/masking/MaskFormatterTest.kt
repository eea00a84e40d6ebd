/*
 * Types raw digits, with the caret at the end, into the profile's phone and date masks. It then
 * checks the text, the caret position, the extracted digits and completeness.
 */
package masking

import com.redmadrobot.inputmask.model.CaretString
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskFormatterTest {
  private fun type(mask: String, digits: String) =
    MaskFormatter(mask, emptyList()).format(CaretString(digits, digits.length, CaretString.CaretGravity.FORWARD(true)))

  @Test
  fun profileMasksFormatRawDigits() {
    val phone = type("+7 ([000]) [000]-[00]-[00]", "9161234567")
    // Caret 18 is the end of the 18-character formatted phone.
    assertEquals(CaretString("+7 (916) 123-45-67", 18, phone.formattedText.caretGravity), phone.formattedText)
    assertEquals("9161234567" to true, phone.extractedValue to phone.complete)
    assertEquals("01.02.1990", type("[00].[00].[0000]", "01021990").formattedText.string)
    assertEquals("01.", type("[00].[00].[0000]", "01").formattedText.string)
  }
}
