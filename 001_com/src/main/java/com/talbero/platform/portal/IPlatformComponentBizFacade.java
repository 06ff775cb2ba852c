/*
 * Serves the customization views across component types. It is a registry holding one
 * IPlatformComponentManager per type id. It returns components and the list of registered types as
 * value holders, and export XML as a string map, reporting problems to the given message
 * collector.
 */
package com.talbero.platform.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.platform.util.IPlatformComponentKey;
import com.talbero.platform.business.IPlatformComponentManager;
import com.talbero.platform.util.type.ITypeManagerRegistry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Lists and exports the platform components (customizations) of all registered types.
 */
public interface IPlatformComponentBizFacade extends ITypeManagerRegistry<IPlatformComponentManager> {

	List<ValueHolder> getAllUserDefinedCustomizations(UserContext inContext, MessageCollector inMessages);

	ValueHolder getComponent(UserContext inContext, MessageCollector inMessages, IPlatformComponentKey inKey);

	List<ValueHolder> getPlatformComponentTypeRegistry(UserContext inContext, MessageCollector inMessages);

	/**
	 * Takes the primary keys of the components to export and returns the XML as a map of strings.
	 */
	Map<String, String> getExportXml(UserContext inContext, MessageCollector inMessages, Serializable[] inGkeys);
}

