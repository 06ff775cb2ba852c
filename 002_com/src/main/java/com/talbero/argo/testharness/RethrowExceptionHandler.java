/*
 * Records exceptions thrown by event-bus subscribers, or passed in directly through setCaught, so
 * that a test can raise them later by calling rethrowIfCaught on its own thread. Each report is
 * logged with a running number and replaces the throwable stored before it, so only the latest one
 * is rethrown.
 */
package com.talbero.argo.testharness;

import com.google.common.base.Throwables;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class RethrowExceptionHandler implements SubscriberExceptionHandler {

    private final static Logger LOGGER = Logger.getLogger(RethrowExceptionHandler.class);

    /**
     * Shared by both entry points and starting at 1, so the numbers in the log show the order in
     * which failures were reported.
     */
    private final AtomicInteger _counter = new AtomicInteger();
    private Throwable _caught;

    @Override
    public void handleException(Throwable inThrowable, SubscriberExceptionContext inContext) {
        final int number = _counter.incrementAndGet();
        final Object subscriber = inContext.getSubscriber();
        final Object event = inContext.getEvent();
        final StringBuilder sb = new StringBuilder();
        sb.append("exception ").append(number)
                .append(" thrown when: ")
                .append(subscriber.getClass().getSimpleName())
                .append(" handles ")
                .append(event.getClass().getSimpleName())
                .append(" (").append(inThrowable.getMessage()).append(')');
        LOGGER.error(sb.toString());
        _caught = inThrowable;
    }

    public void setCaught(Throwable inThrowable) {
        final int number = _counter.incrementAndGet();
        final String string = "exception " + number + " thrown when: " + inThrowable.getMessage();
        LOGGER.error(string);
        _caught = inThrowable;
    }

    public void rethrowIfCaught() {
        // Unchecked throwables propagate unchanged and checked ones are wrapped in
        // RuntimeException; the stored throwable is not cleared, so a second call throws again.
        final Throwable rethrow = _caught;
        if (null != rethrow) {
            Throwables.throwIfUnchecked(rethrow);
            throw new RuntimeException(rethrow);
        }
    }
}
