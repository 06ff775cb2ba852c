package com.talbero.argo.business.snx.external;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.metafields.MetafieldId;

import java.util.Map;
import java.util.Set;

import org.jdom.Element;

/**
 * Code extension that exports the dynamic flex fields of an entity to an SNX element.
 */
public interface ECustomDynamicFlexFieldsExporter extends EExtensionCallback {

	/**
	 * Prepares the export of the entity of the given name.
	 */
	void init(String inEntityName);

	/**
	 * Adds the ids of the dynamic flex fields to export to the set.
	 */
	void getCustomDynamicMetafieldIds(Set<MetafieldId> inOutMetafieldIdSet);

	/**
	 * Adds the element of the dynamic flex field values in the result map to the parent element.
	 */
	void createCustomDynamicFlexFieldsElement(Element inOutParentElement, Map inResultMap);
}
