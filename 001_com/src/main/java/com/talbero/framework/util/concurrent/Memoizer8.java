package com.talbero.framework.util.concurrent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * <p>
 * Memoizer that caches the results of a function in a concurrent hash map, computing missing values
 * with {@link ConcurrentHashMap#computeIfAbsent}.
 * </p>
 */
@SuppressWarnings("UnusedDeclaration")
public class Memoizer8<K, V> {
    private Memoizer8() {
        //NOOP
    }

    /**
     * Each call creates its own cache; the returned function keeps it for its lifetime.
     */
    public static <K, V> Function<K, V> memoize(final Function<K, V> inFunction) {
        return new Function<K, V>() {
            private final Map<K, V> _cache = new ConcurrentHashMap<K, V>();

            @Override
            public V apply(final K k) {
                // Null results are not stored, so they are recomputed on every call.
                return _cache.computeIfAbsent(k, inFunction);
            }
        };
    }
}
