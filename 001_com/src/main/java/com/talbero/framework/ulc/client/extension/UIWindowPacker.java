/*
 * Fits a client window to its content along one axis: packHorizontal keeps the old height, and
 * packVertical keeps the old width. setWindow must run before either pack call, because
 * getBasicWindow reads the stored window.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.UIWindow;

import java.awt.Window;

public final class UIWindowPacker
        extends UIProxy {
    public void setWindow(UIWindow inWindow) {
        _window = inWindow;
    }

    public void packHorizontal() {
        Window window = getBasicWindow();
        int height = window.getHeight();
        // Pack twice, then restore the previous height
        window.pack();
        window.pack();
        window.setSize(window.getWidth(), height);
    }

    public void packVertical() {
        Window window = getBasicWindow();
        int width = window.getWidth();
        // Pack twice, then restore the previous width
        window.pack();
        window.pack();
        window.setSize(width, window.getHeight());
    }

    protected Window getBasicWindow() {
        return _window.getBasicWindow();
    }

    /**
     * Null until setWindow is called.
     */
    private UIWindow _window;
}
