// Stand-in for input-mask-android (not served here): how a mask's fit to the text is measured.
package com.redmadrobot.inputmask.helper

/**
 * The library also offers prefix and capacity strategies; this stub has only this one.
 */
enum class AffinityCalculationStrategy {
    /** The affinity masking.MaskFormatter gives for the whole text. */
    WHOLE_STRING
}
