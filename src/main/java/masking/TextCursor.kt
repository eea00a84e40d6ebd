package masking

import formatting.FormattedText

open class TextCursor(private val source: FormattedText, var position: Int = 0) {

    open fun hasNext(): Boolean {
        return position < source.cursorPosition
    }

    open fun isWithinRange(): Boolean {
        // Forward stops before cursorPosition, while Backward also accepts position equal to it.
        return when (source.cursorDirection) {
            is FormattedText.CursorDirection.Forward -> position < source.cursorPosition
            is FormattedText.CursorDirection.Backward -> position <= source.cursorPosition || (position==0 && source.cursorPosition==0)
        }
    }

    open fun nextChar(): Char? {
        // Past the end it returns null and leaves position unchanged.
        if (position >= source.text.length) {
            return null
        } else {
            val ch: Char = source.text[position]
            position += 1
            return ch
        }
    }
}
