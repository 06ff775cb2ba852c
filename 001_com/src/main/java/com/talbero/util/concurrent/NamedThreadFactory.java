/*
 * Wraps a backing thread factory and renames each thread it creates to prefix-N-thread-M, where N
 * numbers factory instances and M numbers threads made by one factory.
 */
package com.talbero.util.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory _backing;
    private final String _namePrefix;

    public NamedThreadFactory(ThreadFactory inBacking, String inNamePrefix) {
        _backing = inBacking;
        // Each instance takes the next N, so if the first factory built has prefix pool, its
        // threads become pool-1-thread-1, pool-1-thread-2 and so on.
        _namePrefix = inNamePrefix + "-" + INSTANCE_COUNTER.incrementAndGet() + "-thread-";
    }

    public NamedThreadFactory(String inNamePrefix) {
        this(Executors.defaultThreadFactory(), inNamePrefix);
    }

    public Thread newThread(@NotNull Runnable inRunnable) {
        Thread t = _backing.newThread(inRunnable);
        // A null thread from the backing factory is returned unnamed.
        if(t != null) {
            t.setName(_namePrefix + _threadCounter.incrementAndGet());
        }
        return t;
    }

    private final AtomicInteger _threadCounter = new AtomicInteger();

    private static final AtomicInteger INSTANCE_COUNTER = new AtomicInteger();


}
