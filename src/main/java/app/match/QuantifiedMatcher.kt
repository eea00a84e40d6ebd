package app.match

import app.state.Node
import app.state.Transition

class QuantifiedMatcher : Node {
    
    val mode: Mode

    constructor(inner: Mode) : super(null) {
        mode = Mode.Optional(inner)
    }
    
    sealed class Mode {
        class Letter: Mode()
        class Digit: Mode()
        class LetterOrDigit: Mode()
        class Optional(val inner: Mode): Mode()
        class Literal protected constructor(): Mode() {
            var ch = '\u0000'
            lateinit var chars: String
        }
    }

    override fun step(c: Char): Transition? {
        return when(mode) {
            is Mode.Literal -> when {
                mode.chars.contains(c) -> Transition(follow(), c, true, c)
                else -> null
            }
            is Mode.Letter -> when {
                c.isLetter() -> Transition(follow(), c, true, c)
                else -> null
            }
            is Mode.LetterOrDigit -> when {
                c.isLetterOrDigit() -> Transition(follow(), c, true, c)
                else -> null
            }
            is Mode.Digit -> when {
                c.isDigit() -> Transition(follow(), c, true, c)
                else -> null
            }
            is Mode.Optional -> when(val inner = mode.inner) {
                is Mode.Letter -> when {
                    c.isLetter() -> Transition(follow(), c, true, c)
                    else -> null
                }
                is Mode.Digit -> when {
                    c.isDigit() -> Transition(follow(), c, true, c)
                    else -> null
                }
                is Mode.LetterOrDigit -> when {
                    c.isLetterOrDigit() -> Transition(follow(), c, true, c)
                    else -> null
                }
                is Mode.Literal -> when {
                    inner.chars.contains(c) -> Transition(follow(), c, true, c)
                    else -> null
                }
                else -> null
            }
        }
    }

    override fun follow(): Node? {
        return when {
            mode is Mode.Optional -> this
            else -> super.follow()
        }
    }

    override fun toString() = buildString {
        if (mode is Mode.Literal) {
            append(mode.ch)
        }
        append(next?.toString() ?: "")
    }

    constructor(next: Node?, mode: Mode) : super(next) {
        this.mode = mode
    }
}
