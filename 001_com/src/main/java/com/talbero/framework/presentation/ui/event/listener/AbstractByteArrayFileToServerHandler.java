package com.talbero.framework.presentation.ui.event.listener;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.io.IContentAnalyzer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Allows to {#link onSucess} serialize the content of uploaded byte[] like entity programatically
 * without taking care of low level streaming.
 *
 */
public abstract class AbstractByteArrayFileToServerHandler extends AbstractCarinaFileToServerHandler {

    protected AbstractByteArrayFileToServerHandler() {
    }

    /**
     * It will receive from a client the stream from which file might be deserialized to programatically created
     * content derived from a byte[]
     */
    @Override
    public OutputStream getToServerOutputStream() throws IOException {
        // The whole upload is buffered in memory, and every call returns the same stream, so one
        // handler instance serves one upload.
        return _outputStream;
    }

    /**
     * Re-translate safeOnSucess(long, String) to safeOnSuccess(byte[] binary, String)
     */
    @Override
    protected final void safeOnSucess(long inToServerByteCount, String inClientFilePath) {
        // The byte count argument is not used; the content is whatever was written to the buffer.
        byte[] fileContent = _outputStream.toByteArray();
        // The subclass receives the content only if the content analyzer accepts it; otherwise the
        // failure path runs with a suspicious-upload violation and safeOnSuccess is never called.
        if (IContentAnalyzer.getInstance().analyze(fileContent, inClientFilePath)) {
            safeOnSuccess(fileContent, inClientFilePath);
        } else {
            safeOnFailure(BizViolation.create(AllOtherFrameworkPropertyKeys.SECURITY_SUSPICIOUS_FILE_UPLOAD_ERROR, null));
        }
    }

    /**
     * Receives uploaded file contents as byte[] to performe file contents side effects
     */
    protected abstract void safeOnSuccess(byte[] inFileContent, String inClientFilePath);

    private final ByteArrayOutputStream _outputStream = new ByteArrayOutputStream();

}
