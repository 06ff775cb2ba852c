/*
 * Exports the selected entities as an XML file saved on the client. createComponents reads the
 * selected gkeys and the entityname argument. Inside a persistence transaction it builds a
 * date-stamped file name, creates an EntityXmlFileHandler for those entities and hands it,
 * together with a file chooser, to FileTransferUtil. Errors collected during the transaction are
 * shown in an application-error dialog. The method always returns null.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.presentation.EntityXmlFileHandler;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SnxExportCommand extends AbstractNoUiCommand {

    public static final String BEAN_ID = "exportSnxCommand";
    public static final String SNX = "snx";

    public Object createComponents(Map<String, Object> inArguments) {
        final Serializable[] entityGkeys = getSourceAsArray();
        final String entityName = (String) inArguments.get("entityname");
        // A one-element array lets the anonymous callback store the chooser configuration, because
        // the callback can only capture effectively final locals.
        final Object[] fileChooserConfig = new Object[1];

        MessageCollector messageCollector = new PersistenceTemplate(getRequestContext().getUserContext()).invoke(new CarinaPersistenceCallback(null) {
            protected void doInTransaction() {
                // A null or blank entity name falls back to snx. The user's time zone is used to
                // add the date, and the XML extension is appended last, so an empty entityname
                // gives a dated snx file name ending in the XML extension.
                String fileName = StringUtils.isNotBlank(entityName)?entityName:SNX;
                fileName = DateUtil.addDateToFileName(fileName, FrameworkPresentationUtils.getUserContext().getTimeZone());
                fileName += FileTypeEnum.XML.getExtension();

                String[] filterExtensions = {FileTypeEnum.XML.getExtension()};
                EntityXmlFileHandler handler = new EntityXmlFileHandler(entityName, entityGkeys, SNX, "http://www.vendor.example/argo snx.xsd");
                // Only XML-extension files are offered, and the generated name is preselected.
                fileChooserConfig[0] = FileChooserHelper.getSelectedFileFilteredFileChooser(FrameworkUiPropertyKeys.DIALOG__EXPORT_XML, filterExtensions, fileName);
                FileTransferUtil.storeFileToClient(handler, fileChooserConfig[0]);
            }
        });
        // Only errors open a dialog; on success nothing is shown here.
        if(messageCollector.hasError()) {
            MessageDialog.showMessageDialog(messageCollector, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
        return null;
    }

}
