package com.talbero.framework.presentation.ui.filetransfer;

import com.talbero.framework.util.internationalization.PropertyKey;

public interface IFileChooserConfigFactory {

	Object createFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtensions, Boolean inDisbleAllFilters);

	Object createDirChooser(PropertyKey inTitle);

	Object createSelectedFileFilteredFileChooser(PropertyKey inTitle, String[] inFilterExtension, String inSelectedFileName);
}
