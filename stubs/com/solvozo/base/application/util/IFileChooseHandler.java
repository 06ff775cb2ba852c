// Stand-in for the thin-client UI toolkit: callback of a client file chooser, on Swing.
package com.solvozo.base.application.util;

import java.io.Serializable;

public interface IFileChooseHandler extends Serializable {
    int CANCELLED = 1;
    int FAILED = 2;

    void onSuccess(String[] inFilePaths, String[] inFileNames);

    void onFailure(int inReason, String inDescription);
}
