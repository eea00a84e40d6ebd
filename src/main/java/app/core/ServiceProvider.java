package app.core;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

/**
 * Resolves components by class: one instance, all of them, or wrapped in Provider or Deferred.
 */
public interface ServiceProvider {
    <T> T get(Class<T> cls);

    <T> Set<T> getAll(Class<T> cls);

    <T> Provider<T> getProvider(Class<T> cls);

    <T> Provider<Set<T>> getProviderOfSet(Class<T> cls);

    <T> Deferred<T> getLazy(Class<T> cls);
}
