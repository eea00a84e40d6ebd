/*
 * Only one constant, Webp, whose query value is lowercase webp.
 */
package app.image

/**
 * Image format asked of the CDN resize service; type is its "type" query value.
 */
enum class ImageFormat(val type: String) {
    Webp("webp")
}
