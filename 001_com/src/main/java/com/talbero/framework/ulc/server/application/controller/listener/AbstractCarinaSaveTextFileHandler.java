/*
 * On an action, opens a single-file save dialog over the main frame and sends the subclass's text
 * to the client through a handler built from it.
 */
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferUtil;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.shared.FileChooserConfig;

/**
 * Action listener to Store the File To Client
 */
public abstract class AbstractCarinaSaveTextFileHandler extends AbstractCarinaActionListener {

    @Override
    public void safeActionPerformed(ActionEvent inEvent) {
        FileChooserConfig fcConfig = new FileChooserConfig();
        fcConfig.setFileSelectionMode(0);  //JFileChooser.FILES_ONLY
        fcConfig.setMultiSelectionEnabled(false);
        // getFileName returns null by default, so null is passed here unless a subclass overrides
        // it.
        fcConfig.setSelectedFile(getFileName());

        // getTextToSave is called once per action, before the transfer starts.
        FileTransferUtil.storeFileToClient(new StringArrayFileToClientHandlerImpl(getTextToSave()),
                fcConfig, ControllerHelper.getMainFrame());
    }

    protected abstract String getTextToSave();

    protected String getFileName() {
        return null;
    }
}
