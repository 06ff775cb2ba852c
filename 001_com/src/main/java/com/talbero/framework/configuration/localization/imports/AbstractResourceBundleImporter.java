/*
 * Supplies a base for bundle importers whose default import reads nothing and changes nothing;
 * subclasses override it.
 */
package com.talbero.framework.configuration.localization.imports;

import com.talbero.framework.configuration.localization.IResourceBundleImporter;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;

import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

abstract class AbstractResourceBundleImporter implements IResourceBundleImporter {
	
	@Override
	@Nullable
	public MessageCollector importResourceBundle(UserContext inUserContext, Long inBundleGkey, FileTypeEnum inFileType, InputStream inInputStream) {
		// Returns the bound transaction's collector, the same one the properties importer reports
		// into.
		return TransactionParms.getBoundParms().getMessageCollector();
	}
	
}
