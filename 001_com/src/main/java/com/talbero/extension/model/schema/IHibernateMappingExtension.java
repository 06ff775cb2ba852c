package com.talbero.extension.model.schema;

/**
 * A model extension carrying a Hibernate mapping document.
 */
public interface IHibernateMappingExtension {

	/**
	 * @return the Hibernate mapping xml of the extension
	 */
	String getHbmMapping();
}
