/*
 * One click listener class serves two About screen buttons, chosen by the action number given at
 * construction. Action 0 opens the open-source licenses activity; every other value navigates to
 * the global placeholder screen with a fixed info text. The listener holds the fragment it acts
 * on.
 */
package app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;

public final class AboutLicensesClickListener implements View.OnClickListener {
    public final int action;
    public final AboutFragment fragment;

    public AboutLicensesClickListener(AboutFragment aboutFragment, int i) {
        this.action = i;
        this.fragment = aboutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the licenses screen; any other action value, not just 1, falls through to
        // navigation.
        switch (this.action) {
            case 0:
                AboutFragment aboutFragment = this.fragment;
                int defaultArg = AboutFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Any Throwable from building the intent or starting the activity is caught here,
                // so a failed launch ends the click without propagating.
                try {
                    aboutFragment.startActivity(new Intent(aboutFragment.requireContext(), OssLicensesMenuActivity.class));
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            default:
                AboutFragment hostFragment = this.fragment;
                int navDefaultArg = AboutFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                // findNavController throws IllegalStateException when the fragment is not inside a
                // NavHost.
                NavController controller = NavHostFragment.findNavController(hostFragment);
                Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
                // The text is passed to the destination as its argument under the key infoText.
                Bundle bundle = new Bundle();
                bundle.putString("infoText", "Здесь скоро можно будет задать вопрос разработчикам");
                // Null NavOptions navigates with the action's own defaults.
                controller.navigate(R.id.action_global_placeholderFragment, bundle, null);
                return;
        }
    }
}
