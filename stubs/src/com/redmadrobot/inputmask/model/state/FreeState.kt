// Stand-in for input-mask-android (not served here): a character outside brackets, shown but not extracted.
package com.redmadrobot.inputmask.model.state

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class FreeState(child: State, val ownCharacter: Char) : State(child) {
    override fun accept(character: Char) = Next(nextState(), ownCharacter, character == ownCharacter, null)

    override fun autocomplete() = Next(nextState(), ownCharacter, false, null)

    override fun toString() = ownCharacter + (child?.toString() ?: "")
}
