// Stand-in for the thin-client UI toolkit: settings of a client-side file chooser dialog (title, type, mode, filters).
package com.solvozo.base.shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileChooserConfig implements Serializable {

    public static final int OPEN_DIALOG = 0;
    public static final int SAVE_DIALOG = 1;

    public static final int FILES_ONLY = 0;
    public static final int DIRECTORIES_ONLY = 1;
    public static final int FILES_AND_DIRECTORIES = 2;

    private String _dialogTitle;
    private int _dialogType = OPEN_DIALOG;
    private int _fileSelectionMode = FILES_ONLY;
    private boolean _multiSelectionEnabled;
    private boolean _acceptAllFileFilterUsed = true;
    private String _selectedFile;
    private String _approveButtonText;
    private String _currentDirectory;
    private final List<FileFilterConfig> _fileFilterConfigs = new ArrayList<FileFilterConfig>();

    public String getDialogTitle() {
        return _dialogTitle;
    }

    public void setDialogTitle(String inDialogTitle) {
        _dialogTitle = inDialogTitle;
    }

    public int getDialogType() {
        return _dialogType;
    }

    public void setDialogType(int inDialogType) {
        _dialogType = inDialogType;
    }

    public int getFileSelectionMode() {
        return _fileSelectionMode;
    }

    public void setFileSelectionMode(int inFileSelectionMode) {
        _fileSelectionMode = inFileSelectionMode;
    }

    public boolean isMultiSelectionEnabled() {
        return _multiSelectionEnabled;
    }

    public void setMultiSelectionEnabled(boolean inMultiSelectionEnabled) {
        _multiSelectionEnabled = inMultiSelectionEnabled;
    }

    public boolean isAcceptAllFileFilterUsed() {
        return _acceptAllFileFilterUsed;
    }

    public void setAcceptAllFileFilterUsed(boolean inAcceptAllFileFilterUsed) {
        _acceptAllFileFilterUsed = inAcceptAllFileFilterUsed;
    }

    public String getSelectedFile() {
        return _selectedFile;
    }

    public void setSelectedFile(String inSelectedFile) {
        _selectedFile = inSelectedFile;
    }

    public String getApproveButtonText() {
        return _approveButtonText;
    }

    public void setApproveButtonText(String inApproveButtonText) {
        _approveButtonText = inApproveButtonText;
    }

    public String getCurrentDirectory() {
        return _currentDirectory;
    }

    public void setCurrentDirectory(String inCurrentDirectory) {
        _currentDirectory = inCurrentDirectory;
    }

    public void addFileFilterConfig(FileFilterConfig inFilter) {
        _fileFilterConfigs.add(inFilter);
    }

    public FileFilterConfig[] getFileFilterConfigs() {
        return _fileFilterConfigs.toArray(new FileFilterConfig[_fileFilterConfigs.size()]);
    }

    /**
     * A file filter of the chooser: the accepted extensions (without dot) and the text shown for it.
     */
    public static class FileFilterConfig implements Serializable {

        private final String[] _allowedExtensions;
        private final String _description;

        public FileFilterConfig(String[] inAllowedExtensions, String inDescription) {
            _allowedExtensions = inAllowedExtensions != null ? inAllowedExtensions.clone() : new String[0];
            _description = inDescription;
        }

        public String[] getAllowedExtensions() {
            return _allowedExtensions.clone();
        }

        public String getDescription() {
            return _description;
        }

        /**
         * True when the file name ends with one of the extensions (case-insensitive).
         */
        public boolean accept(String inFileName) {
            if (inFileName == null) {
                return false;
            }
            String name = inFileName.toLowerCase();
            for (String extension : _allowedExtensions) {
                if (extension != null && name.endsWith("." + extension.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }
    }
}
