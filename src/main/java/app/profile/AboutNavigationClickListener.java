/*
 * Click listener for three About screen buttons, chosen by the action number. Action 0 pops the
 * navigation back stack, action 1 loads the user agreement through the view model and feeds the
 * result to a ScreenObserver, and any other value opens a share chooser with a fixed subject and
 * message. The first two steps run on the fragment's NavController and view model, the last only
 * starts an activity.
 */
package app.profile;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import ru.torrodex.dataevent.core.DataEvent;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import app.observers.ScreenObserver;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutViewModel;

public final class AboutNavigationClickListener implements View.OnClickListener {
    public final int action;
    public final AboutFragment fragment;

    public AboutNavigationClickListener(AboutFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // navigateUp returns whether a destination was popped; the result is not used here.
        if (action == 0) {
            AboutFragment aboutFragment = this.fragment;
            int defaultArg = AboutFragment.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
            NavController controller = NavHostFragment.findNavController(aboutFragment);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            controller.navigateUp();
        } else if (action == 1) {
            AboutFragment aboutFragment = this.fragment;
            int defaultArg = AboutFragment.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
            AboutViewModel aboutViewModel = aboutFragment.getAboutViewModel();
            // A null view model fails here with NullPointerException before any request starts.
            Objects.requireNonNull(aboutViewModel);
            // Each click builds a new LiveData whose coroutine runs the user agreement request
            // once an observer is active; with a 5000 ms timeout it is cancelled if it stays
            // without active observers that long. Observing with the view lifecycle owner stops
            // delivery when the view is destroyed, and the ScreenObserver is built with mode 4.
            CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (LiveDataScope<DataEvent<?>> scope, Continuation<? super Unit> continuation) -> new AboutUserAgreementCoroutine(aboutViewModel).invoke(scope, continuation)).observe(aboutFragment.getViewLifecycleOwner(), new ScreenObserver(aboutFragment, 4));
        } else {
            Fragment fragment = this.fragment;
            int defaultArg = AboutFragment.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Any Exception from starting the chooser is swallowed, so a device with no share
            // target simply does nothing.
            try {
                // ACTION_SEND with text/plain lets any text-sharing app receive the subject and
                // message extras.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Sportshop");
                intent.putExtra("android.intent.extra.TEXT", "Попробуйте наше приложение\n\nhttps://play.google.com/store/apps/details?id=com.example.shopapp");
                fragment.startActivity(Intent.createChooser(intent, "Как поделиться?"));
            } catch (Exception unused) {
            }
        }
    }
}
