/*
 * Exports one resource bundle as a properties file saved on the client. The bundle is identified
 * by the Long key in the command's first source item. A file chooser filtered to the properties
 * extension is built first. The transfer utility then calls prepareData, which has the exporter
 * bean write the bundle into an in-memory buffer and returns its bytes.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleExporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Export resource bundle to a properties file
 *
 */
public class ExportResourceBundleCommand extends AbstractNoUiCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // The key is final so the anonymous handler can read it. The first source element must be
        // a Long, or the cast fails.
        final Long bundleGkey = (Long) getSourceAsArray()[0];
        final String[] sourceType = {FileTypeEnum.PROPERTIES.getExtension()};
        Object inFcConfig;

        inFcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__EXPORT_FILE,
                                                              sourceType);

        FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {

            @Override
            protected byte[] prepareData() {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                UserContext userContext = FrameworkPresentationUtils.getUserContext();
                FileTypeEnum fileType = FileTypeEnum.PROPERTIES;
                IResourceBundleExporter exporter = (IResourceBundleExporter) PortalApplicationContext.getBean("resourceBundleExporter");
                MessageCollector messageCollector = exporter.exportResourceBundle(
                        userContext, bundleGkey, fileType, bout);
                // Any collected message, not only an error, shows the failure dialog. The buffer's
                // bytes are still returned afterwards, so whatever the exporter wrote is sent to
                // the client.
                if (messageCollector != null && messageCollector.containsMessage()) {
                    PropertyKey preface = FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE;
                    PropertyKey title = FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR;
                    MessageDialog.showMessageDialog(messageCollector, preface, title);
                }

                return bout.toByteArray();
            }

            // Nothing more is done after a successful save.
            @Override
            protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
            }
        }, inFcConfig);
        // The command has no result value.
        return null;
    }
}
