/*
 * A fun interface, so a plain Kotlin lambda converts to it directly.
 */
package app.reload

/**
 * What a screen does when the user asks to load its data again after an error.
 */
fun interface ReloadAction {
    fun reload()
}
