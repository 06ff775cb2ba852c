// Stand-in for the thin-client UI toolkit: drag source listener showing the usual drop / no-drop cursors.
package com.solvozo.base.client.dnd;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;

public class DefaultDragSourceListener extends AbstractDragSourceListener {

    public DefaultDragSourceListener(UITransferHandlerAdapter inTransferHandlerAdapter) {
        super(inTransferHandlerAdapter);
    }

    public void dragEnter(DragSourceDragEvent inEvent) {
        updateCursor(inEvent);
    }

    public void dragOver(DragSourceDragEvent inEvent) {
        updateCursor(inEvent);
    }

    public void dropActionChanged(DragSourceDragEvent inEvent) {
        updateCursor(inEvent);
    }

    private void updateCursor(DragSourceDragEvent inEvent) {
        int action = inEvent.getDropAction() & getTransferHandlerAdapter().getSourceActions();
        if ((action & DnDConstants.ACTION_MOVE) != 0) {
            inEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
        } else if ((action & DnDConstants.ACTION_COPY) != 0) {
            inEvent.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
        } else if ((action & DnDConstants.ACTION_LINK) != 0) {
            inEvent.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
        } else {
            inEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
        }
    }
}
