package com.talbero.framework.presentation.ui.filetransfer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Receives the content of a file sent from the client, and is told how the transfer went.
 */
public interface IFileToServerHandler {

	OutputStream getToServerOutputStream() throws IOException;

	void onSuccess(long inToServerByteCount, String inClientFilePath);

	void onCancel();

	void onFailure(Exception inReason);
}
