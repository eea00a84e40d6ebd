package app.core;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Objects;

public final class FactoryProvider implements Provider {
    public final Component holder;
    public final ComponentRuntime owner;

    public FactoryProvider(ComponentRuntime owner, Component holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Each call wraps holder and owner in a new RestrictedComponentContainer and hands it to
     * holder.getFactory().create. owner must be non-null.
     */
    @Override
    public final Object get() {
        ComponentRuntime owner = this.owner;
        Component holder = this.holder;
        Objects.requireNonNull(owner);
        return holder.getFactory().create(new RestrictedComponentContainer(holder, owner));
    }
}
