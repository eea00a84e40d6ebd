package masking

import formatting.FormattedText
import formatting.Token
import ue.p_2
import util.MapBuilder

class TextLexer(formattedSourceString: String, tokens: List<Token>) :
    MaskFormatter(MapBuilder.adaptFormat(formattedSourceString), tokens) {

    companion object {
        val EMPTY: TextLexer? = null
        val registry: MutableMap<String, TextLexer> = HashMap()
    }

    override fun newCursor(text: FormattedText): TextCursor {
        // Every format pass reads through a BoundedCursor.
        return BoundedCursor(text)
    }

    override fun format(text: FormattedText): MaskFormatter.Result {
        // The mask is applied to reversed text, so it fills from the end. The output is reversed
        // back, and affinity and complete pass through unchanged.
        val result: MaskFormatter.Result = super.format(text = text.reversed())
        return MaskFormatter.Result(
            formattedText = result.formattedText.reversed(),
            extractedValue = p_2.a1(result.extractedValue).toString(),
            affinity = result.affinity,
            complete = result.complete
        )
    }
}
