/*
 * Shows the product page's sizes-grid text view and wires its click to a handler that carries a
 * string; it is a two-argument suspend lambda. invoke casts the first argument to String, stores
 * it in argument on a fresh instance bound to the given continuation, and then runs invokeSuspend
 * at once with Unit. create does the same without the cast. invokeSuspend reads argument, makes
 * the view visible and replaces any earlier click listener, so after a later call only the newest
 * string stays attached.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp;

import android.widget.TextView;

import ru.torrodex.mobileapp.databinding.ProductDetailsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.ClickActionHandler;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment$onViewCreated$3$1$2$1", f = "ProductDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ProductSizesShowLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke or create before invokeSuspend runs, and read there as the String handed to
    // the click handler; it stays null if neither set it.
    public Object argument;
    public final ProductDetailsFragment fragment;

    public ProductSizesShowLambda(ProductDetailsFragment productDetailsFragment, Continuation<? super ProductSizesShowLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = productDetailsFragment;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        String str = (String) argument;
        Continuation continuation = (Continuation) completion;
        ProductSizesShowLambda productSizesShowLambda = new ProductSizesShowLambda(this.fragment, continuation);
        productSizesShowLambda.argument = str;
        Unit unit = Unit.INSTANCE;
        productSizesShowLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProductSizesShowLambda productSizesShowLambda = new ProductSizesShowLambda(this.fragment, (Continuation) continuation);
        productSizesShowLambda.argument = obj;
        return (Continuation<Unit>) (Continuation) productSizesShowLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String text = (String) this.argument;
        ProductDetailsBinding productDetailsBinding = this.fragment.binding;
        // If binding is still unset, this check throws UninitializedPropertyAccessException before
        // any view changes.
        if (productDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView sizesGridTv = (TextView) productDetailsBinding.sizesBlock.sizesGridTv;
        Intrinsics.checkNotNullExpressionValue(sizesGridTv, "binding.sizesBlock.sizesGridTv");
        // 0 is View.VISIBLE.
        sizesGridTv.setVisibility(0);
        ProductDetailsFragment productDetailsFragment = this.fragment;
        ProductDetailsBinding productDetailsBinding2 = productDetailsFragment.binding;
        if (productDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) productDetailsBinding2.sizesBlock.sizesGridTv).setOnClickListener(new ClickActionHandler(text, productDetailsFragment, 6));
        return Unit.INSTANCE;
    }
}
