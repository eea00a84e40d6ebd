package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.util.check.Moshi

/**
 * Holds no state or behaviour. moshi and prefs are not kept as properties.
 */
internal class UnitellerViewModel(
    moshi: Moshi,
    prefs: SharedPreferences,
) : ViewModel() {

}
