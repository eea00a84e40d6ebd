package app.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.observers.LogoutContinuation;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;

/**
 * Обработчик нажатий действий в профиле
 */
public final class ProfileActionClickListener implements View.OnClickListener {

    /**
     * Codes are local to this listener. Its default branch opens the about screen, not
     * handleMenuClick.
     */
    public final int action;

    public final ProfileFragment fragment;

    public ProfileActionClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int num = ProfileFragment.STATIC_INIT;
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_profileSettingsFragment, new Bundle(), null);
                break;
            case 1:
                num = ProfileFragment.STATIC_INIT;
                fragment.showMessage("Скоро здесь можно будет посмотреть адреса магазинов");

                break;
            case 2:
                num = ProfileFragment.STATIC_INIT;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_global_chatFragment, new Bundle(), null);
                break;
            case 3:
                num = ProfileFragment.STATIC_INIT;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_citySelectDialogFragment, new Bundle(), null);
                break;
            case 4:
                num = ProfileFragment.STATIC_INIT;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_favoritesFragment, new Bundle(), null);
                break;
            case 5:
                num = ProfileFragment.STATIC_INIT;
                ProfileViewModel model = fragment.getViewModel();
                SharedPreferences preferences = model.preferences;
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("accessToken");
                editor.remove("refreshToken");
                editor.remove("decaCardId");
                // commit writes synchronously and returns only after the write. The token keys are
                // removed before logout starts.
                editor.commit();
                // Блокирующий запуск корутины выхода: события цикла обрабатываются до её завершения
                LogoutContinuation logoutBlock = new LogoutContinuation(null);
                Thread thread = Thread.currentThread();
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                ve.p0_2 eventLoop = ve.q1_2.a();
                ve.a0_2 defaultDispatcher = ve.l0_2.a;
                // The default dispatcher is added only when the context differs from it and has no
                // interceptor of its own.
                CoroutineContext context = eventLoop != defaultDispatcher && eventLoop.get(interceptorKey) == null
                        ? eventLoop.plus(defaultDispatcher) : eventLoop;
                ve.e_2 coroutine = new ve.e_2<>(context, thread, eventLoop);
                ve.d0_2.DEFAULT.invoke(logoutBlock, coroutine, coroutine);
                ve.p0_2 startLoop = coroutine.s;
                if (startLoop != null) {
                    // F0(false) is called on the loop before waiting, and C0(false) is matched in
                    // the finally block.
                    startLoop.F0(false);
                }
                try {
                    while (true) {
                        // An interrupt is handed to the coroutine and then rethrown unchecked,
                        // which abandons the rest of the logout.
                        if (Thread.interrupted()) {
                            InterruptedException interrupted = new InterruptedException();
                            coroutine.s(interrupted);
                            throw sneakyThrow(interrupted);
                        }
                        ve.p0_2 loop = coroutine.s;
                        // With no loop, the thread parks with the maximum timeout until unparked.
                        long parkNanos = loop == null ? Long.MAX_VALUE : loop.H0();
                        // The loop exits only when Y() returns true, so the calling thread stays
                        // blocked until then.
                        if (coroutine.Y()) {
                            break;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                } finally {
                    // Runs even when the wait ends by interrupt.
                    ve.p0_2 endLoop = coroutine.s;
                    if (endLoop != null) {
                        endLoop.C0(false);
                    }
                }
                Object state = jf.f_2.n(coroutine.O());
                ve.t_2 failure = state instanceof ve.t_2 ? (ve.t_2) state : null;
                // A failed result is rethrown here, so the refresh, cookie and cart steps after it
                // run only on success.
                if (failure != null) {
                    throw sneakyThrow(failure.a);
                }
                model.refresh();
                // Cookies are removed first and then flushed to storage.
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                fragment.getViewModel().refresh();
                fragment.getCartViewModel().clear();
                controller = NavHostFragment.findNavController(fragment);
                // After logout, the user always lands on the home screen.
                controller.navigate(R.id.action_global_homeFragment, null, null);

                break;
            default:
                num = ProfileFragment.STATIC_INIT;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_aboutFragment, new Bundle(), null);
                break;
        }
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable passes unchanged. The return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
