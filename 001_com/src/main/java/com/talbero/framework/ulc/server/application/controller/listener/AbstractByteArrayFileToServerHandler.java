/*
 * Collects upload bytes in an in-memory buffer and, on success, hands the whole buffer to the
 * subclass instead of a byte count.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * API class used to send file data to server.
 */
@Deprecated
public abstract class AbstractByteArrayFileToServerHandler extends AbstractCarinaFileToServerHandler {

    /**
     * Every call of getToServerOutputStream returns this same buffer, which is never reset, so
     * repeated transfers with one instance accumulate.
     */
    private final ByteArrayOutputStream _outputStream = new ByteArrayOutputStream();

    protected AbstractByteArrayFileToServerHandler() {
    }

    @Override
    public OutputStream getToServerOutputStream() throws IOException {
        return _outputStream;
    }

    @Override
    protected final void safeOnSucess(long inToServerByteCount, String inClientFilePath) {
        // The reported byte count is ignored; a byte array copy of the buffer is passed on.
        safeOnSuccess(_outputStream.toByteArray(), inClientFilePath);
    }

    protected abstract void safeOnSuccess(byte[] inData, String inClientFilePath);
}
