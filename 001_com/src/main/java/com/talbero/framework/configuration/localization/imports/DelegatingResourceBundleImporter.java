/*
 * Routes a bundle import to one configured importer chosen by file type and returns whatever
 * collector that importer produces. A missing or unsupported type never reaches an importer or the
 * stream; it instead yields a new collector with one SEVERE message. The lookup runs on every
 * call, so the map set at configuration time decides which types are accepted.
 */
package com.talbero.framework.configuration.localization.imports;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.localization.IResourceBundleImporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DelegatingResourceBundleImporter extends AbstractResourceBundleImporter {
	
	// ------------------------------------------------------------
	// CONFIGURATION
	// ------------------------------------------------------------
	
	Map _importers = new HashMap();
	
	public void setImporters(Map inImporters) {
		_importers = inImporters;
	}

	// ------------------------------------------------------------
	//  IResourceBundleImporter
	// ------------------------------------------------------------
	
	@Override
	public MessageCollector importResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, InputStream inInputStream){
	
		// Checked before the lookup because getName() is called on the type; a null type is
		// reported under the no-file-extension key.
		if (inFileType == null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			messageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.FAILURE__NO_FILE_EXTENSION, "No file extension", null);
			return messageCollector;
		}
		
		IResourceBundleImporter importer = (IResourceBundleImporter) _importers.get(inFileType.getName());
		if (importer == null) {
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			messageCollector.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.FAILURE__SYSTEM, "There is no importer to handle this filetype " + inFileType.getExtension() , null);
			return messageCollector;
		}
		
		return importer.importResourceBundle(inUserContext, inBundleGkey, inFileType, inInputStream);
	}
}
