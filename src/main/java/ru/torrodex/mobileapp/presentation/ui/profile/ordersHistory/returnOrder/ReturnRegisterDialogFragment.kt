/*
 * Shows the dialog opened after a return request succeeds. It is themed in onCreate and built by
 * hand in onCreateView, which checks that the download-form button, three pick-up buttons and the
 * toolbar exist. A missing view fails with an exception that names the first one not found. Only
 * the toolbar gets a handler, which pops the back stack.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.refund.ReturnRegisterDialogFragmentArgs
import app.refund.ReturnRegisterDialogFragmentBase
import ru.torrodex.mobileapp.R

class ReturnRegisterDialogFragment : ReturnRegisterDialogFragmentBase() {

    private val args: ReturnRegisterDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style flag 0 with theme R.style.DktTheme is set in onCreate, so it is in place before
        // the view is built.
        setStyle(DEFAULT_THEME_FLAG, R.style.DktTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_return_register, container, false)
        // id of the view reported as missing if a lookup fails
        var missingId = R.id.downloadFormBt
        // Each lookup first updates missingId, so the exception below names the first view that
        // was not found.
        val downloadFormBt = view.findViewById<MaterialButton>(R.id.downloadFormBt)
        if (downloadFormBt != null) {
            missingId = R.id.pickUpBoxberryBt
            val pickUpBoxberryBt = view.findViewById<MaterialButton>(R.id.pickUpBoxberryBt)
            if (pickUpBoxberryBt != null) {
                missingId = R.id.pickUpPonyExpressBt
                val pickUpPonyExpressBt = view.findViewById<MaterialButton>(R.id.pickUpPonyExpressBt)
                if (pickUpPonyExpressBt != null) {
                    missingId = R.id.pickUpPostOfficeBt
                    val pickUpPostOfficeBt = view.findViewById<MaterialButton>(R.id.pickUpPostOfficeBt)
                    if (pickUpPostOfficeBt != null) {
                        missingId = R.id.toolbar
                        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

                            return view
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private companion object {
        const val DEFAULT_THEME_FLAG = 0
    }
}
