// Stand-in for the thin-client UI toolkit: client half of a top-level window; forwards window events to the server object.
package com.solvozo.base.client;

import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

public class UIWindow extends UIContainer implements WindowListener {

    /**
     * Whether the window is still to be packed before it is shown the next time.
     */
    protected boolean fPack = true;

    private Point _location;

    protected void postInitializeState() {
        super.postInitializeState();
        getBasicWindow().addWindowListener(this);
    }

    /**
     * The root pane of the window (null for windows without one).
     */
    public JRootPane getBasicRootPane() {
        Window window = getBasicWindow();
        return window instanceof RootPaneContainer ? ((RootPaneContainer) window).getRootPane() : null;
    }

    public Window getBasicWindow() {
        return (Window) getBasicObject();
    }

    /**
     * The parent window named by the first creation argument (a client window proxy or a window).
     */
    protected Window getBasicParentWindow(Object[] inArgs) {
        if (inArgs == null || inArgs.length == 0) {
            return null;
        }
        if (inArgs[0] instanceof UIWindow) {
            return ((UIWindow) inArgs[0]).getBasicWindow();
        }
        return inArgs[0] instanceof Window ? (Window) inArgs[0] : null;
    }

    public void setVisible(boolean inVisible) {
        if (inVisible) {
            show();
        } else {
            getBasicWindow().setVisible(false);
        }
    }

    /**
     * Packs the window the first time (unless it was given a size), places it and makes it visible.
     */
    protected void show() {
        Window window = getBasicWindow();
        if (fPack) {
            if (window.getWidth() == 0 || window.getHeight() == 0) {
                window.pack();
            }
            fPack = false;
        }
        if (_location != null) {
            window.setLocation(_location);
        }
        window.setVisible(true);
    }

    public void setLocation(Point inLocation) {
        _location = inLocation;
        getBasicWindow().setLocation(inLocation);
    }

    public void setLocationRelativeTo(UIComponent inComponent) {
        _location = null;
        getBasicWindow().setLocationRelativeTo(inComponent != null ? inComponent.getBasicComponent() : null);
    }

    public void pack() {
        getBasicWindow().pack();
        fPack = false;
    }

    /**
     * Closes the window for good on request of the server object.
     */
    public void disposeWindow() {
        getBasicWindow().dispose();
    }

    public void dispose() {
        getBasicWindow().removeWindowListener(this);
        getBasicWindow().dispose();
        super.dispose();
    }

    public void windowOpened(WindowEvent inEvent) {
    }

    /**
     * The close button: the server object decides what closing means.
     */
    public void windowClosing(WindowEvent inEvent) {
        fireWindowEvent("windowClosing");
    }

    public void windowClosed(WindowEvent inEvent) {
    }

    public void windowIconified(WindowEvent inEvent) {
    }

    public void windowDeiconified(WindowEvent inEvent) {
    }

    public void windowActivated(WindowEvent inEvent) {
    }

    public void windowDeactivated(WindowEvent inEvent) {
    }

    private void fireWindowEvent(String inListenerMethodName) {
        if (isAttached()) {
            fireEventULC(UlcEventCategories.WINDOW_EVENT_CATEGORY, inListenerMethodName, new Object[0]);
        }
    }
}
