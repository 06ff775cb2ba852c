package com.talbero.framework.ulc.server.application.util.filetransfer;

import com.valnevo.ulc.community.progresspane.application.AbstractSynchronousTask;
import com.valnevo.ulc.community.progresspane.application.ITask;
import com.valnevo.ulc.community.progresspane.application.ITaskList;
import com.valnevo.ulc.community.progresspane.application.TaskControllerAdapter;
import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.ulc.server.extension.filetransfer.ULCFileToClientUploader;

/**
 * Task list to store a file to the client. Tasks will incrementally send file bytes to the client until that process is
 * complete or cancelled.
 *
 */
public class FileToClientTaskList extends TaskControllerAdapter implements ITaskList {

    /**
     * Upper bound on the bytes sent by one task. At 10240 bytes per task, a 102400-byte file needs
     * 10 sending tasks.
     */
    private final long _bytesPerTask;

    private final ULCFileToClientUploader _fileToClientUploader;

    /**
     * Set only by the task that reports the final outcome. Once true, hasMore ends the task loop.
     */
    private boolean _uploadToClientComplete;
    private boolean _cancelled;

    /**
     * Constructor
     *
     * @param inHandler                 the handler to store the file to the client
     * @param inToClientFilePath                 The limited scope fully-qualified file name on the client machine
     * @param inBytesPerTask            maximum number of bytes to process per task.
     * @param inMaximumFileSizeInBytes  maximum file size in bytes
     * @param inDeliveryMode            mode in which the files will be sent to the client
     */
    public FileToClientTaskList(final IFileToClientHandler inHandler,
                                final String inToClientFilePath,
                                final long inBytesPerTask,
                                final long inMaximumFileSizeInBytes,
                                final int inDeliveryMode) {

        _bytesPerTask = inBytesPerTask;

        _fileToClientUploader = new ULCFileToClientUploader(inHandler, inToClientFilePath, inMaximumFileSizeInBytes,
                inDeliveryMode);

        _uploadToClientComplete = false;
        _cancelled = false;
    }

    /**
     * @see com.valnevo.ulc.community.progresspane.application.ITaskList#next()
     */
    public ITask next() {
        // Each task does one step. A cancel is checked before a failure, and a failure before
        // completion. Only when none of these applies are bytes sent. After the last chunk goes
        // out, one more task is needed to report completion and stop the loop.
        return new AbstractSynchronousTask() {
            protected void synchronousExecute() throws Exception {
                if (_cancelled) {
                    _uploadToClientComplete = true;
                    _fileToClientUploader.uploadToClientCancelledOnServer();
                } else if (_fileToClientUploader.isFailed()) {
                    _uploadToClientComplete = true;
                    _fileToClientUploader.uploadToClientFailedOnServer();
                } else if (_fileToClientUploader.isCompleted()) {
                    _uploadToClientComplete = true;
                    _fileToClientUploader.uploadToClientCompleteOnServer();
                } else {
                    // Sends at most _bytesPerTask bytes.
                    _fileToClientUploader.uploadNextBytes(_bytesPerTask);
                }
            }

            @Override
            public String getStatus() {
                if (!_fileToClientUploader.isCompleted()) {
                    // Integer division truncates the figure shown: 1500 bytes are shown as 1kB.
                    return "Storing to Client " + _fileToClientUploader.getClientFilePath() + " (" + _fileToClientUploader.getUploadedByteCount()/1024 + "kB) ...";
                } else {
                    return "Saving "+_fileToClientUploader.getClientFilePath() + " ...";
                }
            }
        };
    }

    /**
     * @see  com.valnevo.ulc.community.progresspane.application.ITaskList#hasMore()
     */
    public boolean hasMore() {
        return !_uploadToClientComplete;
    }

    /**
     * @see  com.valnevo.ulc.community.progresspane.application.ITaskList#getPercentCompleted()
     */
    public double getPercentCompleted() {
        // A size of -1 means the total is unknown. Progress then stays at 0 and jumps to 1 once
        // the loop ends, whether by completion, failure or cancel.
        if (_fileToClientUploader.getFileSize() == -1) {
            return _uploadToClientComplete ? 1 : 0;
        } else {
            // Returns a fraction from 0 to 1, not a percentage. For example, 5120 of 20480 bytes
            // gives 0.25.
            return (double) _fileToClientUploader.getUploadedByteCount() / (double) _fileToClientUploader.getFileSize();
        }
    }

    public boolean isCancellable(){
        return true;
    }

    public void cancel() {
        // Only sets a flag. The next task reports the cancel to the uploader and ends the loop.
        _cancelled = true;
    }

    public void error(final Exception inReason) {
        _fileToClientUploader.uploadToClientFailedOnServer(inReason);
    }

    /**
     * Treated the same as a user cancel.
     */
    public void stopped() {
        cancel();
    }
}
