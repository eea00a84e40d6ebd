package app.core;

import java.util.Objects;

import app.core.c_2;
import app.core.l_2;
import app.core.u_2;

public final class FactoryProvider implements t8.b_2 {
    public final c_2 holder;
    public final l_2 owner;

    public FactoryProvider(l_2 owner, c_2 holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Each call wraps holder and owner in a new u_2 and hands it to holder.e.a. owner must be
     * non-null.
     */
    @Override
    public final Object get() {
        l_2 owner = this.owner;
        c_2 holder = this.holder;
        Objects.requireNonNull(owner);
        return holder.e.a(new u_2(holder, owner));
    }
}
