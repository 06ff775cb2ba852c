package com.talbero.framework.portal.context.server;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An exception to thrown when caught exception need to thrown up in the stack in case of unable to reset cache.
 *
 */
public class ResetCacheException extends RuntimeException {
    public ResetCacheException(String inMessage) {
        super(inMessage);
    }

    /**
     * The cause may be null for failures detected without an underlying exception.
     */
    public ResetCacheException(@NotNull String inMessage, @Nullable Throwable inThrowable) {
        super(inMessage, inThrowable);
    }
}
