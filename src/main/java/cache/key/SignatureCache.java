package cache.key;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import u1.e_2;

public final class SignatureCache {
    /**
     * Process-wide, thread-safe map from strings to keys, shared by all callers.
     */
    public static final ConcurrentMap<String, e_2> cache = new ConcurrentHashMap();
}
