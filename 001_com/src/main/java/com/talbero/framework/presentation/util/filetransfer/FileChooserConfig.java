package com.talbero.framework.presentation.util.filetransfer;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class FileChooserConfig {


    /**
     * Mode for files only (default).
     */
    public static final int FILES_ONLY = 0;


    /**
     * Mode for directories only.
     */
    public static final int DIRECTORIES_ONLY = 1;


    // Fields
	private String _dialogTitle;
	/**
	 * An int field starts at 0, so a new config begins in FILES_ONLY mode.
	 */
	private int _fileSelectionMode;
    private String _selectedFileName;
    private String _approveButtonText;
    private String _currentDirectory;

    private FileFilterConfig _fileFilterConfig;


    /**
     * Returns the title of the dialog box.
     *
     * @return title of the dialog box
     */
    public String getDialogTitle() {
        return _dialogTitle;
    }


    /**
     * Set the title of the dialog box to be opened.
     *
     * @param inDialogTitle - dialog box title
     */
    public void setDialogTitle(String inDialogTitle) {
        _dialogTitle = inDialogTitle;
    }

	public int getFileSelectionMode() {
		return _fileSelectionMode;
	}

	public void setFileSelectionMode(int inFileSelectionMode) {
		_fileSelectionMode = inFileSelectionMode;
	}

    /**
     * Sets the filter for the file browser, replacing any previous one.
     *
     * @param inFilter the filter to set
     */
    public void addFileFilterConfig(FileFilterConfig inFilter) {
        // Only one filter is held. Each call replaces the previous one, and null clears it.
        _fileFilterConfig = inFilter;    
    }

    /**
     * Returns the name of the selected file.
     *
     * @return name of the selected file
     */
    public String getSelectedFileName() {
        return _selectedFileName;
    }

    /**
	 * Set the name of the selected file.
	 *
	 * @param inSelectedFileName - name of the selected file
	 */
    public void setSelectedFileName(String inSelectedFileName) {
    	_selectedFileName = inSelectedFileName;
    }

    
    /**
     * Returns the text label used in the approval button.
     *
     * @return text label used in the approval button
     */
    public String getApproveButtonText() {
        return _approveButtonText;
    }

    /**
     * Set the text used in the approval button.
     *
     * @param inApproveButtonText - text for the approval button
     */
    public void setApproveButtonText(String inApproveButtonText) {
        _approveButtonText = inApproveButtonText;
    }

    /**
     * Returns the current directory.
     *
     * @return the current directory
     */
    public String getCurrentDirectory() {
        return _currentDirectory;
    }

    
    /**
     * Sets the current directory
     *
     * @param inCurrentDirectory the current directory which should be selected
     */
    public void setCurrentDirectory(String inCurrentDirectory) {
        _currentDirectory = inCurrentDirectory;
    }

       
    /**
     * Holds the file extensions and title for a single filter. The extension array is copied on
     * the way in and on the way out, so no caller shares the internal array.
     */
    public static class FileFilterConfig {
        // Fields
        private String[] _filterExtensions;
        private String _filterTitle;


        public FileFilterConfig(@Nullable String[] inFilterExtensions, String inFilterTitle) {
            // A null array leaves the extensions null, and getFilterExtensions() then returns
            // null.
            if (inFilterExtensions != null) {
                _filterExtensions = Arrays.copyOf(inFilterExtensions, inFilterExtensions.length);
            }
            _filterTitle = inFilterTitle;
        }


        @Nullable
        public String[] getFilterExtensions() {
            // Callers get a fresh copy each time, so editing the returned array does not alter
            // this filter.
            if (_filterExtensions != null) {
                return Arrays.copyOf(_filterExtensions, _filterExtensions.length);
            }
            return null;
        }

        public void setFilterExtensions(String[] inFilterExtensions) {
            // A null argument leaves the previous extensions unchanged; it does not clear them.
            if (inFilterExtensions != null) {
                _filterExtensions = Arrays.copyOf(inFilterExtensions, inFilterExtensions.length);
            }
		}

        public String getFilterTitle() {
            return _filterTitle;
        }

        public void setFilterTitle(String inFilterTitle) {
            _filterTitle = inFilterTitle;
        }
    }

    public FileFilterConfig getFileFilterConfig() {
        return _fileFilterConfig;
    }
}
