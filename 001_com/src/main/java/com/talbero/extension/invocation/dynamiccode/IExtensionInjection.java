/*
 * Exposes an extension with its enabled flag and unique key.
 */
package com.talbero.extension.invocation.dynamiccode;

import java.io.Serializable;

public interface IExtensionInjection
{
	boolean isEnabled();

	Serializable getUniqueKey();

	IExtension getExtension();
}
