// Stand-in for the thin-client UI toolkit: drag source listener that reports the end of a drag to the transfer handler adapter.
package com.solvozo.base.client.dnd;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

public abstract class AbstractDragSourceListener implements DragSourceListener {

    private final UITransferHandlerAdapter _transferHandlerAdapter;
    private IDnDData _dragData;

    protected AbstractDragSourceListener(UITransferHandlerAdapter inTransferHandlerAdapter) {
        _transferHandlerAdapter = inTransferHandlerAdapter;
    }

    public UITransferHandlerAdapter getTransferHandlerAdapter() {
        return _transferHandlerAdapter;
    }

    /**
     * The data of the drag now starting.
     */
    public void setDragData(IDnDData inDragData) {
        _dragData = inDragData;
    }

    public void dragEnter(DragSourceDragEvent inEvent) {
    }

    public void dragOver(DragSourceDragEvent inEvent) {
    }

    public void dropActionChanged(DragSourceDragEvent inEvent) {
    }

    public void dragExit(DragSourceEvent inEvent) {
    }

    public void dragDropEnd(DragSourceDropEvent inEvent) {
        if (_dragData != null) {
            _transferHandlerAdapter.exportDone(_dragData, inEvent.getDropSuccess() ? inEvent.getDropAction() : 0);
            _dragData = null;
        }
    }
}
