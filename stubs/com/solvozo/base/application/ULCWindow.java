// Stand-in for the thin-client UI toolkit: top-level window (frame or dialog), holding a Swing Window, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IWindowListener;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.shared.ICallable;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Window;
import java.awt.event.WindowAdapter;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Creates the Swing window on first use of getWindow, tags its root pane with this object, and
 * routes a native close request through handleWindowClosing, which first dispatches a
 * windowClosing event to listeners and then hides, disposes, or disposes and terminates, per the
 * default close operation. Showing uploads state and packs a window with zero width or height. A
 * modal window is shown later on the event thread; setVisible clears and dispose sets the shared
 * _disposed flag, so a dispose in between keeps it hidden.
 */
public abstract class ULCWindow extends ULCRootPane {
    public static final int DO_NOTHING_ON_CLOSE = 0;
    public static final int HIDE_ON_CLOSE = 1;
    public static final int DISPOSE_ON_CLOSE = 2;
    public static final int TERMINATE_ON_CLOSE = 3;

    private transient Window _window;
    private int _defaultCloseOperation = HIDE_ON_CLOSE;
    private boolean _disposed;

    /** Creates the Swing window; it must be a RootPaneContainer. */
    protected abstract Window createWindow();

    public Window getWindow() {
        if (_window == null) {
            _window = createWindow();
            ((RootPaneContainer) _window).getRootPane().putClientProperty(ULCComponent.class, this);
            ((RootPaneContainer) _window).getRootPane().putClientProperty(ICallable.class, this);
            _window.addWindowListener(new WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent inEvent) {
                    handleWindowClosing();
                }
            });
        }
        return _window;
    }

    protected JComponent createSwingComponent() {
        return ((RootPaneContainer) getWindow()).getRootPane();
    }

    protected JRootPane getJRootPane() {
        return ((RootPaneContainer) getWindow()).getRootPane();
    }

    private void handleWindowClosing() {
        dispatchEvent(UlcEventCategories.WINDOW_EVENT_CATEGORY, "windowClosing", createWindowEvent());
        switch (_defaultCloseOperation) {
            case HIDE_ON_CLOSE:
                setVisible(false);
                break;
            case DISPOSE_ON_CLOSE:
                dispose();
                break;
            case TERMINATE_ON_CLOSE:
                dispose();
                ApplicationContext.terminate();
                break;
            default:
                break;
        }
    }

    protected WindowEvent createWindowEvent() {
        return new WindowEvent(this);
    }

    /** The listener type window events are delivered to. */
    protected Class getWindowListenerClass() {
        return IWindowListener.class;
    }

    public void addWindowListener(IWindowListener inListener) {
        addListener(UlcEventCategories.WINDOW_EVENT_CATEGORY, inListener);
    }

    public void removeWindowListener(IWindowListener inListener) {
        removeListener(UlcEventCategories.WINDOW_EVENT_CATEGORY, inListener);
    }

    public IWindowListener[] getWindowListeners() {
        return (IWindowListener[]) getListeners(UlcEventCategories.WINDOW_EVENT_CATEGORY, IWindowListener.class);
    }

    public int getDefaultCloseOperation() {
        return _defaultCloseOperation;
    }

    public void setDefaultCloseOperation(int inOperation) {
        _defaultCloseOperation = inOperation;
    }

    public void setName(String inName) {
        super.setName(inName);
        getWindow().setName(inName);
    }

    public boolean isVisible() {
        return getWindow().isVisible();
    }

    /** Showing is queued on the event thread, so a modal window does not block the caller. */
    public void setVisible(final boolean inVisible) {
        if (inVisible) {
            _disposed = false;
            upload();
            // like the client half: a window never given a size is packed before it is first shown
            if (getWindow().getWidth() == 0 || getWindow().getHeight() == 0) {
                getWindow().pack();
            }
            if (isModalWindow()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (!_disposed) {
                            getWindow().setVisible(true);
                        }
                    }
                });
                return;
            }
        }
        getWindow().setVisible(inVisible);
    }

    protected boolean isModalWindow() {
        return false;
    }

    public void dispose() {
        _disposed = true;
        if (_window != null) {
            _window.dispose();
        }
    }

    public void pack() {
        getWindow().pack();
    }

    public void toFront() {
        getWindow().toFront();
    }

    public Dimension getSize() {
        return Dimension.fromAwtDimension(getWindow().getSize());
    }

    public void setSize(int inWidth, int inHeight) {
        getWindow().setSize(inWidth, inHeight);
    }

    public void setSize(Dimension inSize) {
        setSize(inSize.getWidth(), inSize.getHeight());
    }

    public Point getLocation() {
        return Point.fromAwtPoint(getWindow().getLocation());
    }

    public void setLocation(int inX, int inY) {
        getWindow().setLocation(inX, inY);
    }

    public void setLocation(Point inLocation) {
        setLocation(inLocation.getX(), inLocation.getY());
    }

    public void setLocationRelativeTo(ULCComponent inComponent) {
        java.awt.Component c = null;
        if (inComponent instanceof ULCWindow) {
            c = ((ULCWindow) inComponent).getWindow();
        } else if (inComponent != null) {
            c = inComponent.getSwingComponent();
        }
        getWindow().setLocationRelativeTo(c);
    }

    public boolean isAlwaysOnTop() {
        return getWindow().isAlwaysOnTop();
    }

    public void setAlwaysOnTop(boolean inAlwaysOnTop) {
        getWindow().setAlwaysOnTop(inAlwaysOnTop);
    }

    public void setCursor(int inCursor) {
        getWindow().setCursor(java.awt.Cursor.getPredefinedCursor(inCursor));
    }
}
