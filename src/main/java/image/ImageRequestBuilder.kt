package image

/**
 * Parameters of a resized image request to the CDN: the side of the square in pixels and the
 * quality from 0 to 100. Unset values are left out of the request.
 */
class ImageRequestBuilder(
    @JvmField var side: Int? = null,
    @JvmField var quality: Int? = null,
)
