/*
 * Routes a bundle export to one configured exporter chosen by file type, passing every argument
 * through unchanged and returning that exporter's collector. A type with no configured exporter
 * yields a fresh collector holding one SEVERE message instead of an exception.
 */
package com.talbero.framework.configuration.localization.exports;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleExporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DelegatingResourceBundleExporter extends AbstractResourceBundleExporter {

	// ------------------------------------------------------------
	// CONFIGURATION
	// ------------------------------------------------------------

	Map _exporters = new HashMap();
	
	/**
	 * Replaces the default empty map outright, so only types present in the injected map can be
	 * exported.
	 */
	public void setExporters(Map inExporters) {
		_exporters = inExporters;
	}
	
	// ------------------------------------------------------------
	// IResourceBundleExporter
	// ------------------------------------------------------------
	
	@Override
	public MessageCollector exportResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, OutputStream inOutputStream) {
		IResourceBundleExporter exporter = (IResourceBundleExporter) _exporters.get(inFileType.getName());

		// Unknown type: the failure is reported in a new collector, not the bound one, and the
		// output stream is left untouched.
		if (exporter == null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			messageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__SYSTEM, "There is no exporter to handle this filetype " + inFileType.getExtension() , null);
			return messageCollector;
		}
		
		return exporter.exportResourceBundle(inUserContext, inBundleGkey, inFileType, inOutputStream);
	}
}
