/*
 * Process-wide concurrent map from string names to Glide keys, shared through one static field.
 */
package cache.key;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class SignatureCache {
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap();
}
