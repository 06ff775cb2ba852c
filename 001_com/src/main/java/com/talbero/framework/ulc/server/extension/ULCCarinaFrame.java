package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.extension.event.ICarinaWindowListener;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.shared.UlcEventCategories;

/**
 * Frame that fires windowClosed after disposal and routes window events to ICarinaWindowListener.
 */
public class ULCCarinaFrame extends ULCFrame {

    /**
     * Constructs a new, initially invisible ULCFrame instance.
     */
    public ULCCarinaFrame() {
        super();
    }

    /**
     * Constructs a new, initially invisible ULCFrame instance with the specified title.
     */
    public ULCCarinaFrame(String inTitle) {
        super(inTitle);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Fired after super.dispose(), so listeners run once the frame is gone.
        dispatchEvent(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosed", createWindowEvent());
    }

    protected Class getWindowListenerClass() {
        return ICarinaWindowListener.class;
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaFrame";
    }
}
