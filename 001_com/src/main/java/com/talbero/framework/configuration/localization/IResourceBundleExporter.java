package com.talbero.framework.configuration.localization;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.OutputStream;

/**
 * Writes the resources of a stored resource bundle to a file.
 */
public interface IResourceBundleExporter {

    /**
     * @param inBundleGkey   the bundle to write
     * @param inFileType     format of the output
     * @param inOutputStream where the file is written
     * @return the messages of the export
     */
    MessageCollector exportResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, OutputStream inOutputStream);
}
