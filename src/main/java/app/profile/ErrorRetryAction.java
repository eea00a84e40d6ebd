/*
 * A no-argument callback that, when invoked, pops the back stack of the navigation controller that
 * hosts the given login fragment and then returns Unit.
 */
package app.profile;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

public final class ErrorRetryAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public ErrorRetryAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public Object invoke() {
        // The boolean from popBackStack is ignored; the caller only ever gets Unit back.
        NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }

}
