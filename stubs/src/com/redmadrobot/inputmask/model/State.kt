// Stand-in for input-mask-android (not served here): one node of a compiled mask's automaton.
package com.redmadrobot.inputmask.model

abstract class State(@JvmField val child: State?) {
    /** The step taken for [character], or null when this node takes no character. */
    abstract fun accept(character: Char): Next?

    /** The step this node takes with no input, if it can take one. */
    open fun autocomplete(): Next? = null

    /**
     * The library's version asserts a child and throws when there is none; this stub returns null.
     */
    open fun nextState(): State? = child
}
