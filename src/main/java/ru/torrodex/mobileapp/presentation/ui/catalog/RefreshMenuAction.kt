/*
 * A zero-argument function object that runs the given refresh lambda each time it is invoked.
 */
package ru.torrodex.mobileapp.presentation.ui.catalog

/**
 * Retry of the catalogue menu request, run when the user asks to load the menu again after an
 * error.
 */
class RefreshMenuAction(private val refresh: () -> Unit) : () -> Unit {
    override fun invoke() = refresh()
}
