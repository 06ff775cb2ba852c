package com.talbero.framework.portal.context.server;

import org.jetbrains.annotations.NotNull;

/**
 * Indicates that a fatal/critical initialization error has occurred that should prohibit further initialization of a servers state.
 *
 */
public class FatalInitializationException extends RuntimeException {

    /**
     * Both message and cause are required, so the original failure always travels with the abort.
     */
    public FatalInitializationException(@NotNull String inMessage, @NotNull Throwable inCause) {
        super(inMessage, inCause);
    }
}
