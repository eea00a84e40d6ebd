package images

/**
 * Size and quality of an image asked of the CDN resizer. Callers build it with the defaults flags
 * (14: every field left unset), set side and quality, and check them before building the address.
 */
class ImageRequestBuilder(val defaults: Int) {
    /** Edge of the square image in pixels, sent as "<side>x<side>". */
    @JvmField
    var side: Int? = null

    /** JPEG quality from 0 to 100; none asks for the CDN's default. */
    @JvmField
    var quality: Int? = null
}
