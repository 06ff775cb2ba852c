// Stand-in for the thin-client UI toolkit: drop target listener that shows the drop location and hands drops to the transfer handler adapter.
package com.solvozo.base.client.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

public abstract class AbstractDropTargetListener implements DropTargetListener {

    private final UITransferHandlerAdapter _transferHandlerAdapter;

    protected AbstractDropTargetListener(UITransferHandlerAdapter inTransferHandlerAdapter) {
        _transferHandlerAdapter = inTransferHandlerAdapter;
    }

    protected abstract IDnDData createDropData(DropTargetDropEvent inDropTargetDropEvent);

    protected abstract void saveComponentState(Component inComponent);

    protected abstract void restoreComponentState(Component inComponent);

    protected abstract void restoreComponentStateForDrop(Component inComponent);

    protected abstract void updateInsertionLocation(Component inComponent, Point inLocation);

    public void dragEnter(DropTargetDragEvent inEvent) {
        Component component = inEvent.getDropTargetContext().getComponent();
        saveComponentState(component);
        updateInsertionLocation(component, inEvent.getLocation());
        inEvent.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    public void dragOver(DropTargetDragEvent inEvent) {
        updateInsertionLocation(inEvent.getDropTargetContext().getComponent(), inEvent.getLocation());
    }

    public void dropActionChanged(DropTargetDragEvent inEvent) {
    }

    public void dragExit(DropTargetEvent inEvent) {
        restoreComponentState(inEvent.getDropTargetContext().getComponent());
    }

    /**
     * Hands the dragged data and this target's data to the server object of the target.
     */
    public void drop(DropTargetDropEvent inEvent) {
        Component component = inEvent.getDropTargetContext().getComponent();
        restoreComponentStateForDrop(component);
        IDnDData sourceData = DnDUtilities.getDnDData(inEvent.getTransferable());
        if (sourceData == null) {
            inEvent.rejectDrop();
            return;
        }
        inEvent.acceptDrop(inEvent.getDropAction());
        boolean imported = _transferHandlerAdapter != null
            && _transferHandlerAdapter.importData(sourceData, createDropData(inEvent));
        inEvent.dropComplete(imported);
    }
}
