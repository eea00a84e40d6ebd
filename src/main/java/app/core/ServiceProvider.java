package app.core;

import java.util.Set;

/**
 * Resolves components by class: one instance, all of them, or wrapped in t8.b_2 or t8.a_2.
 */
public interface ServiceProvider {
    <T> T get(Class<T> cls);

    <T> Set<T> getAll(Class<T> cls);

    <T> t8.b_2<T> getProvider(Class<T> cls);

    <T> t8.b_2<Set<T>> getProviderOfSet(Class<T> cls);

    <T> t8.a_2<T> getLazy(Class<T> cls);
}
