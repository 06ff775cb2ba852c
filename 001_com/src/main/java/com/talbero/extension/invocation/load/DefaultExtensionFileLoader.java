/*
 * Walks an ExtensionLoadSource's file paths, which are grouped by extension type, and loads each
 * file through the inherited stream overload of parseAndLoadFile, which reads the bytes, builds an
 * Extension and saves or updates it. Each file gets its own message collector so that its errors
 * can be counted. A summary error is then added for each extension type that had failures.
 */
package com.talbero.extension.invocation.load;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 *
 * This class loads all system seeded extension files.
 *
 */
public class DefaultExtensionFileLoader extends AbstractExtensionFileLoader {
    private static final Logger LOGGER = Logger.getLogger(DefaultExtensionFileLoader.class);

    /**
     * {@inheritDoc}
     */
    public void loadAll(@NotNull UserContext inUserContext,
                        @NotNull MessageCollector inOutMessageCollector,
                        @NotNull ExtensionLoadSource inExtensionSource) {
        // Set before any file is parsed, because the byte-array parseAndLoadFile stamps this
        // loader's stored language onto every Extension it builds.
        setLanguageType(inExtensionSource.getLanguageType());
        
        for (Map.Entry<String, List<String>> entry : inExtensionSource.getFilePaths().entrySet()) {
	        String extensionType = entry.getKey();

        	LogUtils.forceLogAtInfo(LOGGER, "Loading and/or updating all system-seeded extensions [type " + extensionType + "] - "
                    + entry.getValue().size());

            // Reset for each extension type, so each summary message counts only that type's
            // failures.
            int failedCount = 0;

            for (String srcFilePath : entry.getValue()) {
                // When the resource is missing, unreadable or throws, getFileDataStream only logs
                // the problem and returns null. Such a file is skipped and does not add to
                // failedCount.
                InputStream fileDataStream = getFileDataStream(srcFilePath);
                if (fileDataStream != null) {
                    // A fresh collector means hasError reflects this file alone. Its messages
                    // reach the caller only when it reports an error.
                    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                    parseAndLoadFile(inUserContext, mc, extensionType, srcFilePath, fileDataStream);
                    if (mc.hasError()) {
                        failedCount++;
                        MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
                    }
                }
            }
            LogUtils.forceLogAtInfo(LOGGER, "Finished loading and/or updating all system-seeded extensions [type " + extensionType + "]");
            if (failedCount > 0) {
                // One summary per type. For example, 2 failed files of type "X" give arguments {2,
                // "X", the source's class name}.
                inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                                              ExtensionPropertyKeys.ERROR__EXTENSION_LOAD_FAILED, null,
                                              new Object[]{failedCount, extensionType, inExtensionSource.getClass().getName()});
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void doAfterSetApplicationContext() {
        // Nothing to do.
    }
}
