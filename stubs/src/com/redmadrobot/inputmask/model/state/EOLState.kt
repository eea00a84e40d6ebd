// Stand-in for input-mask-android (not served here): the end of a mask; it takes nothing more.
package com.redmadrobot.inputmask.model.state

import com.redmadrobot.inputmask.model.Next
import com.redmadrobot.inputmask.model.State

class EOLState : State(null) {
    override fun accept(character: Char): Next? = null

    override fun toString() = "EOL"
}
