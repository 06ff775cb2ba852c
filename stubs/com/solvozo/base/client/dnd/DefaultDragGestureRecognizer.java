// Stand-in for the thin-client UI toolkit: drag gesture recognizer (press and drag past a threshold) that can also be fed mouse events of child components.
package com.solvozo.base.client.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class DefaultDragGestureRecognizer extends DragGestureRecognizer implements MouseListener, MouseMotionListener {

    private Point _pressPoint;
    private boolean _dragging;

    public DefaultDragGestureRecognizer(DragSource inDragSource, Component inComponent, int inActions,
                                        DragGestureListener inListener) {
        super(inDragSource, inComponent, inActions, inListener);
    }

    protected void registerListeners() {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    protected void unregisterListeners() {
        component.removeMouseListener(this);
        component.removeMouseMotionListener(this);
    }

    /**
     * Takes a mouse event (of the component or one inside it) for recognition; true while the
     * event belongs to a recognized drag and should not be handled otherwise.
     */
    public boolean isBlockingMouseEvent(MouseEvent inEvent) {
        Component target = getComponent();
        if (target == null) {
            return false;
        }
        MouseEvent event = inEvent.getComponent() == target ? inEvent
            : SwingUtilities.convertMouseEvent(inEvent.getComponent(), inEvent, target);
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                resetRecognizer();
                _dragging = false;
                _pressPoint = SwingUtilities.isLeftMouseButton(event) ? event.getPoint() : null;
                if (_pressPoint != null) {
                    appendEvent(event);
                }
                return false;
            case MouseEvent.MOUSE_DRAGGED:
                if (_pressPoint == null) {
                    return false;
                }
                if (!_dragging) {
                    appendEvent(event);
                    Point point = event.getPoint();
                    int threshold = DragSource.getDragThreshold();
                    if (Math.abs(point.x - _pressPoint.x) > threshold || Math.abs(point.y - _pressPoint.y) > threshold) {
                        _dragging = true;
                        fireDragGestureRecognized(dragAction(event), _pressPoint);
                    }
                }
                return _dragging;
            case MouseEvent.MOUSE_RELEASED:
                boolean wasDragging = _dragging;
                _pressPoint = null;
                _dragging = false;
                resetRecognizer();
                return wasDragging;
            default:
                return _dragging;
        }
    }

    private int dragAction(MouseEvent inEvent) {
        int actions = getSourceActions();
        boolean control = (inEvent.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
        if (control && (actions & DnDConstants.ACTION_COPY) != 0) {
            return DnDConstants.ACTION_COPY;
        }
        if ((actions & DnDConstants.ACTION_MOVE) != 0) {
            return DnDConstants.ACTION_MOVE;
        }
        if ((actions & DnDConstants.ACTION_COPY) != 0) {
            return DnDConstants.ACTION_COPY;
        }
        return actions & DnDConstants.ACTION_LINK;
    }

    public void mousePressed(MouseEvent inEvent) {
        isBlockingMouseEvent(inEvent);
    }

    public void mouseReleased(MouseEvent inEvent) {
        isBlockingMouseEvent(inEvent);
    }

    public void mouseDragged(MouseEvent inEvent) {
        isBlockingMouseEvent(inEvent);
    }

    public void mouseClicked(MouseEvent inEvent) {
    }

    public void mouseEntered(MouseEvent inEvent) {
    }

    public void mouseExited(MouseEvent inEvent) {
    }

    public void mouseMoved(MouseEvent inEvent) {
    }
}
