package com.talbero.framework.ulc.server.application.util.filetransfer;

import com.valnevo.ulc.community.progresspane.application.AbstractSynchronousTask;
import com.valnevo.ulc.community.progresspane.application.ITask;
import com.valnevo.ulc.community.progresspane.application.ITaskList;
import com.valnevo.ulc.community.progresspane.application.TaskControllerAdapter;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.ulc.server.extension.filetransfer.ULCFileToServerDownloader;

/**
 * Task list to load a file to the server. Tasks will incrementally receive bytes from the client until that process
 * is complete or cancelled.
 *
 */
public class FileToServerTaskList extends TaskControllerAdapter implements ITaskList {

    /**
     * Upper bound on the bytes received by one task.
     */
    private final long _bytesPerTask;

    private final ULCFileToServerDownloader _fileDownloader;

    /**
     * Set only by the task that reports the final outcome. Once true, hasMore ends the task loop.
     */
    private boolean _downloadToServerComplete;
    private boolean _cancelled;

    /**
     * Constructor
     *
     * @param inHandler                 the ULC custom file download handler
     * @param inFromClientFilePath                 The local machine file name on the client machine
     * @param inBytesPerTask            maximum number of bytes to process per task
     * @param inMaximumFileSizeInBytes  max file size in bytes
     * @param inDeliveryMode            mode in which the files will be transferred
     */
    public FileToServerTaskList(final IFileToServerHandler inHandler,
                                final String inFromClientFilePath,
                                final long inBytesPerTask,
                                final long inMaximumFileSizeInBytes,
                                final int inDeliveryMode) {

        _bytesPerTask = inBytesPerTask;

        _fileDownloader = new ULCFileToServerDownloader(inHandler, inFromClientFilePath,
                inMaximumFileSizeInBytes, inDeliveryMode);

        _downloadToServerComplete = false;
        _cancelled = false;
    }

    /**
     * @see com.valnevo.ulc.community.progresspane.application.ITaskList#next()
     */
    public ITask next() {
        // Same ordering as the store side: cancel first, then failure, then completion. Bytes are
        // received only when none of these applies. Completion is reported by an extra task after
        // the last chunk.
        return new AbstractSynchronousTask() {
            protected void synchronousExecute() throws Exception {
                if (_cancelled) {
                    _downloadToServerComplete = true;
                    _fileDownloader.downloadToServerCancelledOnServer();
                } else if (_fileDownloader.isFailed()) {
                    _downloadToServerComplete = true;
                    _fileDownloader.downloadToServerFailedOnServer();
                } else if (_fileDownloader.isCompleted()) {
                    _downloadToServerComplete = true;
                    _fileDownloader.fireDownloadComplete();
                } else {
                    // Receives at most _bytesPerTask bytes.
                    _fileDownloader.downloadNextBytes(_bytesPerTask);
                }
            }

            @Override
            public String getStatus() {
                // The same text is shown throughout. The size is truncated to whole kB, so 2047
                // bytes show as 1kB.
                return "Loading to Server " + _fileDownloader.getClientFilePath() + " (" + _fileDownloader.getDownloadedByteCount()/1024 + "kB)";
            }
        };
    }

    /**
     * @see  com.valnevo.ulc.community.progresspane.application.ITaskList#hasMore()
     */
    public boolean hasMore() {
        return !_downloadToServerComplete;
    }

    /**
     * @see  com.valnevo.ulc.community.progresspane.application.ITaskList#getPercentCompleted()
     */
    public double getPercentCompleted() {
        long downloadSize = _fileDownloader.getDownloadSize();
        // A size of -1 means the total is unknown.
        if (downloadSize == -1) {
            // With an unknown size, a cancelled load reports 0. A completed or failed load reports
            // 1.
            return _downloadToServerComplete && !_cancelled ? 1 : 0;
        } else {
            // Fraction from 0 to 1. For example, 3072 of 12288 bytes gives 0.25.
            return (double) _fileDownloader.getDownloadedByteCount() / (double) downloadSize;
        }
    }

    public boolean isCancellable(){
        return true;
    }

    public void cancel() {
        // Only sets a flag. The next task reports the cancel to the downloader.
        _cancelled = true;
    }

    public void error(final Exception inReason) {
        _fileDownloader.downloadToServerFailedOnServer(inReason);
    }

    public void stopped(){
        // Treated the same as a user cancel.
        cancel();
    }
}
