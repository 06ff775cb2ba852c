package com.talbero.framework.presentation.util.filetransfer;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.filetransfer.IFileToClientHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileToServerHandler;
import com.talbero.framework.presentation.ui.filetransfer.IFileTransferHandler;

/**
 * This class contains the UI file transfer related helper methods.
 */
public class FileTransferUtil {

    /**
     * Static helpers only. Each method hands the work to the "fileTransferHandler" bean of the
     * current request context.
     */
    private FileTransferUtil() {
    }


    /**
     * Callback method that allows specifying a file in the client side filesystem and prompts uploading
     * it to the server side. After upload, the given handler will be notified.
     *
     * @param inHandler                 - file uploading handler
     * @param inFileChooserConfig       - file chooser configuration to be used
     * @param inMaximumFileSizeInBytes  - maximum file size allowed
     */
    public static void loadFileToServer(IFileToServerHandler inHandler,
                                        Object inFileChooserConfig,
                                        long inMaximumFileSizeInBytes) {
        // The handler is looked up per call, so an active request context defining this bean is
        // required.
        IFileTransferHandler fileTransferHandler = (IFileTransferHandler) PresentationContextUtils.getRequestContext().getBean("fileTransferHandler");
        // The upload dialog title is always the translated default; callers cannot supply their
        // own.
        String title = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_UPLOADING_FILE_TITLE);
        fileTransferHandler.loadFileToServer(inHandler, inFileChooserConfig, inMaximumFileSizeInBytes, title);
    }


    /**
     * Callback method that prompts the user for selecting a destination file in the client side filesystem and saving
     * the previously store file-object in the session. After download finished, the given handler will be notified. A
     * default title will be used.
     *
     * @param inHandler           - file downloading handler
     * @param inFileChooserConfig - file chooser configuration to be used
     */
    public static void storeFileToClient(IFileToClientHandler inHandler, Object inFileChooserConfig) {

        IFileTransferHandler fileTransferHandler = (IFileTransferHandler) PresentationContextUtils.getRequestContext().getBean("fileTransferHandler");
        // This overload uses the translated default download title; the next overload takes a
        // caller-supplied title.
        String title = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_DOWNLOADING_FILE_TITLE);
        fileTransferHandler.storeFileToClient(inHandler, inFileChooserConfig, title);

    }


    /**
     * Callback method that prompts the user for selecting a destination file in the client side filesystem and saving
     * the previously store file-object in the session. After download finished, the given handler will be notified.
     *
     * @param inHandler           - file downloading handler
     * @param inFileChooserConfig - file chooser configuration to be used
     * @param inTitle             - dialog title
     */
    public static void storeFileToClient(IFileToClientHandler inHandler, Object inFileChooserConfig, String inTitle) {

        IFileTransferHandler fileTransferHandler = (IFileTransferHandler) PresentationContextUtils.getRequestContext().getBean("fileTransferHandler");
        fileTransferHandler.storeFileToClient(inHandler, inFileChooserConfig, inTitle);

    }


    /**
     * Takes a file name rather than a chooser config, and passes it and the title to the handler
     * unchanged.
     */
    public static void storeFileToClientDir(IFileToClientHandler inHandler, String inFileName, String inTitle) {
        IFileTransferHandler fileTransferHandler = (IFileTransferHandler) PresentationContextUtils.getRequestContext().getBean("fileTransferHandler");
        fileTransferHandler.storeFileToClientDir(inHandler, inFileName, inTitle);

    }

}
