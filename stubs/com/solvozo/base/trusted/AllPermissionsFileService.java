// Stand-in for the thin-client UI toolkit: file service of a client with full local rights, on a Swing JFileChooser and plain files.
package com.solvozo.base.trusted;

import com.solvozo.base.client.FileContents;
import com.solvozo.base.client.IFileService;
import com.solvozo.base.shared.FileChooserConfig;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class AllPermissionsFileService implements IFileService {

    /**
     * Shows a Swing file chooser configured from inConfig; returns the chosen absolute paths, or an
     * empty array when the user cancels.
     */
    public String[] chooseFile(FileChooserConfig inConfig, Component inParent) {
        JFileChooser chooser = createFileChooser(inConfig);
        int result;
        if (inConfig.getApproveButtonText() != null) {
            result = chooser.showDialog(inParent, inConfig.getApproveButtonText());
        } else if (inConfig.getDialogType() == FileChooserConfig.SAVE_DIALOG) {
            result = chooser.showSaveDialog(inParent);
        } else {
            result = chooser.showOpenDialog(inParent);
        }
        if (result != JFileChooser.APPROVE_OPTION) {
            return new String[0];
        }
        File[] files = chooser.isMultiSelectionEnabled() ? chooser.getSelectedFiles() : new File[]{chooser.getSelectedFile()};
        if (files == null || files.length == 0 || files[0] == null) {
            return new String[0];
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    public FileContents openFile(String inFilePath) throws IOException {
        File file = new File(inFilePath);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("Cannot read file " + inFilePath);
        }
        return new FileContents(file);
    }

    /**
     * Opens the file for writing, creating missing parent directories; an existing file is replaced.
     */
    public OutputStream storeFile(String inFilePath) throws IOException {
        File file = new File(inFilePath);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create directory " + parent);
        }
        return new FileOutputStream(file);
    }

    protected JFileChooser createFileChooser(FileChooserConfig inConfig) {
        JFileChooser chooser = new JFileChooser();
        if (inConfig.getCurrentDirectory() != null) {
            chooser.setCurrentDirectory(new File(inConfig.getCurrentDirectory()));
        }
        if (inConfig.getDialogTitle() != null) {
            chooser.setDialogTitle(inConfig.getDialogTitle());
        }
        chooser.setDialogType(inConfig.getDialogType() == FileChooserConfig.SAVE_DIALOG ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
        switch (inConfig.getFileSelectionMode()) {
            case FileChooserConfig.DIRECTORIES_ONLY:
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                break;
            case FileChooserConfig.FILES_AND_DIRECTORIES:
                chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                break;
            default:
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        chooser.setMultiSelectionEnabled(inConfig.isMultiSelectionEnabled());
        FileChooserConfig.FileFilterConfig[] filterConfigs = inConfig.getFileFilterConfigs();
        chooser.setAcceptAllFileFilterUsed(inConfig.isAcceptAllFileFilterUsed() || filterConfigs.length == 0);
        FileFilter first = null;
        for (FileChooserConfig.FileFilterConfig filterConfig : filterConfigs) {
            FileFilter filter = createFileFilter(filterConfig.getAllowedExtensions(), filterConfig.getDescription());
            chooser.addChoosableFileFilter(filter);
            if (first == null) {
                first = filter;
            }
        }
        if (first != null) {
            chooser.setFileFilter(first);
        }
        if (inConfig.getSelectedFile() != null) {
            File selected = new File(inConfig.getSelectedFile());
            if (!selected.isAbsolute() && chooser.getCurrentDirectory() != null) {
                selected = new File(chooser.getCurrentDirectory(), inConfig.getSelectedFile());
            }
            chooser.setSelectedFile(selected);
        }
        return chooser;
    }

    /**
     * The chooser filter for one filter of the configuration: directories and files whose extension
     * is one of the allowed ones (case-insensitive).
     */
    protected FileFilter createFileFilter(final String[] inAllowedExtensions, final String inDescription) {
        return new FileFilter() {
            public boolean accept(File inFile) {
                if (inFile == null) {
                    return false;
                }
                if (inFile.isDirectory()) {
                    return true;
                }
                String name = inFile.getName().toLowerCase(Locale.ENGLISH);
                for (String extension : inAllowedExtensions) {
                    if (extension == null) {
                        continue;
                    }
                    String ext = extension.startsWith(".") ? extension.substring(1) : extension;
                    if (name.endsWith("." + ext.toLowerCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
                return false;
            }

            public String getDescription() {
                return inDescription;
            }
        };
    }
}
