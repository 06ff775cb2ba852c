/*
 * Imports a properties file uploaded from the client into one resource bundle, then refreshes that
 * bundle's cache. execute reads the bundle key and opens a file chooser filtered to the properties
 * extension against the parent window. FileTransferUtil then loads the file with the upload limit,
 * and the handler's safeOnSuccess receives the bytes. The bytes go to the resourceBundleImporter
 * bean. If it reports messages, they are shown in an error dialog and the cache is left untouched;
 * otherwise the cached bundle is rebuilt under the system user context.
 */
package com.talbero.carina.configuration.ulc.server.application.localization.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleImporter;
import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.ulc.server.application.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

public final class ImportCommand extends AbstractResourceBundleCommand {

    /**
     * Size limit passed to loadFileToServer for the uploaded file.
     */
    private static final int MAXIMUM_FILE_UPLOAD_SIZE = 5000000;

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Only the first key is used and it must be a Long; an empty array throws
        // ArrayIndexOutOfBoundsException.
        Long bundleKey = (Long) inPrimaryKeys[0];
        importPropertiesFile(bundleKey);
    }

    private void importPropertiesFile(final Long inBundleGkey) {
        FileChooserConfig fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__IMPORT_FILE, new String[]{FileTypeEnum.PROPERTIES.getExtension()});
        FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
            @Override
            protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                UserContext userContext = requestContext.getUserContext();
                // Unlike the export, the file type here comes from the client file path, so the
                // importer receives whatever type that path maps to.
                FileTypeEnum fileType = FileTypeEnum.getFileType(inClientFilePath);

                IResourceBundleImporter importer = (IResourceBundleImporter) PortalApplicationContext.getBean("resourceBundleImporter");
                ByteArrayInputStream bin = new ByteArrayInputStream(inData);
                // The importer reads the uploaded bytes from memory, acting with the user context
                // of the current request.
                MessageCollector messages = importer.importResourceBundle(userContext, inBundleGkey, fileType, bin);

                // Importer messages stop the cache refresh; they are shown in an error dialog and
                // no exception is thrown.
                if (messages.containsMessage()) {
                    PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE;
                    PropertyKey title = FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR;
                    MessageDialog.showMessageDialog(messages, preface, title);
                } else {
                    // Same bean and call as ReloadResourceBundleCommand, so a successful import
                    // leaves the cache as an explicit reload would.
                    IResourceBundleUpdater updater = (IResourceBundleUpdater) PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
                    MessageCollector collector = MessageCollectorFactory.createMessageCollector();
                    // The refresh runs as the system user rather than as the user who uploaded the
                    // file.
                    updater.updateCachedResourceBundle(UserContextUtils.getSystemUserContext(), collector, inBundleGkey);
                    if (collector.hasError()) {
                        // Refresh errors are thrown wrapped in the collector, after the import
                        // itself has already finished.
                        throw new MessageCollectorWrapperException(collector);
                    }
                }
            }
        }, fcConfig, getParentWindow(), MAXIMUM_FILE_UPLOAD_SIZE);
    }

}
