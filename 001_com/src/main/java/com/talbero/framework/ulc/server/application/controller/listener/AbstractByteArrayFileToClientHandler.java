/*
 * Supplies download data from an in-memory byte array that prepareData builds once and that serves
 * both the stream and the size.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * API class used to fetch file data from server.
 */
@Deprecated
public abstract class AbstractByteArrayFileToClientHandler extends AbstractCarinaFileToClientHandler {

    private byte[] _data = null;

    @Override
    public final InputStream getFromServerInputStream() throws IOException {
        return new ByteArrayInputStream(getData());
    }

    @Override
    public final long getFileSize() {
        try {
            return getData().length;
        } catch (IOException e) {
            return -1l;
        }
    }

    /**
     * Neither a null result nor a thrown IOException is cached, so prepareData runs again on the
     * next call. getFileSize turns that IOException into -1.
     */
    private byte[] getData() throws IOException {
        if (_data == null) {
            _data = prepareData();
        }
        return _data;
    }

    protected abstract byte[] prepareData() throws IOException;
}
