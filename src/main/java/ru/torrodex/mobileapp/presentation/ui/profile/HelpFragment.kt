package ru.torrodex.mobileapp.presentation.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarListBinding
import app.dataevent.DataEventObserver
import app.profile.HelpFragmentBase
import app.profile.HelpSectionCoroutine
import ru.torrodex.dataevent.core.DataEvent
import com.google.android.material.appbar.MaterialToolbar
import ru.torrodex.mobileapp.R

/**
 * Help screen. It shows a toolbar and a list filled from HelpViewModel.getHelpUseCase.
 */
class HelpFragment : HelpFragmentBase() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    lateinit var binding: ToolbarListBinding

    // The list's loading shows in the activity's progress indicator.
    override fun getLoadingView(): View? = getContentView()
    val helpViewModel: HelpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root must be a CoordinatorLayout, or the cast below throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        // Binds every required view; the id of the first missing one is reported.
        var id = R.id.helpRv
        val helpRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.helpRv)
        if (helpRv != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                binding = ToolbarListBinding(view as CoordinatorLayout, helpRv, toolbar)
                return view
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The builder starts once it has an active observer. It is rebuilt on every onViewCreated,
        // so the help data is fetched again after each view recreation. Tying it to
        // viewLifecycleOwner stops delivery after onDestroyView, and each success installs a new
        // adapter (a header and the sections of each region).
        liveData<DataEvent<*>> {
            HelpSectionCoroutine(helpViewModel)(this)
        }.observe(viewLifecycleOwner, DataEventObserver(this, 4))
    }
}
