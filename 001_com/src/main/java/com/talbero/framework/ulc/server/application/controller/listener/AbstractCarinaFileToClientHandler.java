/*
 * Base for server-to-client file transfers. The three completion callbacks delegate to overridable
 * hooks, with exceptions routed to handleException. The default failure hook rethrows the cause as
 * a business failure, and the default cancel hook does nothing.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.extension.filetransfer.IFileToClientHandler;
import com.talbero.framework.util.BizFailure;

/**
 * API class used to fetch file data from server.
 */
public abstract class AbstractCarinaFileToClientHandler extends AbstractCarinaHandler implements IFileToClientHandler {


    /**
     * Returns -1 unless a subclass supplies a size, as the byte array subclass does.
     */
    @Override
    public long getFileSize() {
        return -1l;
    }

    @Override
    public final void onSuccess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        try {
            safeOnSucess(inToClientByteCount, inToClientAbsoluteFilePath);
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
     * Unlike the other two callbacks this one is not final, so an override replaces this try/catch
     * entirely.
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
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inReason);
    }

    protected void safeOnCancel() {
    }

    protected abstract void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath);
}
