// Stand-in for the thin-client UI toolkit: callback that receives files loaded from the client, on Swing.
package com.solvozo.base.application.util;

import java.io.InputStream;
import java.io.Serializable;

public interface IFileLoadHandler extends Serializable {
    int CANCELLED = 1;
    int FAILED = 2;
    int FILE_TOO_LARGE = 3;

    void onSuccess(InputStream[] inStreams, String[] inFilePaths, String[] inFileNames);

    void onFailure(int inReason, String inDescription);
}
