package imaging

/**
 * The side (in pixels) and the quality (0 to 100) asked of the image server for one picture; both
 * are unset until the caller fills them in.
 */
class ImageRequestBuilder {
    @JvmField
    var side: Int? = null

    @JvmField
    var quality: Int? = null
}
