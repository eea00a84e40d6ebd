/*
 * Hides the product page's sizes-grid text view; it is a two-argument suspend lambda that ignores
 * its first argument, a Throwable. invoke builds a fresh instance bound to the given continuation
 * and runs invokeSuspend at once with Unit, so the view change happens synchronously on the
 * calling thread and invoke returns Unit. create builds the same kind of fresh instance and
 * discards its first argument.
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

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment$onViewCreated$3$1$2$2", f = "ProductDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ProductSizesHideLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductDetailsFragment fragment;

    public ProductSizesHideLambda(ProductDetailsFragment productDetailsFragment, Continuation<? super ProductSizesHideLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = productDetailsFragment;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        // The argument is cast, so a non-Throwable value throws ClassCastException, but it is
        // otherwise unused.
        Throwable th = (Throwable) argument;
        Continuation continuation = (Continuation) completion;
        ProductSizesHideLambda productSizesHideLambda = new ProductSizesHideLambda(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        productSizesHideLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProductSizesHideLambda(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProductDetailsBinding productDetailsBinding = this.fragment.binding;
        // binding must be set before this runs; if it is null, an
        // UninitializedPropertyAccessException is thrown, so the throw null below is never
        // reached.
        if (productDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView sizesGridTv = (TextView) productDetailsBinding.sizesBlock.sizesGridTv;
        Intrinsics.checkNotNullExpressionValue(sizesGridTv, "binding.sizesBlock.sizesGridTv");
        // 8 is View.GONE, so the grid text also stops taking layout space.
        sizesGridTv.setVisibility(8);
        return Unit.INSTANCE;
    }
}
