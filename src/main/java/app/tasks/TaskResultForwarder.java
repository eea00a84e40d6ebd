package app.tasks;

import app.cart.mapper.t0_2;

import q4.g_2;

import app.coroutine.i_2;

public final class TaskResultForwarder<TResult> implements q4.c_2 {

    public final i_2<Object> continuation;

    public TaskResultForwarder(i_2<Object> continuation) {
        this.continuation = continuation;
    }

    @Override // q4.c_2
    public final void a(g_2 task) {
        Exception e = task.k();
        if (e == null) {
            if (task.m()) {
                this.continuation.l(null);
            } else {
                this.continuation.i(task.l());
            }
        } else {
            this.continuation.i(t0_2.f(e));
        }
    }
}
