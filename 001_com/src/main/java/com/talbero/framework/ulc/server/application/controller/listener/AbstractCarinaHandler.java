package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.presentation.ui.message.MessageUtils;

/**
 * It is the abstract base class for all ULC Listeners.
 */
public abstract class AbstractCarinaHandler {
    /**
     * Every listener here reports exceptions through this method. An override changes the handling
     * for that listener only.
     */
    protected void handleException(Throwable inThrowable) {
        MessageUtils.handleException(inThrowable);
    }
}
