/*
 * Runs a suspend lambda as an explicit state machine. create binds a new instance to a
 * LiveDataScope, invoke creates one and runs it with Unit, and invokeSuspend executes the body.
 * The body calls refresh on the view model, then makes the view model's user LiveData the source
 * of the scope's values. label records the step: 0 before the body and 1 after emitSource.
 */
package viewmodel;

import androidx.lifecycle.LiveDataScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;

/**
 * The liveData block of the login screen once a token is kept: loads the current user again and
 * passes on the profile's user events.
 */
public final class ProfileLiveDataBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public int label;
    public final ProfileViewModel viewModel;

    public ProfileLiveDataBlock(ProfileViewModel viewModel, Continuation<? super ProfileLiveDataBlock> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProfileLiveDataBlock block = new ProfileLiveDataBlock(this.viewModel, (Continuation) continuation);
        // Each create gives a fresh block with label 0, so a new run shares no state with an
        // earlier one.
        block.scope = obj;
        return (Continuation<Unit>) (Continuation) block;
    }

    @Override
    public Object invoke(Object argument, Object completion) {
        return ((ProfileLiveDataBlock) (Object) create(argument, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                LiveDataScope scope = (LiveDataScope) this.scope;
                this.viewModel.refresh();
                // The label is set before the suspending call, so a later resume enters case 1
                // instead of calling refresh again.
                this.label = 1;
                if (scope.emitSource(this.viewModel.getUser(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
