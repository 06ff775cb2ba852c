package com.talbero.framework.ulc.server.application.util.filetransfer;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.filetransfer.IFileToClientHandler;
import com.talbero.framework.ulc.server.extension.filetransfer.IFileToServerHandler;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.shared.FileChooserConfig;

/**
 * Superseded by FileTransferContext class.
 *
 * Utility class for getting files from and storing files to the client.
 *
 * Usages includes:
 *
 * "Storing" a file to the client. This is considering a file on the server that will now be sent back to the
 * client. In other words, the action would be a "Save As" or "Save To..." of a PDF from a server-created PDF.
 *
 * "Loading" a file from the client to the server. You are getting data located on the client's local file system and
 * bringing it to server. Some examples include uploading a database, a PDF file to print or a CSV file, for example.
 *
 * In each method, you typically specify a parent component used in the file dialog for the user to search for
 * a file location.
 */
@Deprecated
public class FileTransferUtil {

    /**
     * 10*1024 = 10240 bytes per task when storing to the client.
     */
    public static final int SERVER_TO_CLIENT_CHUNK_SIZE = 10*1024;
    /**
     * 10*1024 = 10240 bytes per task when loading to the server.
     */
    public static final int CLIENT_TO_SERVER_CHUNK_SIZE = 10*1024;

    /**
     * 1000*1024 = 1,024,000 bytes, just under 1 MiB (1,048,576 bytes).
     */
    public static final int DEFAULT_MAX_FILE_SIZE = 1000*1024;

    /**
     * This is a private constructor. Do not call it. You can simply call the static methods of this class.
     */
    private FileTransferUtil() {
    }

    /**
     * Prompts the user for a client-side file and transmits its bytes to the server for future loading by the
     * specified handler.
     *
     * @param inHandler                 the ULC custom file download handler
     * @param inConfig                  The file browser configuration you would like to use
     * @param inParent                  The client-side component whose container will own the transfer status dialog
     * @param inMaximumFileSizeInBytes        The maximum file size that should be allowed.  -1 for no max size.
     */
    public static void loadFileToServer(final IFileToServerHandler inHandler,
                                        final FileChooserConfig inConfig,
                                        final ULCComponent inParent,
                                        final long inMaximumFileSizeInBytes)
    {
        // The dialog title is a translated label, looked up on each call.
        final String title = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_UPLOADING_FILE_TITLE);
        // Always uses a modal progress dialog and 10240-byte chunks. The size limit is passed
        // through unchanged, and -1 means none.
        FileTransferContext.loadFileToServer(inHandler, inConfig, inParent, true, CLIENT_TO_SERVER_CHUNK_SIZE, inMaximumFileSizeInBytes, title);
    }

    /**
     * Sends the specified server file to the client's filesystem.
     *
     * @param inHandler                  the ULC custom file download handler
     * @param inConfig                   the file browser configuration you would like to use.
     * @param inParent                   The client-side component whose container will own the transfer status dialog
     */
    public static void storeFileToClient(final IFileToClientHandler inHandler,
                                         final FileChooserConfig inConfig,
                                         final ULCComponent inParent) {
        // The dialog title is a translated label, looked up on each call.
        final String title = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_DOWNLOADING_FILE_TITLE);
        storeFileToClient(inHandler, inConfig, inParent, title);
    }

    /**
     * Sends the specified server file to the client's filesystem, prompting the user for the location.
     *
     * @param inHandler                 the ULC custom file download handler
     * @param inConfig                  the file browser configuration you would like to use.
     * @param inParent                  The client-side component whose container will own the transfer status dialog
     * @param inTitle                   A user-friendly string description of the operation
     */
    public static void storeFileToClient(final IFileToClientHandler inHandler, final FileChooserConfig inConfig,
                                         final ULCComponent inParent, final String inTitle) {

        // No size limit applies here. The delegate passes -1 to the overload with a limit. Chunks
        // are 10240 bytes and the dialog is modal.
        FileTransferContext.storeFileToClient(inHandler, inConfig, inParent, true, SERVER_TO_CLIENT_CHUNK_SIZE, inTitle);
    }

    /**
     * Sends the specified server file to the client's filesystem
     *
     * @param inHandler                  the ULC custom file download handler
     * @param inFileName                 A fully-qualified file name on the client machine
     * @param inParent                   The client-side component whose container will own the transfer status dialog
     * @param inTitle                    A user-friendly string description of the operation
     */
    public static void storeFileToClientDir(final IFileToClientHandler inHandler,
                                            final String inFileName,
                                            final ULCComponent inParent,
                                            final String inTitle) {

        // The file name is used as the client target without a chooser. The dialog is modal,
        // chunks are 10240 bytes, and -1 means no size limit.
        FileTransferContext.storeFileToClientDir(inHandler, inFileName, inParent, true,
                SERVER_TO_CLIENT_CHUNK_SIZE, -1, inTitle);
    }
}
