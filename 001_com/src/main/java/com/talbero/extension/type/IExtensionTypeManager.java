package com.talbero.extension.type;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueObject;

import java.util.List;
import java.util.Map;

/**
 * Registry of the known code extension types.
 */
public interface IExtensionTypeManager {

	/**
	 * @return all types, keyed by type id
	 */
	Map<String, IExtensionType> getAllExtensions(UserContext inUserContext);

	List<ValueObject> getAllExtensionVAOs(UserContext inUserContext);

	ValueObject findExtensionVAO(IExtensionTypeId inTypeId);

	IExtensionType findExtension(IExtensionTypeId inTypeId);
}
