package com.talbero.framework.configuration.localization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.InputStream;

/**
 * Reads the resources of a stored resource bundle from a file.
 */
public interface IResourceBundleImporter {

    /**
     * @param inBundleGkey  the bundle the resources are added to
     * @param inFileType    format of the input
     * @param inInputStream the file contents
     * @return the messages of the import
     */
    MessageCollector importResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, InputStream inInputStream);
}
