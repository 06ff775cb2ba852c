// Stand-in for the thin-client UI toolkit: internal frame inside a desktop or layered pane, holding a Swing JInternalFrame, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IInternalFrameListener;
import com.solvozo.base.application.event.IWindowListener;
import com.solvozo.base.application.event.InternalFrameEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.server.ComponentPaint;
import com.solvozo.base.server.IDispatcher;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;

public class ULCInternalFrame extends ULCRootPane {
    private static final String INTERNAL_FRAME_CATEGORY = "internalFrame";

    private transient JInternalFrame _frame;
    private String _title;
    private ComponentPaint[] _paints;

    public ULCInternalFrame() {
        this(null);
    }

    public ULCInternalFrame(String inTitle) {
        _title = inTitle;
    }

    public JInternalFrame getJInternalFrame() {
        if (_frame == null) {
            _frame = new JInternalFrame(_title == null ? "" : _title) {
                protected JRootPane createRootPane() {
                    return new JRootPane() {
                        protected void paintComponent(Graphics inGraphics) {
                            super.paintComponent(inGraphics);
                            fillWithPaints(inGraphics, getWidth(), getHeight());
                        }
                    };
                }
            };
            _frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            _frame.putClientProperty(ULCComponent.class, this);
            _frame.addInternalFrameListener(new InternalFrameAdapter() {
                public void internalFrameClosing(javax.swing.event.InternalFrameEvent inEvent) {
                    dispatchEvent(INTERNAL_FRAME_CATEGORY, "internalFrameClosing", new InternalFrameEvent(ULCInternalFrame.this));
                }
            });
        }
        return _frame;
    }

    /** The frame itself is what a parent container shows. */
    protected JComponent createSwingComponent() {
        return getJInternalFrame();
    }

    protected JRootPane getJRootPane() {
        return getJInternalFrame().getRootPane();
    }

    public ComponentPaint[] getPaints() {
        return _paints;
    }

    /** Fills the background of the frame with the paints, one over the other, behind a see-through content pane. */
    public void setPaints(ComponentPaint[] inPaints) {
        _paints = inPaints;
        getContentPane().getSwingComponent().setOpaque(!hasPaints());
        getJInternalFrame().repaint();
    }

    public void setContentPane(ULCContainer inContentPane) {
        super.setContentPane(inContentPane);
        inContentPane.getSwingComponent().setOpaque(!hasPaints());
    }

    private boolean hasPaints() {
        return _paints != null && _paints.length > 0;
    }

    private void fillWithPaints(Graphics inGraphics, int inWidth, int inHeight) {
        if (!hasPaints() || inWidth <= 0 || inHeight <= 0) {
            return;
        }
        Graphics2D g = (Graphics2D) inGraphics.create();
        try {
            for (ComponentPaint paint : _paints) {
                if (paint != null) {
                    g.setPaint(paint.createPaint(inWidth, inHeight));
                    g.fillRect(0, 0, inWidth, inHeight);
                }
            }
        } finally {
            g.dispose();
        }
    }

    protected Class getWindowListenerClass() {
        return IWindowListener.class;
    }

    public void addInternalFrameListener(IInternalFrameListener inListener) {
        addListener(INTERNAL_FRAME_CATEGORY, inListener);
    }

    public void removeInternalFrameListener(IInternalFrameListener inListener) {
        removeListener(INTERNAL_FRAME_CATEGORY, inListener);
    }

    public IInternalFrameListener[] getInternalFrameListeners() {
        return (IInternalFrameListener[]) getListeners(INTERNAL_FRAME_CATEGORY, IInternalFrameListener.class);
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
        getJInternalFrame().setTitle(inTitle == null ? "" : inTitle);
    }

    public void setClosable(boolean inClosable) {
        getJInternalFrame().setClosable(inClosable);
    }

    public void setIconifiable(boolean inIconifiable) {
        getJInternalFrame().setIconifiable(inIconifiable);
    }

    public void setMaximizable(boolean inMaximizable) {
        getJInternalFrame().setMaximizable(inMaximizable);
    }

    public void setResizable(boolean inResizable) {
        getJInternalFrame().setResizable(inResizable);
    }

    public void setDefaultCloseOperation(int inOperation) {
        getJInternalFrame().setDefaultCloseOperation(inOperation);
    }

    public boolean isIcon() {
        return getJInternalFrame().isIcon();
    }

    public void setIcon(boolean inIcon) {
        try {
            getJInternalFrame().setIcon(inIcon);
        } catch (PropertyVetoException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setSelected(boolean inSelected) {
        try {
            getJInternalFrame().setSelected(inSelected);
        } catch (PropertyVetoException e) {
            throw new IllegalStateException(e);
        }
    }

    public void moveToFront() {
        getJInternalFrame().moveToFront();
    }

    public void setBounds(int inX, int inY, int inWidth, int inHeight) {
        getJInternalFrame().setBounds(inX, inY, inWidth, inHeight);
    }

    public Point getLocation() {
        return Point.fromAwtPoint(getJInternalFrame().getLocation());
    }

    public void setLocation(int inX, int inY) {
        getJInternalFrame().setLocation(inX, inY);
    }

    public Dimension getSize() {
        return Dimension.fromAwtDimension(getJInternalFrame().getSize());
    }

    public void setSize(int inWidth, int inHeight) {
        getJInternalFrame().setSize(inWidth, inHeight);
    }

    public void pack() {
        getJInternalFrame().pack();
    }

    public void dispose() {
        getJInternalFrame().dispose();
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    protected IDispatcher createDispatcher() {
        return new ULCInternalFrameDispatcher(this);
    }

    protected static class ULCInternalFrameDispatcher extends ULCComponentDispatcher {
        protected ULCInternalFrameDispatcher(ULCInternalFrame inFrame) {
            super(inFrame);
        }
    }
}
