package com.talbero.framework.ulc.server.extension.filetransfer;

import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.solvozo.base.application.ULCProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents a server-side proxy for uploading a file from the server to the client.
 *
 */
public class ULCFileToClientUploader extends ULCProxy {

    /**
     * A size limit of -1 disables the check. The proxy is uploaded and marked uncollectable at
     * once so ULC keeps it for the whole transfer.
     */
    public ULCFileToClientUploader(IFileToClientHandler inHandler, String inToClientFilePath, long inMaximumFileSizeInBytes, int inDeliveryMode) {
        _handler = inHandler; 
        _toClientFilePath = inToClientFilePath;
        _maximumFileSizeInBytes = inMaximumFileSizeInBytes;
        _deliveryMode = inDeliveryMode;
        
        // -1 until the size has been read from the handler.
        _fileSize = -1;
        _fileSizeRetrieved = false;
        _uploadedByteCount = 0;
        _completed = false;
        _failed = false; 
        _failedOnClient = false;
        _failedReason = null;
        _uploadedByteStream = null;
        _toClientAbsoluteFilePath = null;
        
        markUncollectable();
        upload();
    }

    /**
     * The client-side file path and delivery mode are sent along as initial state.
     */
    @Override
	protected void uploadStateUI() {
        super.uploadStateUI();
        // These state keys are what the client-side type named in typeString receives.
        setStateUI("clientFilePath", _toClientFilePath);
        setStateUI("deliveryMode", _deliveryMode);
    }
    
    public String getClientFilePath() {
        return _toClientFilePath;
    }

    /**
     * Called from the client; this is the only place _completed becomes true, and uploadNextBytes
     * throws after it.
     */
    public void uploadToClientCompletedOnClient(String inToClientAbsoluteFilePath) {
        _completed = true;
        _toClientAbsoluteFilePath = inToClientAbsoluteFilePath;
    }

    public void uploadToClientFailedOnClient(String inReason) {
        _failedOnClient = true;
        _failed = true;
        // Setting _failedOnClient keeps uploadToClientFailedOnServer from calling back to the
        // client.
        _failedReason = new Exception(inReason);
    }

    public void uploadToClientCompleteOnServer() {
        closeUploadedByteStream();
        // Reports the count of bytes sent by the server.
        _handler.onSuccess(_uploadedByteCount, _toClientAbsoluteFilePath);
    }

    public void uploadToClientCancelledOnServer() {
        closeUploadedByteStream();
        _handler.onCancel();
        invokeUI("uploadToClientCancelledOnServer");
    }

    public void uploadToClientFailedOnServer() {
        // Passes whatever reason was recorded by uploadNextBytes, checkUploadSize or the client.
        uploadToClientFailedOnServer(_failedReason);
	}

	public void uploadToClientFailedOnServer(Exception inReason) {
		closeUploadedByteStream();
		_handler.onFailure(inReason);
		if(!_failedOnClient) {
			invokeUI("uploadToClientFailedOnServer");
		}
	}
    
    public boolean isCompleted() {
        return _completed;
    }

    public boolean isFailed() {
        return _failed;
    }

    ///////////////////////////////////////////////////////////////////////
    // Upload handling on the server
    
    public long getFileSize() {
        // Cached after the first call, although uploadNextBytes asks the handler directly.
        if (!_fileSizeRetrieved) {
            _fileSize = _handler.getFileSize();
            _fileSizeRetrieved = true;
        }
        return _fileSize;
    }
    
    public int getUploadedByteCount() {
        return _uploadedByteCount;
    }

