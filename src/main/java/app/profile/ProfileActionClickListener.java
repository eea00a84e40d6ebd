/*
 * Handles a click on one profile action, chosen by an integer code that is fixed at construction.
 * Codes 0 to 4 navigate to profile settings, the shops map, chat, city selection and favorites,
 * each with an empty Bundle and no NavOptions. Code 5 logs out: it removes the stored tokens, runs
 * the logout coroutine on a new background thread, then posts the view-model refresh, cookie
 * clearing, cart clearing and home navigation back to the main thread.
 */
package app.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.observers.LogoutContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;

/**
 * Обработчик нажатий действий в профиле
 */
public final class ProfileActionClickListener implements View.OnClickListener {

    /**
     * Codes are local to this listener. Its default branch opens the about screen, not
     * sendEmail.
     */
    public final int action;

    public final ProfileFragment fragment;

    /**
     * The same code means different screens in the other profile listeners: for example, 0 here
     * opens settings, while in ProfileMenuClickListener it opens city selection.
     */
    public ProfileActionClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int num = ProfileFragment.RESULT_CODE;
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_profileSettingsFragment, new Bundle(), null);
                break;
            case 1:
                num = ProfileFragment.RESULT_CODE;
                NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragment_to_shopsMapFragment, new Bundle(), null);

                break;
            case 2:
                num = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_global_chatFragment, new Bundle(), null);
                break;
            case 3:
                num = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_citySelectDialogFragment, new Bundle(), null);
                break;
            case 4:
                num = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_favoritesFragment, new Bundle(), null);
                break;
            case 5:
                num = ProfileFragment.RESULT_CODE;
                ProfileViewModel model = fragment.getProfileViewModel();
                // Looked up now: once the fragment has left its activity, the lookup would throw.
                CartViewModel cart = fragment.getCartViewModel();
                SharedPreferences preferences = model.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("accessToken");
                editor.remove("refreshToken");
                editor.remove("decaCardId");
                // commit writes synchronously, so the three keys are already gone from storage
                // before the logout thread starts.
                editor.commit();
                // Корутина выхода выполняется в фоновом потоке, последующие шаги — в главном потоке
                // A failure of the logout block is rethrown here, so the refresh, cookie and cart
                // steps after it run only on success.
                new Thread(() -> {
                try {
                // runBlocking blocks only this new thread until LogoutContinuation finishes, so
                // the main thread stays free during the logout call.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (CoroutineScope scope, Continuation<? super Unit> continuation) -> new LogoutContinuation().invoke(continuation));
                } catch (InterruptedException e) {
                    // runBlocking declares the interrupt of this thread; it is rethrown unchecked,
                    // as the Kotlin call would.
                    throw new IllegalStateException(e);
                }
                // Everything after the logout is posted to the main looper, because navigation and
                // the view-model and cart updates have to run on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                model.refresh();
                // removeAllCookies runs asynchronously with no callback; flush then persists the
                // cookie store's current state.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                fragment.getProfileViewModel().refresh();
                cart.clear();
                // The fragment may have been detached while the logout ran; the state is still
                // cleared above, and only the navigation is skipped.
                if (!fragment.isAdded()) {
                    return;
                }
                // After logout, the user lands on the home screen.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_global_homeFragment, null, null);
                });
                }).start();

                break;
            default:
                num = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                // Like the other navigation branches, this one resolves the controller at click
                // time, so it needs the fragment to still be inside a NavHostFragment.
                controller.navigate(R.id.action_profileFragment_to_aboutFragment, new Bundle(), null);
                break;
        }
    }
}
