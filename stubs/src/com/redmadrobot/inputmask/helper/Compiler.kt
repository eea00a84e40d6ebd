// Stand-in for input-mask-android (not served here): compiles a sanitized mask into a chain of the
// app's automaton nodes, ending in an EOLState.
package com.redmadrobot.inputmask.helper

import app.match.QuantifiedMatcher
import app.match.TypedMatcher
import com.redmadrobot.inputmask.model.Notation
import com.redmadrobot.inputmask.model.State
import com.redmadrobot.inputmask.model.state.EOLState
import com.redmadrobot.inputmask.model.state.FixedState
import com.redmadrobot.inputmask.model.state.FreeState

/**
 * [customNotations] are taken for masks with characters of their own; the masks here use only the
 * built-in ones: 0 A _ (mandatory digit, letter, either), 9 a - (optional ones), … (more of the kind before).
 */
class Compiler(customNotations: List<Notation>) {

    /**
     * The library sanitizes the mask before compiling it, checking brackets and ordering the
     * contents of each [] block; this stub compiles the string as given.
     */
    fun compile(formatString: String): State {
        // each character with the bracket it stands in ('[', '{' or null), left to right
        val chars = ArrayList<Pair<Char, Char?>>()
        var bracket: Char? = null
        var escape = false
        for (c in formatString) {
            when {
                escape -> { chars.add(c to bracket); escape = false }
                c == '\\' -> escape = true
                c == '[' || c == '{' -> bracket = c
                c == ']' || c == '}' -> bracket = null
                else -> chars.add(c to bracket)
            }
        }
        var state: State = EOLState()
        for (i in chars.indices.reversed()) {
            val (c, b) = chars[i]
            state = when {
                b == null -> FreeState(state, c)
                b == '{' -> FixedState(state, c)
                c == '…' -> QuantifiedMatcher(ellipsisMode(chars.getOrNull(i - 1)?.first ?: '_'))
                else -> valueState(state, c)
            }
        }
        return state
    }

    private fun ellipsisMode(c: Char): QuantifiedMatcher.Mode = when (c) {
        '0', '9' -> QuantifiedMatcher.Mode.Digit()
        'A', 'a' -> QuantifiedMatcher.Mode.Letter()
        else -> QuantifiedMatcher.Mode.LetterOrDigit()
    }

    /**
     * The library throws its own FormatError for an unknown mask character; this stub throws
     * IllegalArgumentException.
     */
    private fun valueState(child: State, c: Char): State = when (c) {
        '0' -> QuantifiedMatcher(child, QuantifiedMatcher.Mode.Digit())
        'A' -> QuantifiedMatcher(child, QuantifiedMatcher.Mode.Letter())
        '_' -> QuantifiedMatcher(child, QuantifiedMatcher.Mode.LetterOrDigit())
        '9' -> TypedMatcher(child, TypedMatcher.Mode.Digit())
        'a' -> TypedMatcher(child, TypedMatcher.Mode.Letter())
        '-' -> TypedMatcher(child, TypedMatcher.Mode.LetterOrDigit())
        else -> throw IllegalArgumentException("'$c' is not a mask character")
    }
}
