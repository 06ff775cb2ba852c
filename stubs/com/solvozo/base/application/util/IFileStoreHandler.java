// Stand-in for the thin-client UI toolkit: callback that writes a file stored on the client, on Swing.
package com.solvozo.base.application.util;

import java.io.OutputStream;
import java.io.Serializable;

public interface IFileStoreHandler extends Serializable {
    int CANCELLED = 1;
    int FAILED = 2;

    void prepareFile(OutputStream inData) throws Exception;

    void onSuccess(String inFilePath, String inFileName);

    void onFailure(int inReason, String inDescription);
}
