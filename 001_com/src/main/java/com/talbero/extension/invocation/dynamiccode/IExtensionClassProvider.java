package com.talbero.extension.invocation.dynamiccode;

import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.NotNull;

/**
 * Where to get an instance of an Extension class.
 * The implementation can be configured at runtime in Spring.
 *
 */
public interface IExtensionClassProvider
{
	/**
	 * Bean id of the provider, so the implementation can be switched through configuration.
	 */
	String BEAN_ID = "extensionClassProvider";

	/**
	 * Get an instance of an Extension class
	 * Implementations can cache this object and re-create when necessary based on the Extension definition
	 *
	 * @param inPlugin The Extension
	 * @return newly created Object instance built from inPlugin
	 */
	@NotNull
	Object getExtensionClassInstance(IExtension inPlugin) throws BizViolation;
	
	/**
	 * Exposes the provider's class cache for diagnostics; must not return null.
	 */
	@NotNull
	IExtensionClassCache getExtensionClassCache();
}
