package com.talbero.argo.testharness;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides unique IDs to your unit tests, counting up from a random starting value.
 *
 */
public class UniquePkeys {

    /**
     * The start is random and may be negative. Values wrap past Long.MAX_VALUE.
     */
    private static final AtomicLong PKEY_GENERATOR = new AtomicLong(new Random().nextLong());

    public static Long next() {
        return PKEY_GENERATOR.incrementAndGet();
    }
}
