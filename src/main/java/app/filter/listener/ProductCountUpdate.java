/*
 * Turns a product count into the label of the filter dialog's apply button. create and invoke each
 * build a fresh instance carrying the fragment and the count, and invokeSuspend then formats a
 * plural string from the fragment's resources and writes it to the button. When formatting fails,
 * the failure is logged locally and to Crashlytics, and the button gets a fixed fallback text.
 */
package app.filter.listener;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Button;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.DialogProductListingFiltersBinding;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment$setObservers$2$1", f = "ProductListingFiltersDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class ProductCountUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set on each fresh instance before invokeSuspend runs, which reads it only once, at its start.
    public long quantity;
    // Dialog whose context supplies the plural resources and whose binding holds the apply button.
    public final ProductListingFiltersDialogFragment fragment;

    // Holds the fragment only; the count is set separately by create or invoke.
    public ProductCountUpdate(ProductListingFiltersDialogFragment fragment, Continuation<? super ProductCountUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProductCountUpdate update = new ProductCountUpdate(this.fragment, (Continuation) continuation);
        // The incoming value must be a Number, so any other argument throws ClassCastException at
        // this cast.
        update.quantity = ((Number) obj).longValue();
        return (Continuation<Unit>) (Continuation) update;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Number number = (Number) obj;
        Continuation continuation = (Continuation) obj2;
        long value = number.longValue();
        // Builds a new step and runs invokeSuspend straight away, discarding its return value. The caller
        // always gets the unit value.
        ProductCountUpdate update = new ProductCountUpdate(this.fragment, continuation);
        update.quantity = value;
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Example: a count of 5 picks the plural form for 5 and formats 5 into it; the int
        // narrowing only chooses the form, while the full long is the format argument.
        final long pluralsParam = this.quantity;
        final ProductListingFiltersDialogFragment product = this.fragment;
        product.getClass();
        Object plurals;
        try {
            Context context = product.getContext();
            if (context == null) {
                // A detached fragment with no context, or missing resources, yields null, which
                // skips the failure branch and passes null to setText.
                plurals = null;
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    plurals = null;
                } else {
                    plurals = resources.getQuantityString(R.plurals.show_products, (int) pluralsParam, Long.valueOf(pluralsParam));
                }
            }
        } catch (Throwable th) {
            // Any exception thrown while reading the resources is wrapped as a Result failure
            // instead of propagating.
            plurals = ResultKt.createFailure(th);
        }
        Throwable error = plurals instanceof Result.Failure ? ((Result.Failure) plurals).exception : null;
        if (error != null) {
            Log.e("PLP", "Plurals parsing was not successful. Parameter quantity set to " + pluralsParam);
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.log("Plurals parsing was not successful. Parameter quantity set to " + pluralsParam);
            // The count is attached as a custom key so the recorded exception carries the value
            // that failed.
            firebaseCrashlytics.setCustomKey("quantity", Long.toString(pluralsParam));
            firebaseCrashlytics.recordException(error);
        }
        String textQuantity = (String) (plurals instanceof Result.Failure ? "Показать товары" : plurals);
        DialogProductListingFiltersBinding fragmentProductListingFiltersBinding = product.binding;
        // An uninitialised binding throws instead of leaving the label unchanged.
        if (fragmentProductListingFiltersBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) fragmentProductListingFiltersBinding.applyBtn).setText(textQuantity);
        return Unit.INSTANCE;
    }
}
