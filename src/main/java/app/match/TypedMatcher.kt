/*
 * Input-mask state that tests one character against its Mode: a letter, a digit, either, or one of
 * Literal.chars. Every call returns a Next pointing at nextState(). A match carries the character
 * and true, while a mismatch carries null characters and false instead of rejecting outright.
 */
package app.match

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class TypedMatcher(next: State, val mode: Mode): State(next) {

    sealed class Mode {
        class Letter() : Mode()
        class Digit() : Mode()
        class LetterOrDigit() : Mode()
        class Literal protected constructor(): Mode() {
            var ch = '\u0000'
            lateinit var chars: String
        }
    }

    /**
     * The when needs no else because Mode is sealed and all four subclasses are covered.
     */
    override fun accept(c: Char): Next {
        return when (mode) {
            is Mode.Literal -> when {
                mode.chars.contains(c) -> Next(nextState(), c, true, c)
                else -> Next(nextState(), null, false, null)
            }
            is Mode.Letter -> when {
                c.isLetter() -> Next(nextState(), c, true, c)
                else -> Next(nextState(), null, false, null)
            }
            is Mode.LetterOrDigit -> when {
                c.isLetterOrDigit() -> Next(nextState(), c, true, c)
                else -> Next(nextState(), null, false, null)
            }
            is Mode.Digit -> when {
                c.isDigit() -> Next(nextState(), c, true, c)
                else -> Next(nextState(), null, false, null)
            }
        }
    }

    /**
     * Output is the Literal's ch, if any, then the child's text.
     */
    override fun toString() = buildString {
        if (mode is Mode.Literal) {
            append(mode.ch)
        }
        append(child?.toString() ?: "")
    }
}
