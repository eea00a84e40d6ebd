// Stand-in for input-mask-android (not served here): a text with its caret and the way the caret leans.
package com.redmadrobot.inputmask.model

data class CaretString(@JvmField val string: String, @JvmField val caretPosition: Int, @JvmField val caretGravity: CaretGravity) {

    fun reversed() = CaretString(string.reversed(), string.length - caretPosition, caretGravity)

    sealed class CaretGravity {
        /** Typing: the mask may append its next fixed characters. */
        class FORWARD(@JvmField val autocomplete: Boolean) : CaretGravity()

        /** Deleting: fixed characters appended before the caret are dropped with it. */
        class BACKWARD(@JvmField val autoskip: Boolean) : CaretGravity()
    }
}
