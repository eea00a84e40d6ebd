/*
 * Completes a coroutine continuation from a Task's completion callback: an exception resumes it
 * with a failure, a cancelled task cancels it, and otherwise it resumes with the task's result.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskResultForwarder<TResult> implements OnCompleteListener {

    public final CancellableContinuation<Object> continuation;

    public TaskResultForwarder(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        Exception e = task.getException();
        // The exception is checked before isCanceled, so a task that failed resumes with its
        // exception rather than being cancelled.
        if (e == null) {
            if (task.isCanceled()) {
                // Passing null cancels without a specific cause.
                this.continuation.cancel(null);
            } else {
                this.continuation.resumeWith(task.getResult());
            }
        } else {
            this.continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
