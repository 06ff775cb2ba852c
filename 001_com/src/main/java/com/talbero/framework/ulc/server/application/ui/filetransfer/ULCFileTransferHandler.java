package com.talbero.framework.ulc.server.application.ui.filetransfer;

import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileTransferHandler;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.shared.FileChooserConfig;

/**
 * The class for the handling the file transfers
 *
 */
public class ULCFileTransferHandler implements IFileTransferHandler {

	/**
    * Loads a file. This method implements the user file transfer. It brings up a user dialog where the file
    * selection can be done. Then user is allowed to navigate to a file and upload its contents to the server.
    * The file content along with the filename is passed to the given input callback handler.
    * @param inHandler file transfer response handler.
    * @param inFileChooserConfig configuration for the file chooser on the client window.
    * @param inMaximumFileSizeInBytes maximum file size in bytes
    * @param inTitle the title to show in the processing view
    */
	public void loadFileToServer(final IFileToServerHandler inHandler, Object inFileChooserConfig, final long inMaximumFileSizeInBytes, String inTitle) {
        // Dialogs and the processing view are parented to the main frame, so they open over the
        // application window.
        ULCComponent parent = ControllerHelper.getMainFrame();
        // The config must be the FileChooserConfig built by ULCFileChooserConfigFactory; any other
        // type fails here with a ClassCastException.
        FileTransferContext.loadFileToServer(inHandler, (FileChooserConfig)inFileChooserConfig, parent, true, 10240, inMaximumFileSizeInBytes, inTitle);
	}

	/**
    * Stores a file. This method implements the server file to client download transfer. It stores a server file
    * contents to client as per the given configuration settings.
	* @param inHandler file transfer response handler.
    * @param inFileChooserConfig configuration for the file chooser on the client browser.
    * @param inTitle the title to show in the processing view
	*/
	public void storeFileToClient(final IFileToClientHandler inHandler, final Object inFileChooserConfig, final String inTitle) {
        ULCComponent parent = ControllerHelper.getMainFrame();
        // Uses the same fixed flag and 10240 argument as the upload, so both directions are
        // configured alike.
        FileTransferContext.storeFileToClient(inHandler, (FileChooserConfig) inFileChooserConfig, parent, true, 10240, inTitle);
	}

	/**
    * Store directory of files to a single zip file. This method implements the server directory to client download transfer.
    * It stores the input server file path archive to client as a single zip file.
    * @param inHandler file transfer response handler.
    * @param inFileName name of the file to be created in download.
	* @param inTitle the title to show in the processing view
    */
	public void storeFileToClientDir(IFileToClientHandler inHandler, String inFileName, String inTitle) {
        ULCComponent parent = ControllerHelper.getMainFrame();
        // No chooser config is used here; the file name is supplied directly. -1 fills the slot
        // where the upload passes its maximum file size.
        FileTransferContext.storeFileToClientDir(inHandler, inFileName, parent, true, 10240, -1, inTitle);
	}

}
