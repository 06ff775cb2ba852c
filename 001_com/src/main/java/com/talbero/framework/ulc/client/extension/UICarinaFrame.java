package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIFrame;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.event.WindowEvent;

public class UICarinaFrame extends UIFrame {

    private static final Object[] EMPTY_ARGUMENTS = new Object[0];

    private boolean _disposeWindowCalled = false;

    @Override
    public void disposeWindow() {
        super.disposeWindow();
        // The flag makes the following windowClosed skip firing a second close event to the server
        // side.
        _disposeWindowCalled = true;
    }

    /**
     * In windowClosed we look if the window was already closed with the disposeWindow method and if not we fire
     * windowClosed, if it was closed, we reset the _disposeWindowCalled value to false.
     * @param inEvent the event that's triggered when a window has been closed.
     */
    @Override
    public void windowClosed(WindowEvent inEvent) {
        super.windowClosed(inEvent);
        // if the window was closed through "disposeWindow" the event is not fired again
        if (!_disposeWindowCalled) {
            fireEventULC(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosed", EMPTY_ARGUMENTS);
        } else {
            // The flag is cleared so a later close that does not go through disposeWindow is
            // reported again.
            _disposeWindowCalled = false;
        }
    }

}
