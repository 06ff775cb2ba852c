/*
 * Adapts file-load results for subclasses, passing only the first stream with its path and name.
 * Failure reasons are mapped to distinct business failures.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.util.IFileLoadHandler;

import java.io.InputStream;

public abstract class AbstractCarinaFileLoadHandler extends AbstractCarinaHandler implements IFileLoadHandler {

    @Override
    public final void onFailure(int inReason, String inDescription) {
        try {
            safeOnFailure(inReason, inDescription);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Reason 1 returns. Reason 3 gives the too-large failure with the description as a message
     * argument. Every other reason wraps the description in a new Exception as the cause; for
     * example, reason 2 with "x" yields ERROR__FAILURE_FILE_UPLOAD caused by Exception("x").
     */
    protected void safeOnFailure(int inReason, String inDescription) {
        // reason 1 is ignored silently
        if (inReason == 1) {
            return;
        }
        if (inReason == 3) {
            // File too large.
            throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__FILE_UPLOAD_TOO_LARGE, null, inDescription);
        }
        throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__FAILURE_FILE_UPLOAD, new Exception(inDescription));
    }

    @Override
    public final void onSuccess(InputStream[] inStreams, String[] inFilePaths, String[] inFileNames) {
        try {
            // Only index 0 of each array is used. An empty array throws into the catch below.
            safeOnSucess(inStreams[0], inFilePaths[0], inFileNames[0]);
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected abstract void safeOnSucess(InputStream inStream, String inFilePath, String inFileName);
}
