/*
 * Declares transfers in both directions: storing to the client reads from an IFileToClientHandler,
 * loading to the server writes to an IFileToServerHandler under a byte size limit.
 */
package com.talbero.framework.presentation.ui.filetransfer;

/**
 * Moves files between the client and the server.
 */
public interface IFileTransferHandler {

	void storeFileToClient(IFileToClientHandler inHandler, Object inFileChooserConfig, String inTitle);

	void loadFileToServer(IFileToServerHandler inHandler, Object inFileChooserConfig, long inMaximumFileSizeInBytes, String inTitle);

	void storeFileToClientDir(IFileToClientHandler inHandler, String inFileName, String inTitle);
}
