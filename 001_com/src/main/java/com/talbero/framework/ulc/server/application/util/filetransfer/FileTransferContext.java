package com.talbero.framework.ulc.server.application.util.filetransfer;

import com.valnevo.ulc.community.progresspane.application.ITaskList;
import com.valnevo.ulc.community.progresspane.application.TaskControllerAdapter;
import com.valnevo.ulc.community.progresspane.application.ULCProgressPane;
import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileChooseHandler;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCAlert;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.shared.FileChooserConfig;

/**
 * Context class for getting files from and storing files to the client, offered as public, static methods.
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
public class FileTransferContext {

    /**
     * The mode is stored as an ApplicationContext attribute, so each ULC session has its own
     * value.
     */
    private static final String FILE_TRANSFER_MODE_KEY = "fileTransferModeKey";

    /**
     * This is a private constructor. Do not call it. Call the static methods of this class instead.
     */
    private FileTransferContext() {
    }

    /**
     * Display a dialog to the user showing a message string and an Ok button.
     *
     * @param inTitle   - Title of the dialog.
     * @param inMessage - Message to display to user in dialog.
     * @param inType    - Type of message (ULCAlert.INFORMATION_MESSAGE, WARNING_MESSAGE...)
     */
    public static void showMessageDialog(final String inTitle, final String inMessage, final int inType) {
        // The button label is a fixed "OK", not a translated string.
        final ULCAlert alert = new ULCAlert(inTitle, inMessage, "OK");
        alert.setMessageType(inType);
        alert.show();
    }

    /**
     * Displays a file save dialog on the client's local file system. If the user selects a file, the file is
     * stored to the chosen location on the client.
     *
     * @param inFileToClientHandler         The handler to store the file to the client
     * @param inConfig  The configuration object for the client-side file selection dialog
     * @param inParent  The client-side component whose container will own the selection dialog
     * @param inModal   true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask  The number of bytes the progress bar should read each time a chunk of the file is sent
     *                        to the client.
     * @param inTitle   A user-friendly string description of the operation
     */
    public static void storeFileToClient(final IFileToClientHandler inFileToClientHandler,
                                         final FileChooserConfig inConfig,
                                         final ULCComponent inParent,
                                         final boolean inModal,
                                         final int inBytesPerTask,
                                         final String inTitle) {
        // Passes -1 as the maximum size, meaning no limit.
        storeFileToClient(inFileToClientHandler, inConfig, inParent, inModal, inBytesPerTask, -1L, inTitle);
    }

    /**
     * Displays a file save dialog on the client's local file system. If the user selects a file, the file is
     * stored to the chosen location on the client.
     *
     * @param inFileToClientHandler         The handler to store the file to the client
     * @param inConfig  The configuration object for the client-side file selection dialog
     * @param inParent  The client-side component whose container will own the selection dialog
     * @param inModal   true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask  The number of bytes the progress bar should read each time a chunk of the file is sent
     *                        to the client.
     * @param inMaximumFileSizeInBytes  The maximum file size that should be allowed.  -1 for no max size.
     * @param inTitle   A user-friendly string description of the operation
     */
    public static void storeFileToClient(final IFileToClientHandler inFileToClientHandler,
                                         final FileChooserConfig inConfig,
                                         final ULCComponent inParent,
                                         final boolean inModal,
                                         final int inBytesPerTask,
                                         final long inMaximumFileSizeInBytes,
                                         final String inTitle) {
        // save dialog
        inConfig.setDialogType(1);

        // The caller's config is changed in place: its dialog type is forced to the save type set
        // just above, and it keeps that value after this call. The method returns right after
        // asking the client to pick a file. The transfer starts only in the success callback. If
        // the user cancels the chooser or it fails, nothing further happens.
        ClientContext.chooseFile(new AbstractCarinaFileChooseHandler() {
            @Override
            public void safeOnSucess(final String inToClientFilePath, final String inFileName) {
                // Calls the overload that takes a client path String. The selected path becomes
                // the target, and the same size limit, modality and chunk size are passed through.
                storeFileToClient(inFileToClientHandler, inToClientFilePath, inParent, inModal, inBytesPerTask, inMaximumFileSizeInBytes, inTitle);
            }

            @Override
            public void safeOnFailure(final int inReason, final String inDescription) {
                // do nothing
            }
        }, inConfig, inParent);
    }

    /**
     * Sends the specified server file to the client dir.  Does not prompt the user with a file chooser
     * @param inFileToClientHandler         the handler to store the file to the client
     * @param inFilePath                 The file path on the client machine
     * @param inParent  The client-side component whose container will own the transfer status dialog
     * @param inModal   true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask  The number of bytes the progress bar should read each time a chunk of the file is sent
     *                        to the client.
     * @param inMaximumFileSizeInBytes  The maximum file size that should be allowed.  -1 for no max size.
     * @param inTitle   A user-friendly string description of the operation
     */
    public static void storeFileToClientDir(final IFileToClientHandler inFileToClientHandler,
                                            final String inFilePath,
                                            final ULCComponent inParent,
                                            final boolean inModal,
                                            final int inBytesPerTask,
                                            final long inMaximumFileSizeInBytes,
                                            final String inTitle) {
        // Forwards every argument unchanged to the path-based storeFileToClient. The two calls
        // behave the same.
        storeFileToClient(inFileToClientHandler,inFilePath,
                inParent, inModal, inBytesPerTask, inMaximumFileSizeInBytes, inTitle);
    }

    /**
     * Sends the specified server file to the client's filesystem in a specific directory. Does not prompt the user with a file chooser dialog.
     * No file size limit is imposed.
     *
     * @param inFileToClientHandler                 The handler to store the file to the client
     * @param inToClientFilePath                 The limited scope fully-qualified file name on the client machine
     * @param inParent   The client-side component whose container will own the transfer status dialog
     * @param inModal    true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask   The number of bytes the progress bar should read each time a chunk of the file is sent to the client
     * @param inTitle    A user-friendly string description of the operation
     */
    public static void storeFileToClient(final IFileToClientHandler inFileToClientHandler,
                                         final String inToClientFilePath,
                                         final ULCComponent inParent,
                                         final boolean inModal,
                                         final int inBytesPerTask,
                                         final String inTitle) {
        // The int literal -1 widens to long. This selects the overload with a size limit and means
        // no limit.
        storeFileToClient(inFileToClientHandler, inToClientFilePath, inParent, inModal, inBytesPerTask, -1, inTitle);
    }

    /**
     * Sends the specified server file to the client's filesystem in a specific directory. Does not prompt the user with a file chooser dialog.
     *
     * @param inFileToClientHandler                 The handler to store the file to the client
     * @param inToClientFilePath                 The limited scope fully-qualified file name on the client machine
     * @param inParent   The client-side component whose container will own the transfer status dialog
     * @param inModal    true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask   The number of bytes the progress bar should read each time a chunk of the file is sent to the client
     * @param inMaximumFileSizeInBytes  The maximum file size that should be allowed.  -1 for no max size.
     * @param inTitle    A user-friendly string description of the operation
     */
    public static void storeFileToClient(final IFileToClientHandler inFileToClientHandler,
                                         final String inToClientFilePath,
                                         final ULCComponent inParent,
                                         final boolean inModal,
                                         final int inBytesPerTask,
                                         final long inMaximumFileSizeInBytes,
                                         final String inTitle) {
        // The transfer mode is read once, here. Changing the session mode later does not affect
        // this transfer.
        final FileToClientTaskList fileToClientTaskList = new FileToClientTaskList(inFileToClientHandler,
                inToClientFilePath, inBytesPerTask, inMaximumFileSizeInBytes, getFileTransferMode());
        transferFileWithProgressDialog(fileToClientTaskList, inTitle, inParent, inModal);
    }

    /**
     * Displays a file open dialog on the client's local file system. If the user selects a file, its bytes
     * are transmitted to the server.
     *
     * @param inFileToServerHandler             The handler to load the file to the server
     * @param inConfig      The file browser configuration you would like to use
     * @param inParent      The client-side component whose container will own the selection dialog
     * @param inModal       true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask       The number of bytes the progress bar should read each time a chunk of the file is
     *                             received.
     * @param inTitle       A user-friendly string description of the operation
     */
    public static void loadFileToServer(final IFileToServerHandler inFileToServerHandler,
                                        final FileChooserConfig inConfig,
                                        final ULCComponent inParent,
                                        final boolean inModal,
                                        final int inBytesPerTask,
                                        final String inTitle)
    {
        // Passes -1 as the maximum size, meaning no limit.
        loadFileToServer(inFileToServerHandler, inConfig, inParent, inModal, inBytesPerTask, -1, inTitle);
    }

    /**
     * Displays a file open dialog on the client's local file system. If the user selects a file, its bytes
     * are transmitted to the server.
     *
     * @param inFileToServerHandler             The handler to load the file to the server
     * @param inConfig      The file browser configuration you would like to use
     * @param inParent      The client-side component whose container will own the selection dialog
     * @param inModal       true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask       The number of bytes the progress bar should read each time a chunk of the file is
     *                             received.
     * @param inMaximumFileSizeInBytes        The maximum file size that should be allowed.  -1 for no max size.
     * @param inTitle       A user-friendly string description of the operation
     */
    public static void loadFileToServer(final IFileToServerHandler inFileToServerHandler,
                                        final FileChooserConfig inConfig,
                                        final ULCComponent inParent,
                                        final boolean inModal,
                                        final int inBytesPerTask,
                                        final long inMaximumFileSizeInBytes,
                                        final String inTitle) {
        // open dialog
        inConfig.setDialogType(0);

        // As with storing, the caller's config is changed in place, here to the open type. The
        // load starts only after the user selects a file. A cancelled or failed chooser ends the
        // call silently.
        ClientContext.chooseFile(new AbstractCarinaFileChooseHandler() {
            @Override
            public void safeOnSucess(final String inFromClientFilePath, final String inFileName) {
                // Calls the overload that takes a client path String, using the file the user
                // selected.
                loadFileToServer(inFileToServerHandler, inFromClientFilePath, inParent, inModal, inBytesPerTask, inMaximumFileSizeInBytes, inTitle);
            }

            @Override
            public void safeOnFailure(final int inReason, final String inDescription) {
                // do nothing
            }
        }, inConfig, inParent);
    }

    /**
     * Receives the specified client-side file and transmits its bytes to the server for future loading by the
     * specified handler. Does not prompt the user with a file chooser dialog.
     * No file size limit is imposed.
     *
     * @param inFileToServerHandler                     The handler to load the file to the server
     * @param inFromClientFilePath              The limited scope fully-qualified file name on the client machine
     * @param inParent           The client-side component whose container will own the transfer status dialog
     * @param inModal            true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask            The number of bytes the progress bar should read each time a chunk of the file
     *                                  is received.
     * @param inTitle            A user-friendly string description of the operation
     */
    public static void loadFileToServer(final IFileToServerHandler inFileToServerHandler,
                                        final String inFromClientFilePath,
                                        final ULCComponent inParent, final boolean inModal,
                                        final int inBytesPerTask,
                                        final String inTitle)
    {
        // -1 widens to long and means no size limit.
        loadFileToServer(inFileToServerHandler, inFromClientFilePath, inParent, inModal, inBytesPerTask, -1, inTitle);
    }

    /**
     * Receives the specified client-side file and transmits its bytes to the server for future loading by the
     * specified handler. Does not prompt the user with a file chooser dialog.
     *
     * @param inFileToServerHandler                     The handler to load the file to the server
     * @param inFromClientFilePath              The limited scope fully-qualified file name on the client machine
     * @param inParent           The client-side component whose container will own the transfer status dialog
     * @param inModal            true or false to create a modal or non-modal transfer progress dialog
     * @param inBytesPerTask     The number of bytes the progress bar should be updated with each receipt of a chunk
     * @param inMaximumFileSizeInBytes       The maximum file size that should be allowed.  -1 for no max size.
     * @param inTitle            A user-friendly string description of the operation
     */
    public static void loadFileToServer(final IFileToServerHandler inFileToServerHandler,
                                        final String inFromClientFilePath,
                                        final ULCComponent inParent,
                                        final boolean inModal,
                                        final int inBytesPerTask,
                                        final long inMaximumFileSizeInBytes,
                                        final String inTitle)
    {
        // The transfer mode is read once, here. Changing the session mode later does not affect
        // this transfer.
        final FileToServerTaskList fileToServerTaskList = new FileToServerTaskList(inFileToServerHandler,
                inFromClientFilePath, inBytesPerTask, inMaximumFileSizeInBytes, getFileTransferMode());
        transferFileWithProgressDialog(fileToServerTaskList, inTitle, inParent, inModal);
    }

    /**
     * Convenience method which sets the current file transfer mode for this user's ULC session
     * @param inFileTransferMode  the file transfer mode
     */
    public static void setFileTransferMode(final int inFileTransferMode) {
        // Applies to transfers started after this call in the same session. It also decides
        // whether later progress dialogs show a cancel button.
        ApplicationContext.setAttribute(FILE_TRANSFER_MODE_KEY, Integer.valueOf(inFileTransferMode));
    }

    /**
     * Convenience method which returns the current file transfer mode for this user's ULC session.
     * Defaults to mode 1 if none has been set.
     * @return  the file transfer mode
     */
    public static int getFileTransferMode() {
        // On the first read, the default mode 1 is stored. Every later read, and every transfer in
        // this session, then sees the same value until setFileTransferMode changes it.
        if (ApplicationContext.getAttribute(FILE_TRANSFER_MODE_KEY) == null) {
            ApplicationContext.setAttribute(FILE_TRANSFER_MODE_KEY, Integer.valueOf(1));
        }

        // The cast assumes the attribute holds an Integer. The only writes in this class store an
        // Integer.
        final Integer fileTransferMode = (Integer) ApplicationContext.getAttribute(FILE_TRANSFER_MODE_KEY);
        // Auto-unboxed to int.
        return fileTransferMode;
    }

    /**
     * Processes the given task list and shows a progress dialog.
     *
     * @param inTaskList    A list of tasks to complete.
     * @param inTitle       A user-friendly string description of the operation.
     * @param inParent      The client-side component whose container will own the progress dialog.
     * @param inModal       true or false to create a modal or non-modal progress dialog.
     */
    private static void transferFileWithProgressDialog(final ITaskList inTaskList, final String inTitle,
                                                       final ULCComponent inParent, final boolean inModal) {
        // The progress pane runs the given task list.
        final ULCProgressPane progressPane = new ULCProgressPane(inTaskList);
        // no cancel button in transfer mode 0
        progressPane.setShowCancelButton(getFileTransferMode() != 0);
        final ULCDialog dialog = ViewHelper.createDialog(progressPane, inTitle, inModal);
        // Fixed size of 500 by 100, whatever the title length.
        dialog.setSize(new Dimension(500, 100));
        dialog.setLocationRelativeTo(inParent);
        // Shown before the transfer starts, so the dialog is already on screen when the first task
        // runs.
        dialog.setVisible(true);
        // The listener is registered before start, so a transfer that finishes at once still hides
        // the dialog. All three outcomes hide the dialog; none of them disposes it.
        progressPane.addTaskControllerListener(new TaskControllerAdapter() {
            public void completed() {
                dialog.setVisible(false);
            }

            public void cancelled() {
                dialog.setVisible(false);
            }

            public void error(final Exception inException) {
                dialog.setVisible(false);
            }
        });
        // Must stay last: moving it above the listener registration could let an outcome go
        // unnoticed, leaving the dialog visible.
        progressPane.start();
    }
}
