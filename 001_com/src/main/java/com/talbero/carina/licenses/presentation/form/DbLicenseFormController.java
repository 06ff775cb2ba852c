/*
 * When no entity key is set, the form switches to create mode and, instead of the usual setup,
 * opens a file chooser limited to ".xml" files and uploads the chosen file. On success the file's
 * bytes become a new license record. The table that launched the form is then refreshed if one was
 * stored under "sourceTableController", followed by the license manager. Forms with an existing
 * key go through the normal superclass initialization.
 */
package com.talbero.carina.licenses.presentation.form;

import com.talbero.carina.licenses.DbLicenseModelHelper;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.variforms.FormAction;

public class DbLicenseFormController extends FormController {
    /**
     * Size limit passed to loadFileToServer on every license import.
     */
    private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 500000;

    @Override
    public boolean initForm() {
        // A null key means a new record. Returning false instead of the superclass result keeps
        // the normal form setup from running while the upload takes over.
        if(getEntityGkey() == null) {
            setFormAction(FormAction.CREATE);
            importLicenseFile();
            return false;
        }
        return super.initForm();
    }

    private void importLicenseFile() {
        Object fcConfig = createFileChooserConfig();
        FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
            @Override
            protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
                // The bytes are decoded with the platform default charset before being handed to
                // createLicense.
                DbLicenseModelHelper.createLicense(new String(inData));
                Object tableController = DbLicenseFormController.this.getAttribute("sourceTableController");
                // The attribute may be missing or of another type; in that case no table refresh
                // happens, but the license manager is still refreshed.
                if(tableController instanceof ITableController) {
                    ((ITableController)tableController).refresh();
                }
                DbLicenseModelHelper.refreshLicenseManager();
            }
        }, fcConfig, DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE);
    }

    private static Object createFileChooserConfig() {
        String[] fileExtensions = new String[] {".xml"};
        Object fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkUiPropertyKeys.LABEL__IMPORT_LICENSE, fileExtensions);
        return fcConfig;
    }
}
