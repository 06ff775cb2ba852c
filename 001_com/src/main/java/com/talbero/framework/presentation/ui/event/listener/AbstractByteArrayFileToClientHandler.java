package com.talbero.framework.presentation.ui.event.listener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A base implementation for handlers that serve byte[] content built programatically without using low level
 * streaming.
 *
 */
public abstract class AbstractByteArrayFileToClientHandler extends AbstractCarinaFileToClientHandler {

    /**
     * Serves byte[] content that was constructed by {@link #prepareData()}.
     */
    @Override
    public final InputStream getFromServerInputStream() throws IOException {
        // The same cached bytes back both the stream and getFileSize.
        return new ByteArrayInputStream(getData());
    }

    @Override
    public final long getFileSize() {
        try {
            return getData().length;
        }
        catch (IOException e) {
            // -1 reports an unknown size, the same as the base class default.
            return -1;
        }
    }

    private byte[] getData() throws IOException {
        // prepareData runs at most once per handler once it succeeds; if it throws, nothing is
        // cached and the next call tries again.
        if (_data == null) {
            _data = prepareData();
        }
        return _data;
    }

    /**
     * A programmatic method to generate a byte[] like from a content
     */
    protected abstract byte[] prepareData() throws IOException;

    private byte[] _data = null;

}
