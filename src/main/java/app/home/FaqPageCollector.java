/*
 * Success step of the FAQ item click flow. It receives a HelpSectionPage, hides the content view
 * that the loading step showed, puts the page text and title into a Bundle under the keys "text"
 * and "title", and navigates to the simpleInformationDialog destination with that bundle.
 * Instances are created per value by create and invoke, and the body runs synchronously.
 */
package app.home;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqPageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as Object; invokeSuspend casts it to HelpSectionPage.
    public Object page;
    public final HomeFragment fragment;

    public FaqPageCollector(HomeFragment homeFragment, Continuation<? super FaqPageCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FaqPageCollector faqPageCollector = new FaqPageCollector(this.fragment, (Continuation) continuation);
        faqPageCollector.page = obj;
        return (Continuation<Unit>) (Continuation) faqPageCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The cast fails with ClassCastException for any other type, before an instance is built.
        HelpSectionPage helpSectionPage = (HelpSectionPage) obj;
        FaqPageCollector faqPageCollector = new FaqPageCollector(this.fragment, (Continuation) continuation);
        faqPageCollector.page = helpSectionPage;
        Unit unit = Unit.INSTANCE;
        faqPageCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        HelpSectionPage helpSectionPage = (HelpSectionPage) this.page;
        // GONE before navigating, so the content view is not left visible behind the dialog.
        this.fragment.getContentView().setVisibility(8);
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        String text = helpSectionPage.getText();
        pairs[0] = new kotlin.Pair<>("text", text);
        String title = helpSectionPage.getTitle();
        pairs[1] = new kotlin.Pair<>("title", title);
        // bundleOf stores each pair under its key; the destination must read the same "text" and
        // "title" keys, and null values are stored as null strings.
        Bundle bundle = BundleKt.bundleOf(pairs);
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host; null means no navigation options.
        FragmentKt.findNavController(this.fragment).navigate(R.id.simpleInformationDialog, bundle, null);
        return Unit.INSTANCE;
    }
}
