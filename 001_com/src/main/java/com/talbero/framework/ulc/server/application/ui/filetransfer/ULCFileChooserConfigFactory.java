/*
 * Builds file chooser configurations for file transfers. Every method forwards its arguments
 * unchanged to a FileChooserHelper static method and returns the result as a plain Object.
 * ULCFileTransferHandler later casts this value to FileChooserConfig, so whatever the helper
 * returns must be of that type.
 */
package com.talbero.framework.ulc.server.application.ui.filetransfer;

import com.talbero.framework.presentation.ui.filetransfer.IFileChooserConfigFactory;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Creates file chooser config objects for client-to-server and server-to-client file transfers
 */
public class ULCFileChooserConfigFactory implements IFileChooserConfigFactory {

    public Object createFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtensions) {
        // This short overload fixes the filter-disabling flag to false; the value is autoboxed to
        // Boolean for the three-argument overload.
        return createFilteredFileChooser(inTitle, inFilterExtensions, false);
    }

    public Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, Boolean inDisbleAllFilters) {
        return FileChooserHelper.getFilteredFileChooser(inTitle, inFilterExtensions, inDisbleAllFilters);
    }


    public Object createDirChooser(PropertyKey inTitle) {
        return FileChooserHelper.getDirChooser(inTitle);
     }

    /**
     * The overloads below grow step by step, adding a preselected file name, then approve-button
     * text, then a starting directory. Each one maps one-to-one onto the helper overload with the
     * same arguments.
     */
    public Object createSelectedFileFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtension,
                                                        final String inSelectedFileName) {
        return FileChooserHelper.getSelectedFileFilteredFileChooser(inTitle, inFilterExtension, inSelectedFileName);
    }


    public Object createSelectedFileFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtension,
                                                        final String inSelectedFileName, final String inApproveBtnText) {
        return FileChooserHelper.getSelectedFileFilteredFileChooser(inTitle, inFilterExtension, inSelectedFileName, inApproveBtnText);
    }

    public Object createSelectedFileFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtension,
                                                        final String inSelectedFileName, final String inApproveBtnText,
                                                        final String inCurrentDirectory) {
        return FileChooserHelper.getSelectedFileFilteredFileChooser(inTitle, inFilterExtension, inSelectedFileName, inApproveBtnText, inCurrentDirectory);
    }
}
