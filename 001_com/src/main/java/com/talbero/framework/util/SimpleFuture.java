package com.talbero.framework.util;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A future implementation that exposes the enclosed value, and hides the throws part of the Future interface.
 *
 * This is just a simple, very lazy wrapper around AbstractFuture.
 */
public class SimpleFuture<V> extends AbstractFuture<V> {

    /**
     * Returns false when the future is already completed or cancelled; the value is then ignored.
     */
    public boolean setValue(@Nullable V inValue) {
        return super.set(inValue);
    }

    /**
     * Overridden so callers outside the class can complete the future with a failure.
     */
    @Override
    public boolean setException(@NotNull Throwable inThrowable) {
        return super.setException(inThrowable);
    }

    @Nullable
    public V getValue(long inTimeout, TimeUnit inUnit) throws BizFailure {
        try {
            return super.get(inTimeout, inUnit);
        } catch (InterruptedException e) {  // NOSONAR
            // Restores the interrupt flag that catching InterruptedException clears, so callers up
            // the stack still see it.
            Thread.currentThread().interrupt();
            throw BizFailure.wrap(e);
        } catch (TimeoutException e) {
            throw BizFailure.wrap(e);
        } catch (ExecutionException e) {
            // The task's own failure is the cause of the wrapped ExecutionException, one level
            // below BizFailure.
            throw BizFailure.wrap(e);
        }
    }

    @Nullable
    public V getValue() throws BizFailure {
        try {
            return super.get();
        } catch (InterruptedException e) {  // NOSONAR
            Thread.currentThread().interrupt();
            throw BizFailure.wrap(e);
        } catch (ExecutionException e) {
            throw BizFailure.wrap(e);
        }
    }
}
