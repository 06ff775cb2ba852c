/*
 * Serves one byte array as a resource: its length, an input stream over it and the array itself,
 * plus a temporary file written from it on demand. The file is cached and reused until it
 * disappears from disk.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.AbstractResourceProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resource provider that keeps the resource in memory. A file is written only when one is asked for.
 */
public class MemoryResourceProvider extends AbstractResourceProvider {

    public MemoryResourceProvider(byte[] inResource, String inMimeType, String inFileExtension, String inUserName) {
        this(inResource, null, inMimeType, inFileExtension, inUserName);
    }

    public MemoryResourceProvider(byte[] inResource, String inFileName, String inMimeType, String inFileExtension,
                                  String inUserName) {
        super(inMimeType, inUserName, inFileExtension);
        // A null resource becomes an empty array, so getLength returns 0 and streams read nothing.
        _resource = inResource == null ? new byte[0] : inResource;
        _fileName = inFileName;
    }

    @Override
    public int getLength() {
        return _resource.length;
    }

    @Override
    public InputStream getInputStream() {
        // A new stream on each call, so each reader starts at byte 0 independently of the others.
        return new ByteArrayInputStream(_resource);
    }

    @Override
    public byte[] getBytes() {
        // The internal array itself is returned, so a change to it changes what later calls
        // return.
        return _resource;
    }

    /**
     * Writes the resource to a temporary file, once, and returns that file.
     */
    @Override
    public synchronized File getFile() throws IOException {
        // The file is written again if it was deleted since the last call.
        if (_file == null || !_file.exists()) {
            // File.createTempFile rejects a prefix shorter than three characters, so a name like
            // "ab" falls back to "resource".
            String prefix = _fileName == null || _fileName.length() < 3 ? "resource" : _fileName;
            String suffix = getFileExtension() == null ? null : getFileExtension();
            File file = File.createTempFile(prefix, suffix);
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(_resource);
            }
            // The field is set only after the write succeeds, so after a failed write the next
            // call tries again.
            _file = file;
        }
        return _file;
    }

    public String getFileName() {
        return _fileName;
    }

    private final byte[] _resource;
    private final String _fileName;
    private File _file;
}
