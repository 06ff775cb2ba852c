package com.talbero.framework.presentation.util.filetransfer;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.filetransfer.IFileChooserConfigFactory;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Static entry points that build file chooser configs through the "fileChooserConfigFactory" bean
 * of the current request context. The return type is Object because the factory decides the config
 * class.
 */
public class FileChooserHelper {

    private FileChooserHelper() {
    }


    /**
     * Creates a default client-specific FileChooser object, filtered at endings
     * of <i>inFilterExtensions</i> entries. Note that the 'All files' filter
     * will be added automatically to the filter chooser list of the object.
     *
     * @param inTitle             the dialog title
     * @param inFilterExtensions  filter extensions (i.e.: {"pdf", "doc", "txt"})
     * @return an object that implements FileChooserConfig
     */
    public static Object getFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions) {
        // Passes false, so the "All files" filter is kept.
        return FileChooserHelper.getFilteredFileChooser(inTitle, inFilterExtensions, false);
    }


    /**
     * Creates a default client-specific FileChooser object, filtered at endings
     * of <i>inFilterExtensions</i> entries. Note that the 'All files' filter
     * will <b>not</b>
     * be added automatically to the filter chooser list of the object.
     *
     * @param inTitle             the dialog title
     * @param inFilterExtensions  filter extensions (i.e.: {"pdf", "doc", "txt"})
     * @param inDisableAllFilters a filter that removes the default "All files" filter
     * @return an object that implements FileChooserConfig
     */
    public static Object getFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions,
                                                Boolean inDisableAllFilters) {

        // The factory is looked up on every call, so these methods need an active request context
        // with that bean defined.
        IFileChooserConfigFactory factory = (IFileChooserConfigFactory) PresentationContextUtils.getRequestContext()
                .getBean("fileChooserConfigFactory");

        return factory.createFilteredFileChooser(inTitle, inFilterExtensions, inDisableAllFilters);

    }


    /**
     * Creates a client-specific DirectoryChooser object.
     *
     * @param inTitle the dialog title
     * @return an object that implements FileChooserConfig
     */
    public static Object getDirChooser(PropertyKey inTitle) {
        // Uses the same factory bean as the file chooser methods, but the directory chooser takes
        // only a title.
        IFileChooserConfigFactory factory = (IFileChooserConfigFactory) PresentationContextUtils.getRequestContext()
                .getBean("fileChooserConfigFactory");

        return factory.createDirChooser(inTitle);
    }


    /**
     * Creates a default client-specific FileChooser object, filtered at endings
     * of <i>inFilterExtensions</i> entries. Note that the 'All files' filter
     * will be added automatically to the filter chooser list of the object.
     * Moreover a file, taken from <i>inSelectedFile</i> will be selected.
     *
     * @param inTitle             the dialog title
     * @param inFilterExtensions  filter extensions (i.e.: {"pdf", "doc",
     *                            "txt"})
     * @param inSelectedFileName  name of the file to be selected after
     *                            displaying the dialog.
     * @return an object that implements FileChooserConfig
     */
    public static Object getSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions,
                                                            String inSelectedFileName) {
        IFileChooserConfigFactory factory = (IFileChooserConfigFactory) PresentationContextUtils.getRequestContext()
                .getBean("fileChooserConfigFactory");


        // The selected file name goes to the factory unchanged. Handling a name that matches none
        // of the filter extensions is left to the factory.
        return factory.createSelectedFileFilteredFileChooser(inTitle, inFilterExtensions, inSelectedFileName);
    }
}
