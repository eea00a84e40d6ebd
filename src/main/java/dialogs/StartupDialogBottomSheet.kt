package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torrodex.mobileapp.databinding.DialogStartupBinding

/**
 * The greeting or notice shown once at start: a title over its message.
 */
class StartupDialogBottomSheet(
    title: String?,
    message: String?,
) : BottomSheetDialogFragment() {

    // The texts are kept in the arguments, which the system gives back to the sheet it recreates
    // (rotation, process restore) with the constructor below.
    init {
        arguments = bundleOf("title" to title, "message" to message)
    }

    constructor() : this(null, null)

    private lateinit var binding: DialogStartupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogStartupBinding.inflate(inflater, container, false)
        binding.titleTv.text = requireArguments().getString("title")
        binding.messageTv.text = requireArguments().getString("message")
        binding.okBtn.setOnClickListener { dismiss() }
        return binding.root
    }
}
