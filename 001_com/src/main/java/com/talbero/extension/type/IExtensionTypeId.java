package com.talbero.extension.type;

/**
 * Identifier of a code extension type, such as "LIBRARY".
 */
public interface IExtensionTypeId {

	/**
	 * @return the type id string
	 */
	String getTypeId();
}
