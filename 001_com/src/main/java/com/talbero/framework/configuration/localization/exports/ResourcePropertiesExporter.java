/*
 * Writes every resource of a persisted bundle to a stream as properties-file lines in UTF-8, one
 * key=value pair per line in the bundle's list order. Only the PROPERTIES file type is accepted.
 * Write failures are not thrown; they are added as a system-failure violation to the bound
 * transaction's collector, which is returned either way.
 */
package com.talbero.framework.configuration.localization.exports;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.localization.business.PersistentResource;
import com.talbero.framework.configuration.localization.business.PersistentResourceBundle;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

final class ResourcePropertiesExporter extends AbstractResourceBundleExporter {

	/**
	 * @see com.talbero.framework.configuration.localization.exports.AbstractResourceBundleExporter#exportResourceBundle(com.talbero.framework.portal.UserContext, java.lang.Long, com.talbero.framework.util.io.FileTypeEnum, java.io.OutputStream)
	 */
	@Override
	@Nullable
	public MessageCollector exportResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, OutputStream inOutputStream) {

		// Any other type is a caller error thrown here, unlike the delegating exporter, which
		// reports unknown types in a collector.
		if (inFileType != FileTypeEnum.PROPERTIES) {
			throw new IllegalArgumentException(inFileType + " not supported");
		}
		MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();

		BufferedOutputStream bufferedOutput = null;
		try {
			// The wrapper is closed in the finally block, and closing a BufferedOutputStream
			// closes inOutputStream too, so callers cannot write to their stream after this
			// returns.
			bufferedOutput = new BufferedOutputStream(inOutputStream);
			HibernateApi hibernateApi = HibernateApi.getInstance();
	
			PersistentResourceBundle bundle = hibernateApi.load(PersistentResourceBundle.class, inBundleGkey);
	
			List resources = bundle.getCfgbundResources();
			for (Iterator iterator=resources.iterator(); iterator.hasNext();) {
				PersistentResource resource = (PersistentResource) iterator.next();
				// escape the key and value so that each property is written on a single line and reads back unchanged
				String line = escape(resource.getCfgrsrcPropertyKey(), true) + "=" + escape(resource.getCfgrsrcValue(), false) + "\n";
				// escape leaves non-ASCII characters as they are, so they go out as raw UTF-8
				// bytes, matching the UTF-8 encoding the properties importer reads with.
				bufferedOutput.write(line.getBytes("UTF-8"));
				// Each line is pushed through to inOutputStream as soon as it is written, so lines
				// written before an IOException are already on the stream.
				bufferedOutput.flush();
			}
		} catch (IOException exception) {
			BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.FAILURE__SYSTEM, null, exception);
			messageCollector.appendMessage(bizViolation);
		} finally {			
			if (bufferedOutput != null) {
				try {
					bufferedOutput.close();
				} catch (IOException e) {
					LOGGER.info("Ignored exception when closing output in finally block", e); //$NON-NLS-1$
				}
			}
		}

		return messageCollector;
	}
    
    /**
     * Builds the escaped form one char at a time: backslash and the control characters become
     * two-character escapes, while =, :, space, # and ! get a leading backslash in keys; in values
     * only a space that is the very first character is escaped. Example: key "a b=c" becomes "a\
     * b\=c" and value " x=y" becomes "\ x=y".
     */
    private static String escape(String inText, boolean inIsKey) {
        StringBuilder sb = new StringBuilder();
        for (char c : inText.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\f': sb.append("\\f"); break;
                case '=': case ':': case ' ': case '#': case '!':
                    if (inIsKey || (c == ' ' && sb.length() == 0)) {
                        sb.append('\\');
                    }
                    sb.append(c);
                    break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(ResourcePropertiesExporter.class);
    
}
