/*
 * Shows the fragment's add-to-basket layout and puts its cart button into the disabled state with
 * a fixed label.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.view.View

class AddToBasketRevealer(private val fragment: ProductDetailsFragment) {
    suspend fun reveal() = with(fragment) {
        binding.addToBasketLyt.visibility = View.VISIBLE
        setDisabledCartButton("Товар недоступен")
    }
}
