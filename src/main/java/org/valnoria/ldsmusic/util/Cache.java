package org.valnoria.ldsmusic.util;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Keys are held weakly. An entry disappears once nothing else references its key, and the next get
 * for an equal key runs the factory again.
 */
public final class Cache<K, T> {
    public static final int $stable = 8;
    private final WeakHashMap<K, T> map = new WeakHashMap<>();
    private final Function1<K, T> factory;

    public Cache(Function1<K, T> factory) {
        this.factory = factory;
    }

    // Returns the cached value for the key, creating it with the factory on first access.
    public final T get(K key) {
        WeakHashMap<K, T> weakHashMap = this.map;
        synchronized (weakHashMap) {
            T value = weakHashMap.get(key);
            // A null from the factory is stored but still reads as missing, so that key reruns the
            // factory on every call. The factory runs while holding the lock, which blocks other
            // callers.
            if (value == null) {
                value = factory.invoke(key);
                weakHashMap.put(key, value);
            }
            return value;
        }
    }
}
