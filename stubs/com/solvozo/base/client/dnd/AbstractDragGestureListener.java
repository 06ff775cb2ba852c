// Stand-in for the thin-client UI toolkit: starts a drag with the component's data and drag image when a drag gesture is recognized.
package com.solvozo.base.client.dnd;

import com.solvozo.base.client.UISession;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;

public abstract class AbstractDragGestureListener implements DragGestureListener {

    private final AbstractDragSourceListener _dragSourceListener;
    private final UISession _session;

    protected AbstractDragGestureListener(AbstractDragSourceListener inDragSourceListener, UISession inSession) {
        _dragSourceListener = inDragSourceListener;
        _session = inSession;
    }

    /**
     * The client session the dragged component belongs to.
     */
    public UISession getClientSession() {
        return _session;
    }

    public abstract boolean isDragEnabled();

    public abstract boolean isDragPossibleAt(Point inDragOrigin);

    public abstract boolean isInSelection(Point inDragOrigin);

    protected abstract IDnDData createDragData();

    /**
     * The image dragged along; null drags without image.
     */
    protected DragImage createDragImage(Point inDragOrigin) {
        return null;
    }

    public void dragGestureRecognized(DragGestureEvent inEvent) {
        Point origin = inEvent.getDragOrigin();
        if (!isDragEnabled() || !isDragPossibleAt(origin) || !isInSelection(origin)) {
            return;
        }
        IDnDData data = createDragData();
        if (data == null) {
            return;
        }
        _dragSourceListener.setDragData(data);
        DragImage image = DragSource.isDragImageSupported() ? createDragImage(origin) : null;
        try {
            if (image != null) {
                inEvent.startDrag(null, image.getImage(), image.getOffset(), DnDUtilities.createTransferable(data),
                    _dragSourceListener);
            } else {
                inEvent.startDrag(null, DnDUtilities.createTransferable(data), _dragSourceListener);
            }
        } catch (InvalidDnDOperationException e) {
            _dragSourceListener.setDragData(null);
        }
    }
}
