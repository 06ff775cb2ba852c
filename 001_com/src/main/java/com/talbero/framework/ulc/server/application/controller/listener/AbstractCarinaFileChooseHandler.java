/*
 * Adapts file-choose results for subclasses. It passes on only the first chosen file and turns
 * reported failures into a business failure that goes to handleException.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.util.IFileChooseHandler;

public abstract class AbstractCarinaFileChooseHandler extends AbstractCarinaHandler implements IFileChooseHandler {

    @Override
    public final void onFailure(int inReason, String inDescription) {
         try {
            safeOnFailure(inReason, inDescription);
        } catch (Exception e) {
             handleException(e);
         }
    }

    /**
     * Reason 1 returns quietly. Any other reason throws, and the onFailure wrapper catches that
     * throw and hands it to handleException.
     */
    protected void safeOnFailure(int inReason, String inDescription) {
        // reason 1 is ignored silently
        if (inReason == 1) {
            return;
        }
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, null, inDescription);
    }

    @Override
    public final void onSuccess(String[] inFilePaths, String[] inFileNames) {
        try {
            // Only index 0 is used. An empty array throws, and the catch below also hands that to
            // handleException.
            safeOnSucess(inFilePaths[0], inFileNames[0]);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeOnSucess(String inFilePath, String inFileName);
}
