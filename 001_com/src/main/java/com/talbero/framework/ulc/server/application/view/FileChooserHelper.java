package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.shared.FileChooserConfig;

import org.springframework.util.StringUtils;

/**
 * Helper class to configure a FileChooser.
 *
 */
@Deprecated
public final class FileChooserHelper {

    /**
     * Disable instantiation.
     */
    private FileChooserHelper() {
    }

    /**
     * Returns a preconfigured FileChooser containing only
     * the provided extensions.
     * @param inTitle Property key for a string containing the title of the dialog box
     * @param inFilterExtensions User defined filter as String array (example: {"pdf", "txt"} )
     * @return A preconfigured FileChooser containing only the
     *         provided extensions.
     */
    public static FileChooserConfig getFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtensions) {
        // Passes false, so the "All Files" filter stays available.
        return getFilteredFileChooser(inTitle, inFilterExtensions, false);
    }

    /**
     * Returns a preconfigured FileChooser containing only
     * the provided extensions.
     * @param inTitle Title of the dialog box.
     * @param inFilterExtensions User defined filter as String array (example: {"pdf", "txt"} )
     * @param inExcView if true, "All Files" is not available in the Filter box. If false, "All Files"
     *                   will be available in the Filter box.
     * @return A preconfigured FileChooser containing only the
     *         provided extensions.
     */
    public static FileChooserConfig getFilteredFileChooser(final PropertyKey inTitle, final String[] inFilterExtensions, Boolean inExcView) {
        FileChooserConfig fcConfig = new FileChooserConfig();
        fcConfig.setDialogTitle(ViewHelper.getTranslation(inTitle));
        // Only files can be picked, not directories.
        fcConfig.setFileSelectionMode(FileChooserConfig.FILES_ONLY);

        // The extensions also serve as the filter's description: {"pdf", "txt"} gives "pdf,txt".
        String filterTitle = StringUtils.arrayToCommaDelimitedString(inFilterExtensions);
        FileChooserConfig.FileFilterConfig filter = new FileChooserConfig.FileFilterConfig(inFilterExtensions, filterTitle);
        fcConfig.addFileFilterConfig(filter);
        // inExcView is a Boolean that is unboxed here, so a null value throws
        // NullPointerException.
        fcConfig.setAcceptAllFileFilterUsed(!inExcView);
        return fcConfig;
    }

    /**
     * Returns a preconfigured FileChooser to select directories
     * @param inTitle Title of the dialog box.
     * @return directory chooser
     */
    public static FileChooserConfig getDirChooser(final PropertyKey inTitle) {
        FileChooserConfig fcConfig = new FileChooserConfig();
        fcConfig.setDialogTitle(ViewHelper.getTranslation(inTitle));
        // Only directories can be picked, and no file filter is added.
        fcConfig.setFileSelectionMode(FileChooserConfig.DIRECTORIES_ONLY);
        return fcConfig;
    }

    /**
     * Same as the full overload, with no approve button text and no current directory.
     */
    public static Object getSelectedFileFilteredFileChooser(final PropertyKey inTitle,
                                                            final String[] inFilterExtensions,
                                                            final String inSelectedFileName) {
        return getSelectedFileFilteredFileChooser(inTitle, inFilterExtensions, inSelectedFileName, null, null);
    }

    /**
     * Same as the full overload, with no current directory.
     */
    public static Object getSelectedFileFilteredFileChooser(final PropertyKey inTitle,
                                                            final String[] inFilterExtensions,
                                                            final String inSelectedFileName,
                                                            final String inApproveBtnText) {
        return getSelectedFileFilteredFileChooser(inTitle, inFilterExtensions, inSelectedFileName, inApproveBtnText, null);
    }
    /**
     * Returns a preconfigured FileChooser that has a selected file set.
     *
     * @param inTitle Files of type (list) dialog title key
     * @param inFilterExtensions User defined filter as String array (example: {"pdf", "txt"} )
     * @param inSelectedFileName name (without path) of a file that will be initially selected in a FileChooser
     * @param inApproveBtnText name of the text for the approve button in the file chooser
     * @param inCurrentDir current directory of the file chooser
     * @return A preconfigured FileChooser with a selected file.
     */

    public static Object getSelectedFileFilteredFileChooser(PropertyKey inTitle, final String[] inFilterExtensions, final String inSelectedFileName, final String inApproveBtnText, final String inCurrentDir) {
        // Built on the two-argument overload, so "All Files" is always offered alongside the given
        // extensions.
        FileChooserConfig fcConfig = getFilteredFileChooser(inTitle, inFilterExtensions);
        fcConfig.setSelectedFile(inSelectedFileName);
        fcConfig.setCurrentDirectory(inCurrentDir);
        fcConfig.setApproveButtonText(inApproveBtnText);
        return fcConfig;
    }
}
