package com.talbero.platform.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.platform.util.IPlatformComponentKey;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Operations of this component.
 */
public interface IPlatformComponentBizFacade {

	List<ValueHolder> getAllUserDefinedCustomizations(UserContext inContext, MessageCollector inMessages);

	ValueHolder getComponent(UserContext inContext, MessageCollector inMessages, IPlatformComponentKey inKey);

	List<ValueHolder> getPlatformComponentTypeRegistry(UserContext inContext, MessageCollector inMessages);

	Map<String, String> getExportXml(UserContext inContext, MessageCollector inMessages, Serializable[] inGkeys);
}

