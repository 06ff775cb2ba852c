/*
 * Base for client-to-server file transfers: success, failure and cancel each delegate to a hook
 * whose exceptions go to handleException. The default failure hook wraps the reason as
 * FAILURE__REQUEST_WITH_CAUSE and throws, so the error reaches handleException through the
 * onFailure catch. Cancel does nothing by default.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.extension.filetransfer.IFileToServerHandler;
import com.talbero.framework.util.BizFailure;

/**
 * Carina's default implementation for IFileToServerHandler.
 */
public abstract class  AbstractCarinaFileToServerHandler extends AbstractCarinaHandler implements IFileToServerHandler {

    @Override
    public final void onSuccess(long inToServerByteCount, String inClientFilePath) {
        try {
            safeOnSucess(inToServerByteCount, inClientFilePath);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public final void onFailure(Exception inReason) {
        try {
            safeOnFailure(inReason);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Not final, so a subclass may replace it and skip the try/catch around safeOnCancel.
     */
    @Override
    public void onCancel() {
        try {
            safeOnCancel();
        } catch (Exception e) {
            handleException(e);
        }
    }

    protected void safeOnFailure(Exception inReason) {
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, inReason);
    }

    protected void safeOnCancel() {
    }

    protected abstract void safeOnSucess(long inToServerByteCount, String inClientFilePath);
}
