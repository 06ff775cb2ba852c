/*
 * Record for one logger package: its name, its description, the level recorded when the system
 * delivered it and the level last set by an update.
 */
package com.talbero.framework.logging;

import com.talbero.framework.business.atoms.LoggingLevelEnum;

public class LoggingPackage
{
	private String _name;
	private String _description;
	private LoggingLevelEnum _logLevel;
	private LoggingLevelEnum _updatedLogLevel;
	private boolean _systemDelivered;

	public LoggingPackage(String inPackageName, String inDescription, LoggingLevelEnum inLevel, boolean inSystemDelivered)
	{
		_systemDelivered = inSystemDelivered;
		_name = inPackageName;
		_description = inDescription;
		_updatedLogLevel = inLevel;
		// Only system-delivered packages keep an original level; for others getOriginalLogLevel
		// returns null.
		if (isSystemDelivered())
		{
			_logLevel = inLevel;
		}
	}

	/**
	 * Changes only this record; applying the level to log4j is up to the caller.
	 */
	public void updateLogLevel(LoggingLevelEnum inLogLevel)
	{
		_updatedLogLevel = inLogLevel;
	}

	public void setDescription(String inDescription)
	{
		_description = inDescription;
	}

	public LoggingLevelEnum getUpdatedLogLevel()
	{
		return _updatedLogLevel;
	}

	public LoggingLevelEnum getOriginalLogLevel()
	{
		return _logLevel;
	}

	public String getDescription()
	{
		return _description;
	}

	public String getName()
	{
		return _name;
	}

	public boolean isSystemDelivered()
	{
		return _systemDelivered;
	}
}
