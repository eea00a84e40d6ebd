// Stand-in for input-mask-android (not served here): a character in {} that is shown and also extracted.
package com.redmadrobot.inputmask.model.state

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class FixedState(child: State, val ownCharacter: Char) : State(child) {
    override fun accept(character: Char) = Next(nextState(), ownCharacter, character == ownCharacter, ownCharacter)

    override fun autocomplete() = Next(nextState(), ownCharacter, false, ownCharacter)

    override fun toString() = "{$ownCharacter}" + (child?.toString() ?: "")
}
