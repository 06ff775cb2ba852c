package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.util.BizFailure;

/**
 * Carina {@link IFileToServerHandler} handler, an effective base for actual implementations.
 *
 */
public abstract class AbstractCarinaFileToServerHandler extends AbstractCarinaHandler implements IFileToServerHandler {

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler#onSuccess(long, java.lang.String)
     */
    public final void onSuccess(long inToServerByteCount, String inClientFilePath) {
        // Exceptions from the subclass go to handleException instead of back to the transfer
        // mechanism; Errors still propagate.
        try {
            safeOnSucess(inToServerByteCount, inClientFilePath);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * The actual implementation to <code>onSuccess</code>. Derived classes should override this method.
     *
     * @param inToServerByteCount number of bytes transferred to the server.
     * @param inClientFilePath client-side absolute file path on the uploaded entity subject to upload.
     */
    protected abstract void safeOnSucess(long inToServerByteCount, String inClientFilePath);

    /*
     * (non-Javadoc)
     *
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler#onFailure(java.lang.Exception)
     */
    public final void onFailure(Exception inReason) {
        // The default safeOnFailure throws, so a failure that is not overridden ends up in
        // handleException.
        try {
            safeOnFailure(inReason);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * The actual implementation to <code>onFailure</code>. Derived classes should override this method.
     *
     * @param inReason file transfer failure reason.
     */
    protected void safeOnFailure(Exception inReason) {
        // Uses the key that carries the cause; being thrown inside onFailure's try, it is reported
        // through handleException.
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, inReason);
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler#onCancel()
     */
    @Override
    public void onCancel() {
        // Not final, unlike onSuccess and onFailure, so an override can bypass the exception
        // routing.
        try {
            safeOnCancel();
        }
        catch (Exception e) {
            handleException(e);
        }

    }

    /**
     * The actual implementation to <code>onCancel</code>. Derived classes should override this method.
     */
    protected void safeOnCancel() {
    }

}
