/*
 * Input-mask state that accepts one character if it fits its Mode: a letter, a digit, either, one
 * of Literal.chars, or, for Optional, the same tests on the inner mode. A match returns a Next
 * built from the character with true, and a mismatch returns null. An Optional matcher returns
 * itself from nextState, so it can keep consuming matching characters.
 */
package app.match

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class QuantifiedMatcher : State {
    
    val mode: Mode

    /**
     * Wraps the given mode in Optional, making this matcher repeat via nextState; super(null)
     * gives it no next state.
     */
    constructor(inner: Mode) : super(null) {
        mode = Mode.Optional(inner)
    }
    
    sealed class Mode {
        class Letter: Mode()
        class Digit: Mode()
        class LetterOrDigit: Mode()
        class Optional(val inner: Mode): Mode()
        class Literal protected constructor(): Mode() {
            /**
             * Literal can only be created by a subclass; ch is what toString prints, and chars is
             * the set accept tests.
             */
            var ch = '\u0000'
            lateinit var chars: String
        }
    }

    override fun accept(c: Char): Next? {
        return when(mode) {
            is Mode.Literal -> when {
                mode.chars.contains(c) -> Next(nextState(), c, true, c)
                else -> null
            }
            is Mode.Letter -> when {
                c.isLetter() -> Next(nextState(), c, true, c)
                else -> null
            }
            is Mode.LetterOrDigit -> when {
                c.isLetterOrDigit() -> Next(nextState(), c, true, c)
                else -> null
            }
            is Mode.Digit -> when {
                c.isDigit() -> Next(nextState(), c, true, c)
                else -> null
            }
            is Mode.Optional -> when(val inner = mode.inner) {
                is Mode.Letter -> when {
                    c.isLetter() -> Next(nextState(), c, true, c)
                    else -> null
                }
                is Mode.Digit -> when {
                    c.isDigit() -> Next(nextState(), c, true, c)
                    else -> null
                }
                is Mode.LetterOrDigit -> when {
                    c.isLetterOrDigit() -> Next(nextState(), c, true, c)
                    else -> null
                }
                is Mode.Literal -> when {
                    // Any other inner mode, such as a nested Optional, falls to the final branch
                    // and rejects every character.
                    inner.chars.contains(c) -> Next(nextState(), c, true, c)
                    else -> null
                }
                else -> null
            }
        }
    }

    override fun nextState(): State? {
        return when {
            mode is Mode.Optional -> this
            else -> super.nextState()
        }
    }

    /**
     * Prints the Literal's ch, if any, followed by the child chain's text.
     */
    override fun toString() = buildString {
        if (mode is Mode.Literal) {
            append(mode.ch)
        }
        append(child?.toString() ?: "")
    }

    /**
     * Uses the mode as given, so a non-Optional matcher hands off to the next state after one
     * character.
     */
    constructor(next: State?, mode: Mode) : super(next) {
        this.mode = mode
    }
}
