/*
 * Holds a map of package names to descriptions, filled by bean configuration;
 * LoggingPackagesManager.configure reads it from every such bean.
 */
package com.talbero.framework.logging;

import java.util.Map;

public class LoggingViewPackages
{

	@SuppressWarnings("unused")
	public Map<String,String> getPackages()
	{
		return _packages;
	}

	@SuppressWarnings("unused")
	public void setPackages(Map<String, String> inPackages)
	{
		_packages = inPackages;
	}

	private Map<String,String> _packages;
}
