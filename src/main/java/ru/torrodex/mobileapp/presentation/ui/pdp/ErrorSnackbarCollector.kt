/*
 * Shows a long Snackbar on the fragment's view with the error's message, or with a fixed fallback
 * text when the error or its message is null.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import com.google.android.material.snackbar.Snackbar

class ErrorSnackbarCollector(private val fragment: ProductDetailsFragment) {
    suspend fun collect(error: Throwable?) {
        Snackbar.make(fragment.requireView(), error?.message
            ?: "Не удалось загрузить размеры", Snackbar.LENGTH_LONG)
            .show()
    }
}
