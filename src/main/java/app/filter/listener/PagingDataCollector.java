/*
 * A SuspendLambda body that hands one PagingData to the listing fragment's productAdapter. create
 * copies the captured fragment and page stream into a new instance for each start, invoke starts
 * that instance with Unit, and invokeSuspend uses label to tell the first entry from the resume
 * that follows a suspended submitData.
 */
package app.filter.listener;

import androidx.paging.PagingData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

/**
 * Hands one emitted page stream to the listing's product adapter; submitData suspends while the
 * stream is in use.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment$onViewCreated$1$1", f = "ProductListingFragment.kt", l = {}, m = "invokeSuspend")
public final class PagingDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the first entry, 1 once submitData has been called; any other value throws.
    public int label;
    public final ProductListingFragment fragment;
    public final PagingData pagingData;

    public PagingDataCollector(ProductListingFragment fragment, PagingData pagingData, Continuation<? super PagingDataCollector> continuation) {
        // Arity 2 matches Function2: a receiver or scope value and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.pagingData = pagingData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PagingDataCollector(this.fragment, this.pagingData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((PagingDataCollector) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // label turns 1 before the call, so a resume after suspension enters case 1 and
                // does not submit the same data again.
                if (this.fragment.productAdapter.submitData(this.pagingData, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume a failed result is rethrown; otherwise the body ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
