/*
 * Click listener for two About screen buttons, chosen by the action number. Action 0 loads the
 * privacy policy through the view model in a LiveData observed by an EventObserver; any other
 * value opens the app's own store page. The fragment supplied at construction provides the view
 * model, lifecycle owner and context.
 */
package app.profile;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import ru.torrodex.dataevent.core.DataEvent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import observers.EventObserver;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutViewModel;

public final class AboutRateClickListener implements View.OnClickListener {
    public final int action;
    public final AboutFragment fragment;

    public AboutRateClickListener(AboutFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            AboutFragment aboutFragment = this.fragment;
            int defaultArg = AboutFragment.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
            AboutViewModel aboutViewModel = aboutFragment.getAboutViewModel();
            Objects.requireNonNull(aboutViewModel);
            // A new LiveData per click reruns the request; the coroutine starts once the observer
            // is active and is cancelled after 5000 ms without active observers. The EventObserver
            // is built with mode 3.
            CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (LiveDataScope<DataEvent<?>> scope, Continuation<? super Unit> continuation) -> new AboutPrivacyPolicyCoroutine(aboutViewModel).invoke(scope, continuation)).observe(aboutFragment.getViewLifecycleOwner(), new EventObserver(aboutFragment, 3));
        } else {
            Fragment fragment = this.fragment;
            int defaultArg = AboutFragment.DEFAULT_ARG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The running app's package name picks the store listing, so each build variant opens
            // its own page.
            String packageName = fragment.requireContext().getPackageName();
            // The market scheme is tried first; only when no activity can handle it does the https
            // store page open, and an exception from that fallback propagates.
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException unused) {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
