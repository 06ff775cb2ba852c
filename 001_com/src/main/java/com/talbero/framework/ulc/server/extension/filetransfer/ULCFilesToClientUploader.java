package com.talbero.framework.ulc.server.extension.filetransfer;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileStoreHandler;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Server half of a ULC component. It asks the processor for a file and has the client store it
 * under a client directory, reporting each result back to the client.
 */
public class ULCFilesToClientUploader extends ULCBorderLayoutPane {

    /**
     * Constructor that specifies the file transfer request processor.
     *
     * @param inFileTransferProcessor File transfer request processor.
     * @param inHelp                  The help object.
     */
    public ULCFilesToClientUploader(IFileTransferProcessor inFileTransferProcessor, ULCHelp inHelp) {
        _fileTransferProcessor = inFileTransferProcessor;
        _help = inHelp;
        // The status texts are translated once, when the component is built, and are not rebuilt
        // afterwards.
        setDefaultStatusMessages();
    }


    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // These keys are the names the client type reads the state under, so a key must change
        // together with the client side.
        setStateUI("chooserDialogTitle", _chooserDialogTitle);
        setStateUI("abortTransfer", _abortTransfer);
        setStateUI("help", _help);
        setStateUI("helpId", HELP_ID);
        setStateUI("statusMessages", _statusMessages);
        // processRequest's inRequestIdx is a position in this list.
        setStateUI("requests", _fileTransferProcessor.getRequests());
    }

    /**
     * Returns the underlying file transfer request processor.
     *
     * @return The file transfer request processor.
     */
    public IFileTransferProcessor getFileTransferProcessor() {
        return _fileTransferProcessor;
    }

    /**
     * Returns the chooser dialog title.
     *
     * @return The dialog title.
     */
    public String getChooserDialogTitle() {
        return _chooserDialogTitle;
    }

    /**
     * Sets the chooser dialog title.
     *
     * @param inChooserDialogTitle The new file dialog title.
     */
    public void setChooserDialogTitle(String inChooserDialogTitle) {
        // The three-argument form returns the value to keep in the field and passes the change to
        // the client.
        _chooserDialogTitle = setStateUI("chooserDialogTitle", _chooserDialogTitle, inChooserDialogTitle);
    }

    /**
     * Returns the flag set by setAbortTransfer.
     */
    public boolean isAborTransfer() {
        return _abortTransfer;
    }

    /**
     * Sets the abort field. This is used as a mechanism to allow the file uploader to abort the
     * uploading of all files once a file fails to upload.
     *
     * @param inAbort false by default.
     */
    public void setAbortTransfer(boolean inAbort) {
        _abortTransfer = setStateUI("abortTransfer", _abortTransfer, inAbort);
    }

    /**
     * Returns the client-side UI type implementing this server-side UI component.
     *
     * @return The client-side UI type.
     */
    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.filetransfer.UIFilesToClientUploader";
    }

    /**
     * Process request to upload one or more files present in the client.
     *
     * @param inClientDirPath The client's root directory path where files will be saved.
     * @param inRequestIdx    A type of request from the 0-based array of the file transfer processor's requests.
     * @param inRequestParams The request parameters.
     */
    public void processRequest(String inClientDirPath, int inRequestIdx, Map<String, Object> inRequestParams) {

        BizResponse resp = new BizResponse();
        // The request runs with the user context of the current ULC request. Failures are reported
        // in resp and checked next.
        FileTransferObject ftObj = _fileTransferProcessor.executeRequest(UlcRequestContextFactory.currentUlcRequestContext().getUserContext(), resp, inRequestIdx, inRequestParams);

        if (resp.hasError()) {
            // The client receives [success flag, translated messages].
            invokeUI("handleResponseFromServer", convertToParams(resp));
        } else {
            boolean success = saveFileInDir(inClientDirPath, ftObj, resp);
            if (success) {
                // The path is a plain concatenation, so inClientDirPath must already end with a
                // separator; "/tmp/out/" + "a.csv" gives "/tmp/out/a.csv".
                invokeUI("handleResponseFromServer", new Object[]{Boolean.TRUE, new String[]{inClientDirPath + ftObj.getName()}});
            } else {
                // resp now holds the message appended by saveFileInDir.
                invokeUI("handleResponseFromServer", convertToParams(resp));
            }
        }

    }

    /**
     * Returns true once storeFile returns without throwing or reporting a failure. Otherwise it logs
     * and appends a SEVERE message to inNodeResponse, then returns false.
     */
    private boolean saveFileInDir(String inClientDirPath, FileTransferObject inNodeFile, MessageCollector inNodeResponse) {
        boolean success = false;
        final String clientFilePath = inClientDirPath + inNodeFile.getName();
        final Exception[] storeFailure = new Exception[1];

        try {
            ClientContext.setFileTransferMode(1);
            ClientContext.storeFile(
                    new AbstractCarinaFileStoreHandler() {
                        public void prepareFile(OutputStream inData) throws Exception {
                            try {
                                BufferedOutputStream bufferedOutput = new BufferedOutputStream(inData);
                                try {
                                    inData.write(inNodeFile.getContents());
                                    inData.flush();
                                } finally {
                                    try {
                                        // Closing the wrapper also closes inData, so the close in
                                        // the outer finally repeats it.
                                        bufferedOutput.close();
                                    } catch (IOException e) {
                                    }
                                }
                            } catch (IOException ex) {
                                // A write IOException is logged and rethrown from prepareFile. An
                                // exception from the final close still propagates.
                                LOGGER.error("Unable to write the content to the OutputStream because of " + ex);
                                throw ex;
                            } finally {
                                inData.close();
                            }
                        }

                        @Override
                        public void safeOnSucess(String inDirPath, String inFilePath) {
                        }

                        @Override
                        public void safeOnFailure(int inReason, String inDescription) {
                            storeFailure[0] = new Exception(inDescription);
                        }
                    }, clientFilePath);
            if (storeFailure[0] != null) {
                throw storeFailure[0];
            }
            // Reached only when storeFile returned without throwing or reporting a failure.
            success = true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // The message arguments are the failing call, the exception message, its cause and a
            // trailing null.
            inNodeResponse.appendMessage(MessageLevel.SEVERE, AllOtherFrameworkPropertyKeys.FAILURE__SYSTEM, null, new Object[]{"ClientContext.storeFile", e.getMessage(), e.getCause(), null});
        }
        return success;
    }

    /**
     * The keys are the ones the client looks up. Each value is the text translated through
     * ViewHelper.
     */
    private void setDefaultStatusMessages() {
        _statusMessages = new HashMap<String, String>();
        _statusMessages.put("msgAbort", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_ABORTED));
        _statusMessages.put("msgTxfrFielSuccess", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_SUCCESS));
        _statusMessages.put("msgTxfrFileFailed", ViewHelper.getTranslation(FrameworkUiPropertyKeys.ERROR__FILE_TRANSFER_FAILED));
        _statusMessages.put("msgTxfrError", ViewHelper.getTranslation(FrameworkUiPropertyKeys.ERROR__FILE_TRANSFER_GEN));
        _statusMessages.put("msgPrepAbort", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_ABORTING));
        _statusMessages.put("msgCloseWindow", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_CLOSE_WINDOW));
        _statusMessages.put("msgTxfrStart", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_START));
        _statusMessages.put("msgTxfrCompleted", ViewHelper.getTranslation(FrameworkUiPropertyKeys.INFO__FILE_TRANSFER_FINISHED));
    }

    /**
     * Convert the response to client-side consumable format.
     *
     * @param inResp The business logic response.
     * @return Response object array where [0]=success, [1]=user messages.
     */
    private static Object[] convertToParams(BizResponse inResp) {
        // Each message is translated in the current request's context. No messages gives an empty
        // array.
        List<UserMessage> msgs = inResp.getMessages();
        List<String> translatedMsgs = new ArrayList<String>();
        for (UserMessage msg : msgs) {
            String translatedMessage = MetafieldPresentationUtils.translateUserMessage(msg, UlcRequestContextFactory.currentUlcRequestContext());
            translatedMsgs.add(translatedMessage);
        }
        // [0] is true only when resp holds no error.
        return new Object[]{!inResp.hasError(), translatedMsgs.toArray(new String[translatedMsgs.size()])};
    }

    /**
     * Creates the remote call dispatcher for this server-side UI component.
     *
     * @return The dispatcher instance.
     */
    @Override
    protected IDispatcher createDispatcher() {
        // Routes the client's executeRequest calls to processRequest.
        return new MyULCFileToClientDispatcher();
    }

    // The remote call dispatcher type for this server-side UI component.
    protected class MyULCFileToClientDispatcher extends ULCProxy.ULCProxyDispatcher {
        // The default constructor.
        protected MyULCFileToClientDispatcher() {
            super(ULCFilesToClientUploader.this);
        }

        // Executes the specified command method.
        public void executeRequest(String inClientDirPath, int inRequestIdx, Map<String, Object> inRequestParams) {
            // Entry point for the remote executeRequest call. It runs the whole fetch-and-store
            // cycle for one request.
            processRequest(inClientDirPath, inRequestIdx, inRequestParams);
        }
    }

    // the logger.
    private static final Logger LOGGER = Logger.getLogger(ULCFilesToClientUploader.class);
    // The help file locator.
    private static final String HELP_ID = "FILES_UPLOADER";

    // The request processor.
    private final IFileTransferProcessor _fileTransferProcessor;
    // The help object.
    private final ULCHelp _help;
    // The file chooser dialog title.
    private String _chooserDialogTitle;
    // The flag alows all the remaining files to be aborted from being uploads to the client.
    private boolean _abortTransfer;
    // status messages show in the UI components
    private Map<String, String> _statusMessages;

}
