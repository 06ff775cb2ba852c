/*
 * Exports one resource bundle as a properties file to the client. execute takes the bundle key
 * from the first primary key. A file chooser filtered to the properties extension is then handed,
 * with the parent window, to FileTransferUtil.storeFileToClient, along with a handler whose
 * prepareData builds the file. The handler writes the export into an in-memory buffer through the
 * resourceBundleExporter bean, using the current request's user context. Any messages the exporter
 * returns are shown in an error dialog.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleExporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class ExportCommand extends AbstractEntityCommand implements IParentWindowAware {

    /**
     * Parent window passed to storeFileToClient; it defaults to the main frame captured at
     * construction and is replaced through setParentWindow.
     */
    private ULCWindow _parentWindow;

    public ExportCommand() {
        _parentWindow = ControllerHelper.getMainFrame();
    }

    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Only the first key is used and it must be a Long, otherwise the cast throws
        // ClassCastException; an empty array throws ArrayIndexOutOfBoundsException.
        Long bundleKey = (Long) inPrimaryKeys[0];
        exportPropertiesFile(bundleKey);
    }

    private void exportPropertiesFile(final Long inBundleGkey) {
        String[] filterExtensions = {FileTypeEnum.PROPERTIES.getExtension()};
        FileChooserConfig fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__EXPORT_FILE, filterExtensions);
        // inBundleGkey is final so the anonymous handler can capture it and use it when it
        // prepares the data.
        FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
            protected byte[] prepareData() {
                // The whole export is collected in memory and returned as a single byte array for
                // the transfer.
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                prepareFile(bout);
                return bout.toByteArray();
            }

            // Nothing further is done once the bytes have reached the client.
            protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) { }

            private void prepareFile(OutputStream inOutputStream) {
                // The user context is read from the request that is current when the data is
                // prepared.
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                UserContext userContext = requestContext.getUserContext();
                FileTypeEnum fileType = FileTypeEnum.PROPERTIES;

                IResourceBundleExporter exporter = (IResourceBundleExporter) PortalApplicationContext.getBean("resourceBundleExporter");
                // The file type is always PROPERTIES, whatever file name was chosen in the file
                // chooser.
                MessageCollector messages = exporter.exportResourceBundle(userContext, inBundleGkey, fileType, inOutputStream);

                // Exporter messages only open an error dialog; no exception is thrown, and
                // prepareData still returns whatever bytes were written to the stream.
                if (messages.containsMessage()) {
                    PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE;
                    PropertyKey title = FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR;
                    MessageDialog.showMessageDialog(messages, preface, title);
                }
            }
        }, fcConfig, _parentWindow);
    }

    /**
     * Returns the same primary-key support value as the other resource-bundle commands in this
     * package.
     */
    public int getPrimaryKeySupport() {
        return 2;
    }

    @Override
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    @Override
    public void setParentWindow(ULCWindow inParentWindow) {
        _parentWindow = inParentWindow;
    }
}
