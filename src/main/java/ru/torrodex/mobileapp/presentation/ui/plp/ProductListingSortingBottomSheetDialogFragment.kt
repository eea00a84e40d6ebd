package ru.torrodex.mobileapp.presentation.ui.plp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.observers.ScreenObserver
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.DialogProductListingSortingBinding

@AndroidEntryPoint
class ProductListingSortingBottomSheetDialogFragment(@JvmField val parentViewModel: ProductListingViewModel?) : BottomSheetDialogFragment() {

    /** The system recreates the sheet (rotation, process restore) with this constructor, without the listing's view model. */
    constructor() : this(null)

    lateinit var binding: DialogProductListingSortingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated with nothing to show, the sheet closes; the sort button opens it again.
        if (parentViewModel == null) {
            dismiss()
            return null
        }
        binding = DialogProductListingSortingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the dialog's view lifecycle, so observation stops once it is dismissed.
        parentViewModel!!.sorts.observe(viewLifecycleOwner, Observer {
            // One radio button a sort option, the chosen one checked; a tap applies it
            ScreenObserver(this, 3).onChanged(it)
        })
    }

    companion object {
        /** Request code of the sorting sheet; the chosen sort goes back through parentViewModel. */
        const val REQUEST_CODE = 0
    }
}
