package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;

import java.io.Serializable;

/**
 * The base class for Carina message command.
 *
 */
public abstract class AbstractCarinaMessageCommand extends AbstractCarinaHandler implements IMessageCommand, Serializable {

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.command.IMessageCommand#execute(com.talbero.framework.presentation.ui.message.ButtonType)
     */
    public final void execute(ButtonType inOption) {
        // Exceptions from the subclass go to handleException; Errors propagate.
        try {
            safeExecute(inOption);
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

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.command.IMessageCommand#closeOnExecute(com.talbero.framework.presentation.ui.message.ButtonType)
     */
    public final boolean closeOnExecute(ButtonType inOption) {
        try {
            return safeCloseOnExecute(inOption);
        }
        catch (Exception e) {
            // Returning true closes the dialog, so a failing check never leaves it stuck open.
            handleException(e);
            return true;
        }
    }

    /**
     * By default, returns <code>true</code> as most of the message dialogs are closable on any option. In special cases, 
     * like ambiguous message, there is a need to keep it opened up until the message was not solved. Then this method
     * should be overriden to return <code>false</code> until such condition met.  
     * 
     * @param inOption user-picked option
     * @return That's up to a subclass
     */
    protected boolean safeCloseOnExecute(ButtonType inOption) {
        // Override to return false to keep the dialog open for an option that does not yet resolve
        // the message.
        return true;
    }

}
