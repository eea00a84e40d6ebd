package app.filter.listener;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Button;

import ac.a_2;

import bc.e_2;
import bc.h_2;

import ru.torrodex.mobileapp.databinding.FragmentProductListingFiltersBinding;

import gc.p_2;

import app.cart.mapper.t0_2;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;

import text.StringBuilderAppender;

import vb.i_2;
import vb.o_2;

import app.coroutine.f0_2;

import zb.d_2;

/**
 * Coroutine step that receives a product count and writes the matching plural label onto the
 * filters dialog button. Each count gets its own instance.
 */
@e_2(c = "ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment$setObservers$2$1", f = "ProductListingFiltersDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class ProductCountUpdate extends h_2 implements p_2 {
    // Set on each fresh instance before z runs. z reads it only once, at its start.
    public long quantity;
    public final ProductListingFiltersDialogFragment fragment;

    public ProductCountUpdate(ProductListingFiltersDialogFragment fragment, d_2<? super ProductCountUpdate> continuation) {
        super(2, (d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final d_2<o_2> m(Object obj, d_2<?> continuation) {
        // Each emitted count gets a new instance, so a running step never sees its quantity
        // changed.
        ProductCountUpdate update = new ProductCountUpdate(this.fragment, (d_2) continuation);
        update.quantity = ((Number) obj).longValue();
        return (d_2<o_2>) (d_2) update;
    }

    @Override
    public Object t(Object obj, Object obj2) {
        Number number = (Number) obj;
        d_2 continuation = (d_2) obj2;
        long value = number.longValue();
        // Builds a new step and runs z straight away, discarding z's return value. The caller
        // always gets the unit value.
        ProductCountUpdate update = new ProductCountUpdate(this.fragment, continuation);
        update.quantity = value;
        o_2 unit = o_2.a;
        update.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        t0_2.w(result);
        final long pluralsParam = this.quantity;
        final ProductListingFiltersDialogFragment product = this.fragment;
        int i = ProductListingFiltersDialogFragment.INITIAL_VALUE;
        product.getClass();
        Object plurals;
        try {
            Context context = product.D0();
            // A null context or resources leaves plurals null, so the button text is set to null
            // rather than the fallback label.
            if (context == null) {
                plurals = null;
            } else {
                Resources resources = context.getResources();
                if (resources == null) {
                    plurals = null;
                } else {
                    // The int cast picks the plural form while the full long is the format
                    // argument. For 5, the call is (…, 5, 5L). The cast keeps only the low 32
                    // bits, so 4294967297 selects the form for 1.
                    plurals = resources.getQuantityString(R.plurals.show_products, (int) pluralsParam, Long.valueOf(pluralsParam));
                }
            }
        } catch (Throwable th) {
            plurals = t0_2.f(th);
        }
        Throwable error = i_2.a(plurals);
        // Only a thrown failure is reported. A null result from a missing context is not.
        if (error != null) {
            Log.e("PLP", "Plurals parsing was not successful. Parameter quantity set to " + pluralsParam);
            z6.d_2 firebaseCrashlytics = z6.d_2.a();
            String message = StringBuilderAppender.concat("Plurals parsing was not successful. Parameter quantity set to ", pluralsParam);
            // log the message with the time elapsed since Crashlytics started
            d7.w core = firebaseCrashlytics.a;
            long elapsed = System.currentTimeMillis() - core.d;
            d7.p_2 controller = core.g;
            controller.e.b(new d7.q_2(controller, elapsed, message));
            String quantityValue = Long.toString(pluralsParam);
            d7.p_2 keyController = firebaseCrashlytics.a.g;
            try {
                keyController.d.a("quantity", quantityValue);
            } catch (IllegalArgumentException e) {
                Context appContext = keyController.a;
                // rethrown only in debuggable builds
                if (appContext != null && (appContext.getApplicationInfo().flags & 2) != 0) {
                    throw e;
                }
                Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
            }
            firebaseCrashlytics.b(error);
        }
        // When plurals holds the failure caught above instead of a string, the button shows the
        // fixed label.
        String textQuantity = (String) (plurals instanceof i_2.a_2 ? "Показать товары" : plurals);
        FragmentProductListingFiltersBinding fragmentProductListingFiltersBinding = product.binding;
        // With no binding the method always ends in an exception, and setText is never reached.
        if (fragmentProductListingFiltersBinding == null) {
            f0_2.x("binding");
            throw null;
        }
        ((Button) fragmentProductListingFiltersBinding.button).setText(textQuantity);
        return o_2.a;
    }
}
