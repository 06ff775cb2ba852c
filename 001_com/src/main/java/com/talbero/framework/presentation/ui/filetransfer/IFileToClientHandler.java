package com.talbero.framework.presentation.ui.filetransfer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gives the content of a file sent to the client, and is told how the transfer went.
 */
public interface IFileToClientHandler {

	InputStream getFromServerInputStream() throws IOException;

	long getFileSize();

	void onSuccess(long inToClientByteCount, String inToClientAbsoluteFilePath);

	void onCancel();

	void onFailure(Exception inReason);
}
