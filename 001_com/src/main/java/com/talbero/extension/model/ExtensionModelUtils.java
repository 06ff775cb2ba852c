package com.talbero.extension.model;

import com.talbero.extension.model.schema.ISchemaExtensionLoader;
import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * Access to the schema extension loader and the switch that turns schema extensions on or off.
 */
public final class ExtensionModelUtils {

	public static ISchemaExtensionLoader getSchemaExtensionLoader() {
		return (ISchemaExtensionLoader) PortalApplicationContext.getBean(SCHEMA_EXTENSION_LOADER);
	}

	/**
	 * @return true if schema extensions are applied when persistence starts
	 */
	public static boolean schemaExtensionsEnabled() {
		return _schemaExtensionsEnabled;
	}

	public static void setSchemaExtensionsEnabled(boolean inEnabled) {
		_schemaExtensionsEnabled = inEnabled;
	}

	private ExtensionModelUtils() {
	}

	private static final String SCHEMA_EXTENSION_LOADER = "schemaExtensionLoader";
	private static volatile boolean _schemaExtensionsEnabled = true;
}
