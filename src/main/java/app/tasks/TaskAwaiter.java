/*
 * Lets coroutine code wait for a g_2 task. If task.n() is true the outcome is read at once: a
 * non-null k() is thrown, a true m() raises CancellationException, and otherwise l() is returned.
 * If not, a TaskResultForwarder is registered on the task with ImmediateExecutor and the
 * continuation's x() value is returned. Every Throwable leaves through sneakyThrow, so checked
 * exceptions propagate without being declared.
 */
package app.tasks;

import c4.kb_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.cart.mapper.a2_2;
import app.cart.mapper.b2_2;
import app.cart.mapper.z1_2;

import q4.g_2;

import app.coroutine.j_2;

import app.util.check.u_2;

import zb.d_2;

public final class TaskAwaiter implements z1_2 {

    public static final TaskAwaiter instance = new TaskAwaiter();

    public static final Object await(g_2 task, d_2 continuation) {
        try {
            Object rawResult;

            if (task.n()) {
                Exception exception = task.k();
                if (exception != null) {
                    // Checked before m(), so an exception wins over cancellation.
                    throw exception;
                }
                if (task.m()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Task ");
                    sb.append(task);
                    sb.append(" was cancelled normally.");
                    throw new CancellationException(sb.toString());
                }
                rawResult = task.l();
            } else {
                j_2 cancellableContinuation = new j_2<>(u_2.t(continuation), 1);
                cancellableContinuation.y();

                // Runs the completion callback inline on whichever thread completes the task.
                Executor executor = ImmediateExecutor.instance;
                q4.c_2 forwarder = new TaskResultForwarder(cancellableContinuation);

                task.b(executor, forwarder);

                rawResult = cancellableContinuation.x();
                if (rawResult == ac.a_2.COROUTINE_SUSPENDED) {
                }
            }
            return rawResult;
        } catch (Throwable thrown) {
            // Rethrows the exception itself, unwrapped, whether it is a checked exception from k()
            // or a CancellationException.
            throw sneakyThrow(thrown);
        }
    }

    @Override // l4.z1_2
    public Object zza() {
        a2_2 snapshot = b2_2.b;
        return kb_2.q.zza().d();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
