/*
 * Checks argbToLuminance on opaque colors: white gives 100, black 0, pure green 71.52, and mid
 * gray 0x80 only 21.59, not half of 100.
 */
package tracing

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorUtilsTest {
    @Test
    fun luminanceOfAPackedColorWeighsItsThreeChannels() {
        assertEquals(100f, ColorUtils.argbToLuminance(0xFFFFFFFF.toInt()), 0.01f)
        assertEquals(0f, ColorUtils.argbToLuminance(0xFF000000.toInt()), 0.01f)
        assertEquals(71.52f, ColorUtils.argbToLuminance(0xFF00FF00.toInt()), 0.01f)
        assertEquals(21.59f, ColorUtils.argbToLuminance(0xFF808080.toInt()), 0.01f)
    }
}
