package com.talbero.extension.invocation.dynamiccode;

/**
 * Can be configured with the name of the Extension being invoked
 *
 */
public interface IExtensionNameAware
{
	/**
	 * Sets the name of the extension being invoked.
	 *
	 * @param inName the extension name
	 */
	void setExtensionName(String inName);

	/**
	 * @return The extension name associated with the invocation, could be null or blank
	 */
	String getExtensionName();
}
