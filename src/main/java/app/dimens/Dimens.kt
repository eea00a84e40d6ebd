package app.dimens

import android.content.res.Resources

/**
 * A size in dp as pixels of this device's screen: 296f.toDp is 592 on a density of 2.
 */
val Float.toDp: Float
    get() = this * Resources.getSystem().displayMetrics.density
