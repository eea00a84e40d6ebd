package app.match

import app.state.Node
import app.state.Transition

class TypedMatcher(next: Node, val mode: Mode): Node(next) {

    sealed class Mode {
        class Letter() : Mode()
        class Digit() : Mode()
        class LetterOrDigit() : Mode()
        class Literal protected constructor(): Mode() {
            var ch = '\u0000'
            lateinit var chars: String
        }
    }

    override fun step(c: Char): Transition {
        return when (mode) {
            is Mode.Literal -> when {
                mode.chars.contains(c) -> Transition(follow(), c, true, c)
                else -> Transition(follow(), null, false, null)
            }
            is Mode.Letter -> when {
                c.isLetter() -> Transition(follow(), c, true, c)
                else -> Transition(follow(), null, false, null)
            }
            is Mode.LetterOrDigit -> when {
                c.isLetterOrDigit() -> Transition(follow(), c, true, c)
                else -> Transition(follow(), null, false, null)
            }
            is Mode.Digit -> when {
                c.isDigit() -> Transition(follow(), c, true, c)
                else -> Transition(follow(), null, false, null)
            }
        }
    }

    override fun toString() = buildString {
        if (mode is Mode.Literal) {
            append(mode.ch)
        }
        append(next?.toString() ?: "")
    }
}
