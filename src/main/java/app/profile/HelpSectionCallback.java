/*
 * Function reference bound to a HelpFragment and exposed under the name getSectionText taking one
 * String. Invoking it with a section string starts a request for that section's text through the
 * fragment's HelpViewModel inside a LiveData and observes the result with a ScreenObserver in mode
 * 5 for as long as the fragment's view lives.
 */
package app.profile;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import ru.torrodex.dataevent.core.DataEvent;
import java.util.Objects;

import app.observers.ScreenObserver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpViewModel;
import kotlin.Unit;

public final class HelpSectionCallback extends FunctionReference implements Function1 {
    public HelpSectionCallback(Object obj) {
        // Arity 1, the fragment as receiver, the owner class, name and JVM signature describe the
        // referenced method for reflection and toString; the receiver is read back in invoke.
        super(1, obj, HelpFragment.class, "getSectionText", "getSectionText(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        // A null section string fails here with NullPointerException naming p0.
        Intrinsics.checkNotNullParameter(str, "p0");
        HelpFragment helpFragment = (HelpFragment) this.receiver;
        HelpViewModel helpViewModel = helpFragment.getHelpViewModel();
        Objects.requireNonNull(helpViewModel);
        // Each call builds a new LiveData, so every invocation reruns the request; it is cancelled
        // after 5000 ms without an active observer.
        CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (LiveDataScope<DataEvent<?>> scope, Continuation<? super Unit> continuation) -> new HelpSectionTextCoroutine(helpViewModel, str).invoke(scope, continuation)).observe(helpFragment.getViewLifecycleOwner(), new ScreenObserver(helpFragment, 5));
        return Unit.INSTANCE;
    }
}
