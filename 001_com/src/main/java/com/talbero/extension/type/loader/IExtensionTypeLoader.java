/*
 * Adds the extension types it loads to the given type manager through its mutator.
 */
package com.talbero.extension.type.loader;

import com.talbero.extension.type.IExtensionTypeManagerMutator;

/**
 * The extension type loader.
 */
public interface IExtensionTypeLoader {

	void loadExtensionTypes(IExtensionTypeManagerMutator inManager);
}

