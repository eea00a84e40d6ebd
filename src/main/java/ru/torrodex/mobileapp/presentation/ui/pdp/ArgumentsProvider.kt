/*
 * Supplies a fragment's arguments Bundle as a plain function, and fails with IllegalStateException
 * when the fragment has no arguments.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment): () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments")
}
