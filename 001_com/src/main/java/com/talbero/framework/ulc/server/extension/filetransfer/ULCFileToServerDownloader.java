package com.talbero.framework.ulc.server.extension.filetransfer;

import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.solvozo.base.application.ULCProxy;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents a server-side proxy for a client upload of a file to the server.
 *
 */
public class ULCFileToServerDownloader extends ULCProxy {

	/**
	 * Transfers a file from the client to the server. If the handler gives no stream or throws,
	 * the proxy is never uploaded and _failedReason is set, so isFailed is true and
	 * downloadNextBytes throws.
	 */
	public ULCFileToServerDownloader(IFileToServerHandler inHandler, String inFromClientFilePath, long inMaximumFileSizeInBytes, int inDeliveryMode) {
        _handler = inHandler; 
        _fromClientFilePath = inFromClientFilePath;
        _maximumDownloadSize = inMaximumFileSizeInBytes;
        _deliveryMode = inDeliveryMode;
        
        _completed = false;
        _failedOnClient = false;
        _failedReason = null;
        
        try {
            _outputStream = _handler.getToServerOutputStream();
            if (_outputStream == null)
                throw new Exception();
            _downloadedByteCount = 0;
            _downloadSize = -1;
            
            markUncollectable();
            upload();
        }
        catch(Exception e) {
            _failedReason = new Exception("Unable to write to the server output stream");
        }
    }

    /**
     * The client-side file path and delivery mode are sent along as initial state.
     */
    @Override
	protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("clientFilePath", _fromClientFilePath);
        setStateUI("deliveryMode", _deliveryMode);
    }
    
    /**
     * Asks the client for the next inByteCount bytes; refused once completed or failed.
     */
    public void downloadNextBytes(long inByteCount) {
        if (_completed) {
            throw new IllegalStateException("Download already completed");
        }
        
        if (_failedReason != null) {
            throw new IllegalStateException("Download failed: " + _failedReason.getMessage());
        }
        
        invokeUI("downloadNextBytes", new Object[]{inByteCount});
    }

    public void fireDownloadComplete() {
        // The stream is closed before the handler's onSuccess runs.
        closeDownloadedByteStream();
        if (_outputStream != null) {
            downloadToServerFailedOnServer(_failedReason);
            return;
        }
        _handler.onSuccess(_downloadedByteCount, _fromClientFilePath);
    }
    
    public void downloadToServerCancelledOnServer() {
        // only cancellation possible is on server
        closeDownloadedByteStream();
        _handler.onCancel();
        invokeUI("downloadToServerCancelledOnServer");
    }

    public void downloadToServerFailedOnServer() {
        downloadToServerFailedOnServer(_failedReason);
	}

	public void downloadToServerFailedOnServer(Exception inReason) {
		closeDownloadedByteStream();
		_handler.onFailure(inReason);
		// A failure reported by the client is not echoed back to it.
		if (!_failedOnClient) {
			invokeUI("downloadToServerFailedOnServer");
		}
	}

    public String getClientFilePath() {
        return _fromClientFilePath;
    }

    public long getDownloadSize() {
        return _downloadSize;
    }
    
    public long getDownloadedByteCount() {
        return _downloadedByteCount;
    }

    public boolean isCompleted() {
        return _completed;
    }

    public boolean isFailed() {
        return _failedReason != null;
    }
    
    ///////////////////////////////////////////////////////////////////////
    // Download handling on the server
    
    public void downloadBytesToServer(byte[] inDownloadedBytes) {
        try {
            // Counted before the write, so bytes from a failed write are still included.
            _downloadedByteCount += inDownloadedBytes.length;
            _outputStream.write(inDownloadedBytes);
        } 
        catch (IOException e) {
            // Recorded rather than thrown, so the next downloadNextBytes throws.
            _failedReason = e;
        } 
    }
    
    public void downloadToServerCompletedOnClient() {
        _completed = true;
    }

    public void downloadToServerFailedOnClient(String inMessage) {
        _failedOnClient = true;
        _failedReason = new Exception(inMessage);
    }   
    
    /**
     * -1 disables the limit. The size is stored even when it is over the limit. 3 MB limit gives
     * "Limit is 3MB."
     */
    public void checkDownloadSize(long inDownloadSize) {
        _downloadSize = inDownloadSize;
        
        if (_maximumDownloadSize != -1 &&
            (_downloadSize > _maximumDownloadSize)) {
            _failedReason = new Exception("Maximum file size for downloading to server reached.\nLimit is " + (_maximumDownloadSize / (1024 * 1024)) + "MB.");            
        }        
    }
    
    ///////////////////////////////////////////////////////////////////////
    // Internal utilities
        
    private void closeDownloadedByteStream() {
        // A close error replaces any earlier failure reason.
        try {
            if (_outputStream != null) {
                 _outputStream.close();
            }
            // Cleared after a successful close so a second call does nothing.
            _outputStream = null;
        }
        catch (IOException e) {
            _failedReason = e;
        }
    }

	@Override
	protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.filetransfer.UIFileToServerDownloader";
    }

	private final IFileToServerHandler _handler;
	private final String _fromClientFilePath;
	private final long _maximumDownloadSize;
	private final int _deliveryMode;

    // Will determine if the download is complete. Only becomes true when the client notified
    // the server of its completion.
    private boolean _completed;

    // Is set to true only when the client side notified the server of a failure
    // of the download.
    private boolean _failedOnClient;

    // Set to the exception that will be passed to a downloadToServerFailedOnServer call.
    private Exception _failedReason;

    // Destination to which the list of downloaded bytes will be written.
    private OutputStream _outputStream;

    // Number of bytes downloaded from the remote client.
    private long _downloadedByteCount;

    // Download size. -1 until we obtain it from the client. 
    private long _downloadSize;
}
