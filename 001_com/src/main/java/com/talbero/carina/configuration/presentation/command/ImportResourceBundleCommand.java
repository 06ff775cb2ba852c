/*
 * Imports a properties file chosen on the client into one resource bundle, then refreshes that
 * bundle's cache. The bundle key comes from the first source item. The transfer utility uploads
 * the file, limited to MAXIMUM_FILE_UPLOAD_SIZE bytes, and calls safeOnSuccess with its bytes.
 * There the importer bean reads the bytes. The cached bundle is reloaded under the system user
 * context only if the importer reported no messages.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleImporter;
import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Command to import a resource bundle
 *
 */
public class ImportResourceBundleCommand extends AbstractNoUiCommand{
    /**
     * This 5,000,000-byte value is passed as the upload limit to loadFileToServer.
     */
    private static final int MAXIMUM_FILE_UPLOAD_SIZE = 5000000;   // 5mb

    public Object execute(@Nullable Map<String, Object> inArguments){
        final Long bundleGkey = (Long)getSourceAsArray()[0];
        final String[] sourceFilterType = {FileTypeEnum.PROPERTIES.getExtension()};
        Object inFcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__IMPORT_FILE,
                                                                     sourceFilterType);

        FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
            @Override
            protected void safeOnSuccess(byte[] inData, String inClientFilePath){
                UserContext userContext = FrameworkPresentationUtils.getUserContext();
                // The file type is derived from the client file path, not fixed to properties,
                // even though the chooser filters on that extension.
                FileTypeEnum fileType = FileTypeEnum.getFileType(inClientFilePath);
                IResourceBundleImporter importer = (IResourceBundleImporter) PortalApplicationContext.getBean("resourceBundleImporter");
                ByteArrayInputStream input = new ByteArrayInputStream(inData);
                MessageCollector messageCollector = importer.importResourceBundle(
                        userContext, bundleGkey, fileType, input);
                // Any importer message, whether warning or error, shows the dialog and skips the
                // cache refresh. The cached bundle is then not reloaded by this command.
                if (messageCollector != null && messageCollector.containsMessage()){
                    PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE;
                    PropertyKey title = FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR;
                    MessageDialog.showMessageDialog(messageCollector, preface, title);
                } else {
                    // The updater is looked up under the bean name
                    // "resourceBundleTranslatorFactory", the same name ReloadResourceBundleCommand
                    // uses.
                    IResourceBundleUpdater resBundleUpdater = (IResourceBundleUpdater)PortalApplicationContext.getBean(
                            "resourceBundleTranslatorFactory");
                    MessageCollector imc = MessageCollectorFactory.createMessageCollector();
                    // The refresh runs as the system user, not the current user, with its own
                    // fresh message collector.
                    resBundleUpdater.updateCachedResourceBundle(UserContextUtils.getSystemUserContext(), imc, bundleGkey);
                    if (imc.hasError()) {
                        // Refresh errors are thrown wrapped in MessageCollectorWrapperException
                        // rather than shown in a dialog.
                        throw new MessageCollectorWrapperException(imc);    
                    } 
                }
            }
        }, inFcConfig, MAXIMUM_FILE_UPLOAD_SIZE);
        return null;
    }
}
