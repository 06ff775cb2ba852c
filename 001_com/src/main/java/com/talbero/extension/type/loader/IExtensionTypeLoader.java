package com.talbero.extension.type.loader;

import com.talbero.extension.type.IExtensionTypeManagerMutator;

/**
 * Operations of this component.
 */
public interface IExtensionTypeLoader {

	void loadExtensionTypes(IExtensionTypeManagerMutator inManager);
}

