/*
 * Shows notification settings as a list under a toolbar. The view is bound by hand, then the
 * adapter is attached and the view model is asked to load settings. The load's events fill the
 * adapter, or on error they navigate back. Toggling an item sends that change and, when the
 * request's own live data emits, reloads the whole list.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ToolbarListBinding
import app.dataevent.DataEventContext
import ru.torrodex.mobileapp.R
import app.profile.settings.NotificationSettingsAdapter
import app.profile.settings.NotificationSettingsDialogBase

class NotificationSettingsDialogFragment : NotificationSettingsDialogBase() {
    val notificationViewModel: NotificationViewModel by viewModels()

    private lateinit var binding: ToolbarListBinding
    @JvmField
    val notificationAdapter = NotificationSettingsAdapter(::changeSetting)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_notification_settings, container, false)
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that was not found.
        var missingId = R.id.notificationRv
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.notificationRv)
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The cast assumes the inflated layout's root is a CoordinatorLayout.
                binding = ToolbarListBinding(view as CoordinatorLayout, recyclerView, toolbar)
                return view
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.adapter = notificationAdapter
        notificationViewModel.getSettings()
        val settingsContext = DataEventContext(this, this, this, notificationViewModel.settingsLiveDataRead)
        settingsContext.valueHandler = { settings -> notificationAdapter.submitList(settings) }
        settingsContext.errorHandler = { findNavController().navigateUp() }
    }

    private fun changeSetting(type: String, isEnabled: Boolean) {
        // The observer is bound to the fragment's lifecycle, not the view's. Every value emitted
        // on the request's live data, whatever its content, triggers a fresh load.
        notificationViewModel.changeSetting(type, isEnabled).observe(this) { notificationViewModel.getSettings() }
    }

    companion object { private const val DEFAULT_INDEX = 0 }
}
