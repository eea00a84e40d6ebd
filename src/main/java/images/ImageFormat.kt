package images

/**
 * Image formats the CDN resizer can return; [type] is the value of its `type` parameter.
 */
enum class ImageFormat(val type: String) {
    Webp("webp")
}
