package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;

import java.io.Serializable;

/**
 * The base class for Carina option command.
 *
 */
public abstract class AbstractCarinaOptionCommand extends AbstractCarinaHandler implements IOptionCommand, Serializable {

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.command.IOptionCommand#execute(java.lang.Object)
     */
    public final void execute(Object inOption) {
        try {
            // A non-ButtonType option raises a ClassCastException, which is routed to
            // handleException like any other failure; null passes the cast.
            safeExecute((ButtonType) inOption);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * This method should be implemented in actual subclasses.
     * 
     * @param inOption user-picked option
     */
    protected abstract void safeExecute(ButtonType inOption);

}
