/*
 * Base for action listeners. Before the subclass runs, the current calling context, when there is
 * one, goes to configureCallingContext. Then safeActionPerformed runs, and its exceptions are
 * routed to handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Carina's default implementation for IActionListener
 */
public abstract class AbstractCarinaActionListener extends AbstractCarinaHandler implements IActionListener {

    /**
     * Configures the calling context. A sub-class must override it, if interested
     *
     * @param inContext The Calling Context, Never NULL.
     */
    protected void configureCallingContext(@NotNull ICallingContext inContext) {
        //override to configure the calling context, if needed
    }

    @Override
    public final void actionPerformed(ActionEvent inEvent) {
        // The manager and its context are fetched on each event rather than held in a field.
        ICallingContextManager callingContextManager = PortalBeanUtils.getCallingContextManager();
        ICallingContext context = callingContextManager.getContext();
        // Any Throwable from the configuration hook is only logged, so a hook that throws does not
        // stop the action itself from running.
        try {
            if (context != null) {
                configureCallingContext(context);
            }
        } catch (Throwable t) {
            LOGGER.error("Programming ERROR in configureCallingContext for " + this + " due to " + t);
        }
        // Only Exception subclasses are caught here; an Error from safeActionPerformed propagates
        // to the caller.
        try {
            safeActionPerformed(inEvent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeActionPerformed(ActionEvent inEvent);

    private static final Logger LOGGER = Logger.getLogger(AbstractCarinaActionListener.class);
}
