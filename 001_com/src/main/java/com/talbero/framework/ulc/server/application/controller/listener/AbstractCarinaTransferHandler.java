/*
 * Drag and drop handler that routes exceptions from its import and export hooks to
 * handleException. It extends TransferHandler and so cannot also extend AbstractCarinaHandler.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;

public abstract class AbstractCarinaTransferHandler extends TransferHandler {
    @Override
    public final boolean importData(ULCComponent inTargetComponent, Transferable inTransferable) {
        try {
            return safeImportData(inTargetComponent, inTransferable);
        } catch (Exception e) {
            _carinaHandler.handleException(e);
            // A failed import reports false, the same result a hook returns to decline the data.
            return false;
        }
    }

    protected abstract boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable);

    @Override
    public final void exportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction) {
        try {
            safeExportDone(inSourceComponent, inTransferable, inDropAction);
        } catch (Exception e) {
            _carinaHandler.handleException(e);
        }
    }

    protected abstract void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction);

    /**
     * An empty anonymous subclass, used only to reach the inherited handleException.
     */
    private final AbstractCarinaHandler _carinaHandler = new AbstractCarinaHandler() {
    };
}
