/*
 * Describes a web resource by name, type, enabled flag, internal version, unique key and raw byte
 * contents.
 */
package com.talbero.extension.invocation.dynamiccode;

import com.talbero.framework.business.atoms.WebResourceTypeEnum;

import org.jetbrains.annotations.NotNull;

public interface IWebResource
{

	@NotNull
	String getWebResourceName();

	boolean isEnabled();

	@NotNull
	Long getInternalVersion();

	byte[] getContents();

	Long getUniqueKey();

	WebResourceTypeEnum getWebResourceType();
}
