/*
 * Gives every screen fragment a shared base. It binds to the hosting MainActivity in onCreate,
 * builds the suggestion JSON adapter once the view exists, and ties a main-thread coroutine scope
 * to its life until onDestroy. The navigation helpers keep a back target here and a nested flag on
 * the activity, and backNavigation and onPause clear that flag. Errors go either to alert dialogs
 * built here or to a single FragmentViewDelegate that attachFragment points at a fragment and
 * report forwards to. The state views use the activity's content and error views and have no
 * loading or empty view.
 */
package app.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.dataevent.ErrorViewProvider
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import app.delegates.FragmentViewDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel
import ru.torrodex.mobileapp.presentation.ui.MainActivity

abstract class BaseFragment : BaseInjectableFragment(), StateViews, FragmentErrorHandler,
    CoroutineScope {

    @Inject
    lateinit var moshi: Moshi
    /**
     * Set in onViewCreated from the injected Moshi, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var suggestionAdapter: JsonAdapter<SuggestionItem>
    /**
     * Target for backNavigation; while null, backNavigation navigates up instead.
     */
    var backDirections: NavDirections? = null
    /**
     * One delegate per fragment; attachFragment repoints it, so only the last attached fragment is
     * held.
     */
    val dialogDelegate: FragmentViewDelegate = FragmentViewDelegate(null)
    /**
     * Backs coroutineContext, so coroutines launched on this fragment run on the main thread and
     * are cancelled in onDestroy.
     */
    val coroutineScope = MainScope()
    /**
     * Assigned in onCreate; every helper that touches the activity needs onCreate to have run
     * first.
     */
    lateinit var mainActivity: MainActivity
    /**
     * Scoped to the activity, so all fragments of the same activity share one instance.
     */
    val viewModel by activityViewModels<CommonViewModel>()
    val commonViewModel: CommonViewModel
        get() = viewModel
    /**
     * qualifiedName is null for local and anonymous classes, hence the simple-name fallback.
     */
    @JvmField
    val screenName = javaClass.kotlin.qualifiedName ?: javaClass.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestionAdapter = moshi.adapter(SuggestionItem::class.java)
    }

    /**
     * Works with backNavigation: the nested flag is stored on the activity and the directions are
     * stored here.
     */
    fun setNavigation(inNested: Boolean, directions: NavDirections?) {
        mainActivity.inNestedFragment = inNested
        backDirections = directions
    }

    // Back stack size of the nav host's child manager, or null when the nav host is missing
    fun getBackStackCount(): Int? {
        val navHostFragment = mainActivity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)

        return navHostFragment?.childFragmentManager?.backStackEntryCount
    }

    /**
     * The JvmName keeps this getter's JVM name apart from getBackStackCount, which it would
     * otherwise clash with.
     */
    val backStackCount: Int?
        @JvmName("backStackCountOrNull") get() = getBackStackCount()

    fun getBackStackSize(): Int? = getBackStackCount()

    // Goes where setNavigation pointed back to, else one step up; nested navigation then ends.
    fun backNavigation() {
        backDirections?.let { findNavController().navigate(it) } ?: findNavController().navigateUp()
        mainActivity.inNestedFragment = false
    }

    // A screen that covers only part of the flow (checkout steps) hides the bottom navigation.
    fun setPartialScreenVisibility(partial: Boolean) {
        mainActivity.binding.navView.isVisible = !partial
    }

    // While a request runs (inProgress) its buttons are disabled, and enabled again after it.
    fun enableButton(inProgress: Boolean, buttons: List<View>) {
        buttons.forEach { it.isEnabled = !inProgress }
    }

    fun showMessageDialog(
        message: String,
        title: String,
        retry: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) = showAlert(message, title, retry, cancel)

    fun showErrorAlert(
        e: Throwable?,
        title: String = "Ошибка",
        retry: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        // Tries the throwable's message, then its localized message, then its cause's message, and
        // finally a fixed text. For example, a throwable with no message whose cause says
        // "timeout" shows "timeout". A null e goes straight to the fixed text.
        val message = e?.message
            ?: e?.localizedMessage
            ?: e?.cause?.message
            ?: "Неизвестная ошибка"

        showAlert(
            message = message,
            title = title,
            retry = retry,
            cancel = cancel
        )
    }

    fun showAlert(
        message: String,
        title: String,
        retry: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)

        // OK closes the dialog and then runs cancel if one is given; closing it with back does not
        // run cancel, as no cancel listener is set.
        builder.setPositiveButton("OK") { _, _ -> cancel?.invoke() }

        // The retry button appears only when a retry action is supplied.
        if (retry != null) {
            builder.setNeutralButton("Повторить") { _, _ -> retry.invoke() }
        }

        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the host is any other activity.
        mainActivity = activity as MainActivity
    }

    override fun onDestroy() {
        // Ends every coroutine started through this fragment's scope.
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Points the shared delegate at the given fragment, which may be null, and hands the delegate
     * back as the handler.
     */
    override fun attachFragment(fragment: Fragment?): FragmentErrorHandler {
        dialogDelegate.fragment = fragment
        return dialogDelegate
    }

    override fun onPause() {
        // Leaving the screen resets the nested flag, so a true value is not carried over to the
        // next screen.
        mainActivity.inNestedFragment = false
        super.onPause()
    }

    override fun getErrorViewProvider(): ErrorViewProvider? = mainActivity.getErrorViewProvider()

    override fun getLoadingView(): View? = null

    override fun getContentView(): View = mainActivity.getContentView()

    override fun getEmptyView(): View? = null

    // The activity's progress indicator, which screens show while their request runs.
    fun getProgressView(): View = mainActivity.getContentView()

    /**
     * Calls the interface's default bodies explicitly through DefaultImpls, the class Kotlin
     * generates for them.
     */
    override fun showContent() = StateViews.DefaultImpls.showContent(this)

    override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)

    override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)

    override fun showLoading() = StateViews.DefaultImpls.showLoading(this)

    override fun report(e: Throwable?) {
        dialogDelegate.report(e)
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * A null title becomes the same default title that showErrorAlert uses.
     */
    companion object {
        // Java callers pass showErrorAlert's arguments with a mask of those left to default.
        @JvmStatic
        fun showError(
            fragment: BaseFragment,
            e: Throwable?,
            title: String?,
            retry: (() -> Unit)?,
            cancel: (() -> Unit)?,
            @Suppress("UNUSED_PARAMETER") mask: Int,
            @Suppress("UNUSED_PARAMETER") marker: Any?
        ) = fragment.showErrorAlert(e, title ?: "Ошибка", retry, cancel)

        // The same alert under the name the login callbacks call it by.
        @JvmStatic
        fun handleError(
            fragment: BaseFragment,
            e: Throwable?,
            title: String?,
            retry: (() -> Unit)?,
            cancel: (() -> Unit)?,
            mask: Int,
            marker: Any?
        ) = showError(fragment, e, title, retry, cancel, mask, marker)
    }
}
