/*
 * Shows a long snackbar with the error's message, or fixed fallback text when the error or its
 * message is null; requireView throws if the fragment has no view.
 */
package geo

import com.google.android.material.snackbar.Snackbar
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment

/**
 * The store list could not be loaded: the reason is shown in a snackbar.
 */
class ShopsMapErrorHandler(private val fragment: ShopsMapFragment) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(error: Throwable?) {
        Snackbar.make(
            fragment.requireView(),
            error?.message ?: "Не удалось загрузить магазины",
            Snackbar.LENGTH_LONG
        ).show()
    }
}