    /**
     * Reads in chunks of at most CHUNK_SIZE_IN_BYTES until inBytesPerTask is reached, then sends
     * everything in one UI call. The total can pass inBytesPerTask by up to one chunk: 1500 reads
     * 1024 and then 1024, sending 2048.
     */
    public void uploadNextBytes(long inBytesPerTask) {
        // The client proxy must exist before any invokeUI call.
        if (!isUploaded()) {
            markUncollectable();
            upload();
        }
        
        if (isCompleted()) {
            throw new IllegalStateException("Upload already completed");
        }
        
        if (isFailed()) {
            throw new IllegalStateException("Upload failed");
        }
        
        try {
            // The size check and stream opening happen lazily, on the first call only.
            if (_uploadedByteStream == null) {
                long uploadFileSize = _handler.getFileSize();
                checkUploadSize(uploadFileSize);
                if (isFailed()) {
                    return;
                }
                
                _uploadedByteStream = _handler.getFromServerInputStream();
            }
            
            // get the next chunk of bytes from the file on the server
            byte[] buffer = new byte[(int) Math.min(CHUNK_SIZE_IN_BYTES, inBytesPerTask)];
            int totalByteCountForCurrentTask = 0;
            int byteCountForCurrentRead = 0;
            // End of stream only tells the client that the server is done; _completed waits for
            // the client's confirmation.
            if ((byteCountForCurrentRead = _uploadedByteStream.read(buffer)) == -1) {
                closeUploadedByteStream();
                
                invokeUI("uploadToClientCompletedOnServer");
            }
            else {
                // send the bytes to the client
                ByteArrayOutputStream out = null;
                try {
                    out = new ByteArrayOutputStream();
                    
                    out.write(buffer, 0, byteCountForCurrentRead);
                    totalByteCountForCurrentTask += byteCountForCurrentRead;

                    while ( (totalByteCountForCurrentTask < inBytesPerTask) && ( (byteCountForCurrentRead = _uploadedByteStream.read(buffer)) != -1) ) {
                       
                        // keep reading until the bytes allowed for this task are reached
                        out.write(buffer, 0, byteCountForCurrentRead);                            
                        totalByteCountForCurrentTask += byteCountForCurrentRead;
                    }
                    
                    _uploadedByteCount += totalByteCountForCurrentTask;
                    invokeUI("uploadBytesToClient", new Object[]{out.toByteArray()});
                }
                finally {
                    if (out != null) {
                        try {
                            out.close();
                        }
                        catch (IOException e) {
                            // ignore
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Errors are recorded instead of thrown, so the next call throws
            // IllegalStateException.
            _failedReason = e;
            _failed = true;
        }
    }
        
    ///////////////////////////////////////////////////////////////////////
    // Internal utilities
    
    private void closeUploadedByteStream() {
        if (_uploadedByteStream != null) {
            try {
                _uploadedByteStream.close();
            }
            catch (IOException e) {
                // ignore
            }
        }
    }
    
    /**
     * -1 means no limit. The failure is recorded without throwing. The message rounds down to
     * whole MB: 5500000 bytes shows as 5MB.
     */
    public void checkUploadSize(long inUploadFileSize) {
        // checking for file size if needed
        if (_maximumFileSizeInBytes != -1 &&
            (inUploadFileSize > _maximumFileSizeInBytes )) {
            _failed = true;
            _failedReason = new Exception("Maximum file size for uploading to client reached.\nLimit is " + (_maximumFileSizeInBytes / (1024 * 1024)) + "MB.");
        }
    }

	@Override
	protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.filetransfer.UIFileToClientUploader";
    }

	/**
	 * Also capped by inBytesPerTask when that is smaller.
	 */
	private static final long CHUNK_SIZE_IN_BYTES = 1024;

    private final IFileToClientHandler _handler;
    private final String _toClientFilePath;
    private final long _maximumFileSizeInBytes;
    private final int _deliveryMode;


    // Will determine if the upload is complete. Only becomes true when the client notified
    // the server of its completion.
    private boolean _completed;

    // Will determine if the upload has failed. Becomes true when reading the file on the
    // server failed, the size limit was exceeded, or when the client notified
    // the server of a failure.
    private boolean _failed;

    // Is set to true only when the client side notified the server of a failure
    // of the upload.
    private boolean _failedOnClient;

    // Set to the exception that will be passed to an uploadToClientFailedOnServer call.
    private Exception _failedReason;

    // Stream for retrieving the bytes of the file stored on the server that was
    // uploaded on the client.
    private InputStream _uploadedByteStream;

    // Absolute path of the uploaded file on the client
    private String _toClientAbsoluteFilePath;
    
    // Size of the file that was uploaded on the client.
    private long _fileSize;

    // True if we retrieved the file size. We avoid calling server-side methods
    // more than once.
    private boolean _fileSizeRetrieved;

    // Number of bytes that were uploaded.
    private int _uploadedByteCount;

}
