/*
 * Holds one node's file payload in memory, together with a name and an optional requested time
 * range in milliseconds. The constructor fixes the node name and starts an empty buffer with an
 * initial capacity of 10240 bytes. setContents drains a stream into that buffer, and hasContents
 * and getContents read it back.
 */
package com.talbero.framework.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class FileTransferObject {

    public FileTransferObject(String inNodeName) {
        _nodeName = inNodeName;
        _contents = new ByteArrayOutputStream(10240);
    }

    public String getNodeName() {
        return _nodeName;
    }

    /**
     * Appends to whatever the buffer already holds and leaves the stream open for the caller to
     * close. On an IOException the whole buffer is reset, including earlier content, and false is
     * returned.
     */
    public boolean setContents(InputStream inInputStream) {
        boolean success = false;
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inInputStream.read(buf)) > 0) {
                _contents.write(buf, 0, len);
            }
            _contents.flush();
            success = true;
        } catch (IOException ioe) {
            LOGGER.error("Exception: " + ioe.getMessage());
            _contents.reset();
        }
        return success;
    }

    public boolean hasContents() {
        return _contents.size() > 0;
    }

    public byte[] getContents() {
        // Returns a fresh copy on each call, so callers can't alter the buffer through it.
        return _contents.toByteArray();
    }

    public String getName() {
        return _name;
    }

    public void setName(String inName) {
        this._name = inName;
    }

    public Long getFromRequestedMillis() {
        return _fromRequestedMillis;
    }

    public void setFromRequestedMillis(Long inFromRequestedMillis) {
        this._fromRequestedMillis = inFromRequestedMillis;
    }

    public Long getToRequestedMillis() {
        return _toRequestedMillis;
    }

    public void setToRequestedMillis(Long inToRequestedMillis) {
        this._toRequestedMillis = inToRequestedMillis;
    }

    private static final Logger LOGGER = Logger.getLogger(FileTransferObject.class);

    private final String _nodeName;
    private final ByteArrayOutputStream _contents;
    private String _name;
    private Long _fromRequestedMillis;
    private Long _toRequestedMillis;
}
