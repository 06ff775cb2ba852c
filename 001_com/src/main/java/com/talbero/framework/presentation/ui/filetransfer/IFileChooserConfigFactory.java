/*
 * Declares factories for file chooser settings returned as plain Object, the same type
 * IFileTransferHandler takes as its chooser config. Every method takes a PropertyKey title; the
 * overloads add filter extensions, a preselected file name, an approve button text and a current
 * directory.
 */
package com.talbero.framework.presentation.ui.filetransfer;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Creates the settings of the file choosers of the ui toolkit.
 */
public interface IFileChooserConfigFactory {

	/**
	 * The flag is a Boolean wrapper, so it can also be null.
	 */
	Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, Boolean inDisbleAllFilters);

	Object createDirChooser(PropertyKey inTitle);

	Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtension, String inSelectedFileName);

	Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions);

	Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName, String inApproveButtonText);

	Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, String inSelectedFileName, String inApproveButtonText, String inCurrentDirectory);
}
