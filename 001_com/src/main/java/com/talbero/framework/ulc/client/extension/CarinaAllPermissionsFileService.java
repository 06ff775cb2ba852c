/*
 * Supplies a file chooser filter in place of the inherited one. createFileFilter builds a
 * MyFileFilter, which always shows directories. It accepts any other file only when the text after
 * the file's last dot exactly matches one of the allowed extensions.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.trusted.AllPermissionsFileService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public class CarinaAllPermissionsFileService extends AllPermissionsFileService {
    protected FileFilter createFileFilter(final String[] inAllowedExtensions, final String inDescription) {
        return new MyFileFilter(inAllowedExtensions, inDescription);
    }

    class MyFileFilter extends FileFilter {

        private List _allowedExtensions;
        private String _description;

        MyFileFilter(final String[] inAllowedExtensions, final String inDescription) {
            // If they passed any "." prefixed strings, lets trim the period off
            // so the comparison works properly.
            _allowedExtensions = new ArrayList(inAllowedExtensions.length);
            // Each entry that starts with a dot has everything up to its last dot removed, so
            // ".txt" becomes "txt" and "..tar.gz" becomes "gz". Other entries are stored
            // unchanged, so "tar.gz" stays whole and can never match, because only the text after
            // a file's last dot is compared.
            for (String extension : inAllowedExtensions) {
                if (extension.startsWith(".")) {
                    _allowedExtensions.add(extension.substring((extension.lastIndexOf(".") + 1), extension.length()));
                } else {
                    _allowedExtensions.add(extension);
                }
            }

            _description = inDescription;
        }

        public boolean accept(File inFile) {
            if (inFile == null) {
                return false;
            }

            if (inFile.isDirectory()) {
                return true;   // sub-directory?  Cannot really pass on filter criteria to it
            }

            String name = inFile.getName();
            // Matching is case-sensitive, so "report.TXT" is rejected when only "txt" is allowed.
            // A name ending in a dot yields an empty extension.
            String extension = (name.lastIndexOf(".") == -1) ? "" : name.substring((name.lastIndexOf(".") + 1), name.length());

            // Files without an extension are rejected.
            if (extension.isEmpty()) {
                return false;
            }

            if (_allowedExtensions.contains(extension)) {
                return true;
            }

            return false;
        }

        public String getDescription() {
            return _description;
        }
    }
}
