package com.talbero.argo.business.snx.external;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.persistence.Entity;

import org.jdom.Element;

/**
 * Code extension that imports the dynamic flex fields of an entity from an SNX element.
 */
public interface ECustomDynamicFlexFieldsImporter extends EExtensionCallback {

	/**
	 * Prepares the import into the entity.
	 */
	void init(Entity inEntity);

	/**
	 * Sets the dynamic flex fields given in the element on the entity.
	 */
	void parseElement(Element inElement);
}
