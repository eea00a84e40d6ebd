package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

/**
 * Runs when retry is chosen from the login error view.
 */
public final class ErrorRetryAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public ErrorRetryAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public Object invoke() {
        c.f_2.k(fragment).m();
        return Unit.INSTANCE;
    }

}
