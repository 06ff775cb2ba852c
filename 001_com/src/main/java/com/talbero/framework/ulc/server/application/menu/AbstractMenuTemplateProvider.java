/*
 * Exposes a subclass-supplied map from MenuId to IMenuTemplate through lookup and listing methods.
 */
package com.talbero.framework.ulc.server.application.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMenuTemplateProvider implements
		IMenuTemplateProvider {

	/** {@inheritDoc} */
	@Override
	public IMenuTemplate getTemplate(MenuId inId) {
		Map theMapping = getMapping();
		// Returns null for an id with no entry.
		return (IMenuTemplate) theMapping.get(inId);
	}

	/** {@inheritDoc} */
	@Override
	public List getTemplates() {
		Map theMapping = getMapping();
		Collection theValues = theMapping.values();
		// Each call returns a fresh list in the map's iteration order, so callers may change it
		// without touching the mapping.
		return new ArrayList(theValues);
	}

	/** {@inheritDoc} */
	@Override
	public List getMenuIds() {
		Map theMapping = getMapping();
		Set theKeys = theMapping.keySet();
		return new ArrayList(theKeys);
	}

	protected abstract Map getMapping();
}
