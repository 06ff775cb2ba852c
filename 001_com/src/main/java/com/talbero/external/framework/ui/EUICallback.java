package com.talbero.external.framework.ui;

import com.talbero.external.framework.EExtensionCallback;

/**
 * Callback of code extensions that run in the user interface.
 */
public interface EUICallback extends EExtensionCallback {

    /**
     * @return the helper that lets the extension show dialogs and run the commands of the calling table
     */
    EUIExtensionHelper getExtensionHelper();
}
