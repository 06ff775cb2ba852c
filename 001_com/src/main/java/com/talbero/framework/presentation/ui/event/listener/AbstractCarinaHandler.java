package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.ui.message.MessageUtils;

/**
 * Base class for the Carina UI handlers like event listeners, file transfer handlers, etc.
 *
 */
public abstract class AbstractCarinaHandler {

    /**
     * Handles an exception for the current handler.
     *
     * @param inThrowable target {@link Throwable}.
     */
    protected void handleException(Throwable inThrowable) {
        // Every guarded callback in the subclasses ends here; override this to change how one
        // handler reports failures.
        MessageUtils.handleException(inThrowable);
    }

}
