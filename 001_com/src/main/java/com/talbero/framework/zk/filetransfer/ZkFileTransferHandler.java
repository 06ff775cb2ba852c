/*
 * Moves files between the browser and the server through ZK's upload dialog and download support.
 * loadFileToServer opens a one-file upload dialog and reads the chosen media through ZFileUtils,
 * checking it against the byte limit and the allowed extensions. It rejects content the analyzer
 * flags, writes the bytes to the handler's output stream, and reports success, cancel or failure
 * back to that same handler. The two store methods stream the handler's input stream to the client
 * under a file name, taken from the config or passed in, and wrap IO errors as BizFailure.
 */
package com.talbero.framework.zk.filetransfer;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileTransferHandler;
import com.talbero.framework.presentation.util.filetransfer.FileChooserConfig;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFileUtils;
import com.talbero.security.io.IContentAnalyzer;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.springframework.util.StringUtils;
import org.zkoss.util.media.Media;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Fileupload;

public class ZkFileTransferHandler implements IFileTransferHandler {

	private static final long DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE_KB = 5000;


	public void loadFileToServer(IFileToServerHandler inHandler, Object inFileChooserConfig, long inMaximumFileSizeInBytes, String inTitle) {
		OutputStream toServerOutputStream = null;
		try {
			FileChooserConfig fileChooserConfig = (FileChooserConfig) inFileChooserConfig;
			// The extensions are joined with commas, so {"csv","txt"} becomes "csv,txt" for
			// ZFileUtils.getFileContent below.
			String filterExtensions = StringUtils.arrayToCommaDelimitedString(fileChooserConfig.getFileFilterConfig().getFilterExtensions());
			String msg = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__SELECT_FILE_TO_LOAD_TO_SERVER);
			Fileupload.setTemplate("zFileuploaddlg.zul");
			// The count of 1 allows a single file, so only media[0] is read later. The limit is
			// passed in kilobytes; a null result leaves data null, and that is reported as a
			// cancel further down.
			Media[] media = Fileupload.get(msg, fileChooserConfig.getDialogTitle(), 1, getMaxSizeInKiloBytes(inMaximumFileSizeInBytes),true);
			byte[] data = null;
			if (media != null) {
				data = (byte[])ZFileUtils.getFileContent(media[0], inMaximumFileSizeInBytes, filterExtensions);
				// Reject the upload if the content analyzer flags the file's name or content.
				if (!IContentAnalyzer.getInstance().analyze(data, media[0].getName())) {
					throw BizViolation.create(AllOtherFrameworkPropertyKeys.SECURITY_SUSPICIOUS_FILE_UPLOAD_ERROR, null);
				}
			}
			// The stream is fetched on the cancel path too, so the finally block closes it
			// whichever branch runs.
			toServerOutputStream = inHandler.getToServerOutputStream();
			if (data != null) {
				toServerOutputStream.write(data);
				// Closed before onSuccess so the handler is told only after the write is complete;
				// the later closeQuietly then has nothing left to do.
				toServerOutputStream.close();
			
				inHandler.onSuccess(ZFileUtils.getDataLength(data), media[0].getName());
			} else {
				inHandler.onCancel();
			}
		} catch (Exception exception) {
			inHandler.onFailure(exception);
		} finally {
			IOUtils.closeQuietly(toServerOutputStream);
		}
	}

	public void storeFileToClient(IFileToClientHandler inHandler, Object inFileChooserConfig, String inTitle) {
		try {
			FileChooserConfig fileChooserConfig = (FileChooserConfig) inFileChooserConfig;
			// A null content type is passed; only the file name from the config is given.
			Filedownload.save(inHandler.getFromServerInputStream(), null, fileChooserConfig.getSelectedFileName());
		} catch (IOException e) {
			throw BizFailure.wrap(e);
		}
	}

	public void storeFileToClientDir(IFileToClientHandler inHandler, String inFileName, String inTitle) {
		try {
			Filedownload.save(inHandler.getFromServerInputStream(), null, inFileName);
		} catch (IOException e) {
			throw BizFailure.wrap(e);
		}
	}

	private static int getMaxSizeInKiloBytes(long inMaximumFileSizeInBytes) {
		// Divides by 1000, not 1024, and truncates: 5,500,000 bytes gives 5500, and 999 bytes
		// gives 0.
		return (int)(inMaximumFileSizeInBytes / 1000);
	}

}
