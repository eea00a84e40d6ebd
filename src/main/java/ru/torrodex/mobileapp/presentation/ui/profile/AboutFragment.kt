/*
 * Shows the About screen of the profile section. onCreateView inflates the layout and binds its
 * eleven required views into a FragmentAboutBinding. onViewCreated then reads that binding to wire
 * the rows to their actions: navigation destinations, external store and share intents, and
 * listener and coroutine helpers. The privacy policy row loads through aboutViewModel into a
 * LiveData that is observed only for the view's lifetime. The version line is filled in last.
 */
package ru.torrodex.mobileapp.presentation.ui.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.FragmentAboutBinding
import app.profile.AboutFragmentBase
import app.profile.AboutPrivacyPolicyCoroutine
import app.profile.AboutLicensesClickListener
import app.profile.AboutNavigationClickListener
import androidx.lifecycle.liveData
import observers.EventObserver
import ru.torrodex.dataevent.core.DataEvent
import com.google.android.material.appbar.MaterialToolbar
import ru.torrodex.mobileapp.R

/**
 * Uses AboutFragmentBase for the screen's shared behaviour. This class supplies the view, its
 * binding and the click handling.
 */
class AboutFragment : AboutFragmentBase() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    /**
     * Set only when onCreateView finds every view. onViewCreated reads it, so it must run after
     * onCreateView has returned a view.
     */
    private lateinit var binding: FragmentAboutBinding
    /**
     * Scoped to this fragment through viewModels(), and created lazily on first access. The
     * privacy policy click is that first access, since the instance is passed to
     * AboutPrivacyPolicyCoroutine.
     */
    val aboutViewModel: AboutViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Binds every required view; the id of the first missing one is reported.
        var id = R.id.debugLyt
        // Before each lookup, id is set to that view's id. If the lookup fails, id still names the
        // missing view, and the nesting skips straight to the throw.
        val debugLyt = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.debugLyt)
        if (debugLyt != null) {
            id = R.id.logoIv
            val logoIv = ViewBindings.findChildViewById<ImageView>(view, R.id.logoIv)
            if (logoIv != null) {
                id = R.id.logoLyt
                val logoLyt = ViewBindings.findChildViewById<LinearLayout>(view, R.id.logoLyt)
                if (logoLyt != null) {
                    id = R.id.privacyPolicyLyt
                    val privacyPolicyLyt = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.privacyPolicyLyt)
                    if (privacyPolicyLyt != null) {
                        id = R.id.questionsLyt
                        val questionsLyt = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.questionsLyt)
                        if (questionsLyt != null) {
                            id = R.id.reviewAppLyt
                            val reviewAppLyt = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.reviewAppLyt)
                            if (reviewAppLyt != null) {
                                id = R.id.shareAppLyt
                                val shareAppLyt = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.shareAppLyt)
                                if (shareAppLyt != null) {
                                    id = R.id.thirdPartyLyt
                                    val thirdPartyLyt =
                                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.thirdPartyLyt)
                                    if (thirdPartyLyt != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            id = R.id.userAgreementLyt
                                            val userAgreementLyt =
                                                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.userAgreementLyt)
                                            if (userAgreementLyt != null) {
                                                id = R.id.versionTv
                                                val versionTv =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.versionTv)
                                                if (versionTv != null) {
                                                    // Reached only when all eleven lookups are non-null.
                                                    // The root is cast to NestedScrollView, so a layout
                                                    // with any other root type fails here with a
                                                    // ClassCastException.
                                                    binding = FragmentAboutBinding(
                                                        view as NestedScrollView, debugLyt, logoIv, logoLyt,
                                                        privacyPolicyLyt, questionsLyt, reviewAppLyt, shareAppLyt,
                                                        thirdPartyLyt, toolbar, userAgreementLyt, versionTv
                                                    )
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before the failed lookup. For example, if logoIv is
        // absent, id is R.id.logoIv and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        // A missing view stops creation of the fragment outright, and no partial binding is kept.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's navigation icon pops this screen off the navigation stack.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.thirdPartyLyt.setOnClickListener {
            findNavController().navigate(R.id.thirdPartyFragment)
        }
        // The licences screen (OssLicensesMenuActivity); this replaces the listener above, whose
        // placeholder screen shows nothing.
        binding.thirdPartyLyt.setOnClickListener(AboutLicensesClickListener(this, 0))

        binding.privacyPolicyLyt.setOnClickListener {
            findNavController().navigate(R.id.action_global_privacyPolicyFragment)
        }
        // The policy text (content/agreements/privacy.json) is loaded and shown in the information
        // dialog; this replaces the listener above, whose placeholder screen shows no text.
        binding.privacyPolicyLyt.setOnClickListener {
            // Each click builds a new LiveData, so the policy is loaded again on every tap.
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            liveData<DataEvent<*>> { AboutPrivacyPolicyCoroutine(aboutViewModel)(this) }
                .observe(viewLifecycleOwner, EventObserver(this, 3))
        }

        binding.userAgreementLyt.setOnClickListener {
            findNavController().navigate(R.id.action_global_userAgreementFragment)
        }
        // The agreement's text (content/agreements/user.json) is loaded and shown in the
        // information dialog; this replaces the listener above, whose placeholder shows no text.
        binding.userAgreementLyt.setOnClickListener(AboutNavigationClickListener(this, 1))

        binding.questionsLyt.setOnClickListener {
            findNavController().navigate(R.id.helpFragment)
        }

        binding.reviewAppLyt.setOnClickListener {
            // The market: URI needs an installed store app to handle it. If nothing handles it,
            // startActivity throws ActivityNotFoundException and the store's web page is opened instead.
            try {
                // The package name makes the link point to this app's own listing. For example, a
                // package a.b gives details?id=a.b.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
            } catch (e: ActivityNotFoundException) {
                // This second startActivity is outside the try. If nothing handles the https link
                // either, its ActivityNotFoundException leaves the click handler.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    )
                )
            }
        }

        binding.shareAppLyt.setOnClickListener {
            // ACTION_SEND with type text/plain lets any text-accepting app receive the store link
            // as EXTRA_TEXT.
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                )
            // Wrapping the intent in a chooser shows the system picker on every share, rather than
            // a remembered default app. The null title leaves the system's default heading.
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // Shows the app version and whether the API base URL points to a dev backend.
        binding.versionTv.text = "2.0.0.1151 " + (
            if ("https://api.shop.example/eshop/api/".contains("dev")) "[DEV]" else "[PROD]")
    }
}
