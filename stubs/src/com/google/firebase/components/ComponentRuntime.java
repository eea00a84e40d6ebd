// Stand-in for the Firebase components runtime (not served here): makes each component once, on first request.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentRuntime implements ComponentContainer {
    private final Map<Class<?>, Component<?>> components = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(List<Component<?>> components) {
        for (Component<?> component : components) {
            this.components.put(component.getType(), component);
        }
    }

    @Override
    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            Component<?> component = components.get(type);
            if (component == null) {
                return null;
            }
            instance = component.getFactory().create(new RestrictedComponentContainer(component, this));
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
