// Stand-in for input-mask-android (not served here): one step of the automaton.
package com.redmadrobot.inputmask.model

/** [insert] goes into the formatted text, [value] into the extracted one; [pass] tells whether the input character was used. */
class Next(@JvmField val state: State?, @JvmField val insert: Char?, @JvmField val pass: Boolean, @JvmField val value: Char?)
