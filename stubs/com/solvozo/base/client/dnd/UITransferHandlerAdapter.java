// Stand-in for the thin-client UI toolkit: hands drag-and-drop results of the client half to the server objects' transfer handlers.
package com.solvozo.base.client.dnd;

import java.awt.dnd.DnDConstants;

public class UITransferHandlerAdapter {

    private int _sourceActions = DnDConstants.ACTION_NONE;

    public int getSourceActions() {
        return _sourceActions;
    }

    public void setSourceActions(int inSourceActions) {
        _sourceActions = inSourceActions;
    }

    /**
     * Asks the server object of the drop target to import the dragged data; true when it did.
     */
    public boolean importData(IDnDData inSourceData, IDnDData inTargetData) {
        Object imported = inTargetData.getComponent().invokeULC("importData",
            new Object[]{inSourceData.toAnything(), inTargetData.toAnything()});
        return Boolean.TRUE.equals(imported);
    }

    /**
     * Tells the server object of the drag source that the drag ended with the given action.
     */
    public void exportDone(IDnDData inSourceData, int inAction) {
        inSourceData.getComponent().invokeULC("exportDone",
            new Object[]{inSourceData.toAnything(), Integer.valueOf(inAction)});
    }
}
