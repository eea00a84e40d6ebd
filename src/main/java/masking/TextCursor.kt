package masking

import com.redmadrobot.inputmask.model.CaretString

open class TextCursor(@JvmField protected val source: CaretString, @JvmField var position: Int = 0) {

    open fun hasNext(): Boolean {
        return position < source.caretPosition
    }

    open fun isWithinRange(): Boolean {
        // Forward (typing) also accepts position equal to cursorPosition, so autocomplete can run at
        // the caret, while Backward (deleting) stops before it.
        return when (source.caretGravity) {
            is CaretString.CaretGravity.FORWARD -> position <= source.caretPosition || (position==0 && source.caretPosition==0)
            is CaretString.CaretGravity.BACKWARD -> position < source.caretPosition
        }
    }

    open fun nextChar(): Char? {
        // Past the end it returns null and leaves position unchanged.
        if (position >= source.string.length) {
            return null
        } else {
            val ch: Char = source.string[position]
            position += 1
            return ch
        }
    }
}
