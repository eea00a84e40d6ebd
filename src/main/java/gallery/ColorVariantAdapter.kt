package gallery

/**
 * The product page's colour variants: choosing one hands its id to [listener].
 */
class ColorVariantAdapter(@JvmField val listener: ColorVariantListener) {

    fun interface ColorVariantListener {
        fun onColorVariantSelected(id: String)
    }
}
