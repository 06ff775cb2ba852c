package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;

/**
 * Abstract command that can be closed through its close listener.
 */
public abstract class AbstractCustomUiCommand extends AbstractBaseCommand {

    public void close() {
        // Does nothing unless "closeListener" holds an ICarinaEventListener. The listener is
        // called with a null event.
        if (getAttribute("closeListener") instanceof ICarinaEventListener) {
            ICarinaEventListener listener = (ICarinaEventListener) getAttribute("closeListener");
            listener.actionPerformed(null);
        }
    }

}
