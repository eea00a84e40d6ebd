/*
 * Bottom sheet that fills its inflated layout with the constructor's title and message and closes
 * when its OK button is tapped.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torrodex.mobileapp.databinding.DialogStartupBinding

/**
 * The greeting or notice shown once at start: a title over its message.
 */
class StartupDialogBottomSheet(
    private val title: String?,
    private val message: String?,
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogStartupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment adds the returned root itself; a null title
        // or message leaves that text view empty.
        binding = DialogStartupBinding.inflate(inflater, container, false)
        binding.titleTv.text = title
        binding.messageTv.text = message
        binding.okBtn.setOnClickListener { dismiss() }
        return binding.root
    }
}
