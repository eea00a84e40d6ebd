/*
 * Formats masked text from its end toward its start. The parent MaskFormatter gets the mask as
 * rewritten by reversedFormat, and format reverses the input before calling it and reverses the
 * formatted text and extracted value afterwards, keeping affinity and completeness. Cursors are
 * BoundedCursor instances.
 */
package masking

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

class TextLexer(formattedSourceString: String, tokens: List<Notation>) :
    MaskFormatter(reversedFormat(formattedSourceString), tokens) {

    companion object {
        val EMPTY: TextLexer? = null
        val registry: MutableMap<String, TextLexer> = HashMap()

        /** The mask read right to left: escapes stay in front of their character and brackets open the other way. */
        fun reversedFormat(format: String): String {
            val units = ArrayList<String>()
            var i = 0
            while (i < format.length) {
                // A backslash and the character after it stay one unit, so "\.[0]" splits into
                // "\.", "[", "0", "]" and comes out as "[0]\.".
                val length = if (format[i] == '\\' && i + 1 < format.length) 2 else 1
                units.add(format.substring(i, i + length))
                i += length
            }
            return units.reversed().joinToString("") {
                when (it) { "[" -> "]"; "]" -> "["; "{" -> "}"; "}" -> "{"; else -> it }
            }
        }
    }

    override fun newCursor(text: CaretString): TextCursor {
        return BoundedCursor(text)
    }

    override fun format(text: CaretString): MaskFormatter.Result {
        // The input is reversed so the parent walks it from its last character.
        val result: MaskFormatter.Result = super.format(text.reversed())
        return MaskFormatter.Result(
            result.formattedText.reversed(),
            result.extractedValue.reversed(),
            result.affinity,
            result.complete
        )
    }
}
