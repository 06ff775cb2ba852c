/*
 * Client-side proxy that sends a local file to the server in chunks, each one requested by the
 * server. The first downloadNextBytes call opens the file through the client file service and
 * reports its size. Each later call reads about the requested number of bytes on the calling
 * thread and sends them. At end of file it reports completion and marks the proxy collectable. A
 * failure on either side sets _failed, after which further requests do nothing.
 */
package com.talbero.framework.ulc.client.extension.filetransfer;

import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.client.FileContents;
import com.solvozo.base.client.IFileService;
import com.solvozo.base.client.UIProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The UIFileToServerDownloader performs downloading of files to the server.
 */
@SuppressWarnings( {"SuppressionAnnotation", "ClassWithoutNoArgConstructor", "ClassWithoutConstructor", "UnqualifiedInnerClassAccess", "FieldCanBeLocal"} )
public class UIFileToServerDownloader extends UIProxy
{
    @SuppressWarnings( {"UnusedDeclaration"} )  // Property
    public void setClientFilePath( String inClientFilePath )
    {
        _clientFilePath = inClientFilePath;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setDeliveryMode( int inDeliveryMode )
    {
        _deliveryMode = inDeliveryMode;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void downloadToServerFailedOnServer()
    {
        // The flag is set before closing, so any later request from the server is ignored.
        _failed = true;
        closeFileContentStream();
    }

    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void downloadToServerCancelledOnServer()
    {
        // Cancel closes the stream but leaves _failed false.
        closeFileContentStream();
    }

    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void downloadNextBytes(long inBytesToDownload)
    {
        if( !_failed) {
            try {
                if( _fileContentStream == null ) {
                    FileContents fileContents = _fileService.openFile( _clientFilePath );
                    _fileContentStream = fileContents.getInputStream();
                    
                    long downloadToServerFileSize = new File( fileContents.getFilePath() ).length();
                    
                    // A length of 0 or less is sent as -1. For example, File.length returns 0 for
                    // an empty or missing path, so the server receives -1.
                    invokeULC( _deliveryMode, "checkDownloadSize", new Object[]{Long.valueOf( downloadToServerFileSize <= 0l ? -1l : downloadToServerFileSize)} );
                } else {
                    // Runs synchronously on the current thread, so the results can be read as soon
                    // as run returns.
                    final ByteReadingRunnable byteReadingRunnable = this.new ByteReadingRunnable(inBytesToDownload);
                    byteReadingRunnable.run();
                    // At end of file, run has already sent the completion message, and no bytes
                    // are sent after it.
                    if (byteReadingRunnable.getFailedReason() != null) {
                        downloadToServerFailedOnClient(byteReadingRunnable.getFailedReason().getMessage());
                    } else if (byteReadingRunnable.getDownloadedBytes() != null) {
                        invokeULC(_deliveryMode, "downloadBytesToServer", new Object[]{byteReadingRunnable.getDownloadedBytes()});
                    }
                }
            } catch( Exception e ) {
                downloadToServerFailedOnClient( e.getMessage());
            }
        }
    }

    protected void preInitializeState()
    {
        super.preInitializeState();

        _fileService = ClientEnvironmentAdapter.getFileService();
        if( _fileService == null )
        {
            // The failure report also sets _failed, so downloadNextBytes does nothing from then
            // on.
            downloadToServerFailedOnClient( "File service not available" );
        }
    }


    private void downloadToServerCompletedOnClient()
    {
        closeFileContentStream();
        invokeULC(_deliveryMode, "downloadToServerCompletedOnClient", new Object[] {} );
        sendMarkCollectableULC();
    }

    private void downloadToServerFailedOnClient(String inReason)
    {
        closeFileContentStream();
        invokeULC(_deliveryMode, "downloadToServerFailedOnClient", new Object[]{ inReason } );
        sendMarkCollectableULC();
        // Set after the failure has been sent, so every later request from the server is skipped.
        _failed = true;
    }

    private void closeFileContentStream()
    {
        if( _fileContentStream != null) {
            try {
                _fileContentStream.close();
            } catch( IOException e ) {
                // No op
            }
        }
    }

    private String _clientFilePath;
    private IFileService _fileService;
    private InputStream _fileContentStream = null;
    private boolean _failed = false;
    private int _deliveryMode = 1;

    // Carries the result of one read back to downloadNextBytes. A null byte array means end of
    // file, which has already been reported. A non-null reason means the read threw. Otherwise the
    // array holds the chunk.
    private class ByteReadingRunnable implements  Runnable
    {
        private final long _bytesToDownload;
        private byte[] _downloadedBytes;
        private Exception _failedReason;

        private ByteReadingRunnable (final long inBytesToDownload)
        {
            _bytesToDownload = inBytesToDownload;
            _downloadedBytes = new byte[0];
            _failedReason = null;
        }

        @Override
        public void run() {
            ByteArrayOutputStream out = null;

            try
            {
                // The buffer is the smaller of 1024 and the request; a request of 300 gets a
                // 300-byte buffer. A negative request throws when the array is created, and that
                // exception is kept as the failure reason.
                final byte[] buffer = new byte[(int) Math.min(1024, _bytesToDownload)];
                int byteCountForCurrentRead;
                // Only a -1 on the first read of this call counts as end of file. A chunk that
                // ends early is still sent, and the next call then finds end of file.
                if( (byteCountForCurrentRead = _fileContentStream.read(buffer)) == -1 ) {
                    _downloadedBytes = null;
                    downloadToServerCompletedOnClient();
                } else {
                    // collect the bytes read until the requested count is reached
                    out = new ByteArrayOutputStream();
                    int bytesRead = 0;
                    out.write(buffer, 0, byteCountForCurrentRead);
                    bytesRead += byteCountForCurrentRead;

                    // Reading stops once at least the requested count has been collected, or at
                    // end of file. With full reads, a request of 3000 takes three 1024-byte reads
                    // and yields 3072 bytes.
                    while (bytesRead < _bytesToDownload && (byteCountForCurrentRead = _fileContentStream.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, byteCountForCurrentRead);
                        bytesRead += byteCountForCurrentRead;
                    }
                    _downloadedBytes = out.toByteArray();
                }
            } catch( Exception e ) {
                // Kept rather than rethrown; downloadNextBytes turns it into a failure report
                // using the exception's message.
                _failedReason = e;
            } finally {
                // Cleanup
                if (out != null)
                {
                    try {
                        out.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        }

        public byte[] getDownloadedBytes()
        {
            return _downloadedBytes;
        }

        public Exception getFailedReason()
        {
            return _failedReason;
        }
    }
}
