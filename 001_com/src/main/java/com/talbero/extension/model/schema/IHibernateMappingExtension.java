package com.talbero.extension.model.schema;

import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;

/**
 * A model extension carrying a Hibernate mapping document.
 */
public interface IHibernateMappingExtension {

	/**
	 * @return the Hibernate mapping xml of the extension
	 */
	String getHbmMapping();

	/**
	 * @return whether the mapping defines a dynamic entity or extends a system entity
	 */
	ExtensionModelTypeEnum getModelType();
}
