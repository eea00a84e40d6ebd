/*
 * Declares an empty ViewModel whose Moshi and SharedPreferences constructor parameters are
 * accepted but not stored.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi

internal class UnitellerViewModel(
    moshi: Moshi,
    prefs: SharedPreferences,
) : ViewModel() {

}
