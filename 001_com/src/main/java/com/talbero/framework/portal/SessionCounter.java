/*
 * Counts sessions in an AtomicLong that starts at zero; increment and decrement are atomic and
 * return the updated count, so concurrent callers never lose an update.
 */
package com.talbero.framework.portal;

import java.util.concurrent.atomic.AtomicLong;

public class SessionCounter {


    public long incrementSessionCount() {
        return _sessionCounter.incrementAndGet();
    }

    public long getSessionCount() {
        return  _sessionCounter.get();
    }

    public long decrementSessionCount() {
        return _sessionCounter.decrementAndGet();
    }

    private final AtomicLong _sessionCounter = new AtomicLong(0);
    public static final String BEAN_ID = "sessionCounter";
}
