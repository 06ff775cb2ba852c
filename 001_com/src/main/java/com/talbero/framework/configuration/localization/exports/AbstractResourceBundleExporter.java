/*
 * Supplies a base for bundle exporters whose default export writes nothing to the stream;
 * subclasses override it to do the real work.
 */
package com.talbero.framework.configuration.localization.exports;

import com.talbero.framework.configuration.localization.IResourceBundleExporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.OutputStream;

import org.jetbrains.annotations.Nullable;

abstract class AbstractResourceBundleExporter implements IResourceBundleExporter {

    @Override
    @Nullable
    public MessageCollector exportResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, OutputStream inOutputStream) {
        // Hands back the bound transaction's collector rather than a new one, so callers read
        // messages from one place.
        return TransactionParms.getBoundParms().getMessageCollector();
    }
}
