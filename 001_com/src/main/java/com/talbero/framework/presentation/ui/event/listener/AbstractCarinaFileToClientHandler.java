package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.util.BizFailure;

/**
 * Carina {@link IFileToClientHandler} handler, an effective base for actual implementations.
 *
 */
public abstract class AbstractCarinaFileToClientHandler extends AbstractCarinaHandler implements IFileToClientHandler {

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler#getFileSize()
     */
    @Override
    public long getFileSize() {
        // -1 means the size is unknown; subclasses that know the size override this.
        return -1;
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler#onSuccess(long, java.lang.String)
     */
    @Override
    public final void onSuccess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        // Exceptions from the subclass go to handleException instead of back to the transfer
        // mechanism; Errors still propagate.
        try {
            safeOnSucess(inToClientByteCount, inToClientAbsoluteFilePath);
        }
        catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * The actual implementation to <code>onSuccess</code>. Derived classes should override this method.
     *
     * @param inToClientByteCount byte count taht has been sent to the client.
     * @param inToClientAbsoluteFilePath absolute path to a file that was sent to the client.
     */
    protected abstract void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath);

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler#onFailure(java.lang.Exception)
     */
    @Override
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
     * @param inReason File transfer failure reason.
     */
    protected void safeOnFailure(Exception inReason) {
        // Wraps the transfer failure reason in a BizFailure; because it is thrown inside
        // onFailure's try, it is reported through handleException.
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, inReason);
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler#onCancel()
     */
    @Override
    public void onCancel() {
        // Unlike onSuccess and onFailure this is not final, so an override can bypass the
        // exception routing.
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
