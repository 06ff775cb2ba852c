/*
 * Moves a dragged container from its own stack to the stack that owns the drop zone it was
 * released on. safeImportData reads the drag and drop flavors, finds each stack through the
 * component's parent pane, and then computes the index, removes and inserts, in that order. It
 * returns false when the transfer does not carry both a DnDContainerData and a DnDDropZoneData.
 */
package com.talbero.framework.ulc.server.application.dnd;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.extension.dnd.DnDContainerData;
import com.talbero.framework.ulc.server.extension.dnd.DnDDropZoneData;
import com.talbero.framework.ulc.server.extension.dnd.ULCDnDContainer;
import com.talbero.framework.ulc.server.extension.dnd.ULCDnDDropZone;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.Transferable;

public class DnDContainerStackTransferHandler extends AbstractCarinaTransferHandler {

    @Override
    public boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable) {
        Object dndDragData = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);
        Object dndDropData = inTransferable.getTransferData(DataFlavor.DROP_FLAVOR);

        if (dndDragData instanceof DnDContainerData && dndDropData instanceof DnDDropZoneData) {
            DnDContainerData containerData = (DnDContainerData) dndDragData;
            final ULCDnDContainer draggedDnDContainer = containerData.getContainer();
            DnDContainerStack sourceDnDContainerStack = getDnDContainerStack(draggedDnDContainer);

            DnDDropZoneData dropZoneData = (DnDDropZoneData) dndDropData;
            ULCDnDDropZone targetDropZone = dropZoneData.getDropZone();
            DnDContainerStack targetDnDContainerStack = getDnDContainerStack(targetDropZone);
            // The index must be computed before removal, because getAddIndex allows for the
            // dragged container still being in the target stack. When the stacks differ, it simply
            // returns the slot after the container above the zone.
            int index = targetDnDContainerStack.getAddIndex(draggedDnDContainer, targetDropZone);
            sourceDnDContainerStack.removeDnDContainer(draggedDnDContainer);
            targetDnDContainerStack.addDnDContainer(draggedDnDContainer, index);
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction) {
    }

    /**
     * Works only for components placed directly in a stack pane; anything else throws
     * IllegalStateException.
     */
    protected final DnDContainerStack getDnDContainerStack(ULCComponent inComponent) {
        if (inComponent.getParent() instanceof DnDContainerStack.ULCDnDContainerStackULCBoxPane) {
            DnDContainerStack.ULCDnDContainerStackULCBoxPane stackBoxPane = (DnDContainerStack.ULCDnDContainerStackULCBoxPane) inComponent.getParent();
            return stackBoxPane.getDnDContainerStack();

        } else {
            throw new IllegalStateException("Component '" + inComponent + "' not contain in a stack");
        }
    }
}
