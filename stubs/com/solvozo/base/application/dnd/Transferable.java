// Stand-in for the thin-client UI toolkit: the drag data and drop data of one drag and drop, on Swing.
package com.solvozo.base.application.dnd;

import java.io.Serializable;

public class Transferable implements Serializable {
    private final IDnDData _dragData;
    private final IDnDData _dropData;

    public Transferable(IDnDData inDragData, IDnDData inDropData) {
        _dragData = inDragData;
        _dropData = inDropData;
    }

    public boolean isDataFlavorSupported(DataFlavor inFlavor) {
        return getTransferData(inFlavor) != null;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return _dropData == null ? new DataFlavor[]{DataFlavor.DRAG_FLAVOR} : new DataFlavor[]{DataFlavor.DRAG_FLAVOR, DataFlavor.DROP_FLAVOR};
    }

    public Object getTransferData(DataFlavor inFlavor) {
        if (inFlavor == DataFlavor.DRAG_FLAVOR) {
            return _dragData;
        }
        if (inFlavor == DataFlavor.DROP_FLAVOR) {
            return _dropData;
        }
        return null;
    }
}
