package com.talbero.extension.type;

/**
 * Extension type registry that the type loaders add to.
 */
public interface IExtensionTypeManagerMutator extends IExtensionTypeManager {

	void addExtension(IExtensionType inType);
}
