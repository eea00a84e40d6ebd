// Stand-in for input-mask-android (not served here): a custom mask character and the characters it takes.
package com.redmadrobot.inputmask.model

data class Notation(val character: Char, val characterSet: String, val isOptional: Boolean)
