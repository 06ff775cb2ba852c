// Stand-in for the thin-client UI toolkit: a client file opened through the file service.
package com.solvozo.base.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileContents {

    private final File _file;

    public FileContents(File inFile) {
        _file = inFile;
    }

    public String getFilePath() {
        return _file.getPath();
    }

    public String getName() {
        return _file.getName();
    }

    public long getLength() {
        return _file.length();
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(_file);
    }
}
