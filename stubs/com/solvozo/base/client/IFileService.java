// Stand-in for the thin-client UI toolkit: the client's access to local files (choosers, reading, writing).
package com.solvozo.base.client;

import com.solvozo.base.shared.FileChooserConfig;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;

public interface IFileService {

    /**
     * Shows a file chooser as configured and returns the chosen paths, or an empty array when cancelled.
     */
    String[] chooseFile(FileChooserConfig inConfig, Component inParent);

    FileContents openFile(String inFilePath) throws IOException;

    OutputStream storeFile(String inFilePath) throws IOException;
}
