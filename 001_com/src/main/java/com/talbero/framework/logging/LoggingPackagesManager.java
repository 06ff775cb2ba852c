/*
 * Keeps a registry of logger package names mapped to LoggingPackage records and keeps the log4j
 * levels in step with it. configure loads every LoggingViewPackages bean from the portal bean
 * factory as system-delivered packages, each with its current log4j level. upsertLoggingPackage
 * adds user packages or updates existing ones and applies their level to log4j, and
 * deleteLoggingPackage removes only user packages. Lookups by an unknown name return null or
 * false.
 */
package com.talbero.framework.logging;

import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

public class LoggingPackagesManager
{
	public static final String ENTITY = "LoggingPackages";
	public static final String BEAN_ID = "loggingPackagesManager";

	public void configure()
	{
		ListableBeanFactory listableBeanFactory = PortalApplicationContext.getBeanFactory();
	    // A package listed by two beans ends up with the entry from the later one, and calling
	    // configure again re-reads the current log4j levels.
	    for (
	    	        String beanEntry : listableBeanFactory.getBeanNamesForType(LoggingViewPackages.class)
	    	    )
	    {
			Object collection = listableBeanFactory.getBean(beanEntry);
			if(collection instanceof LoggingViewPackages)
			{
	    		Map<String, String> componentPackages = ((LoggingViewPackages)collection).getPackages();
	    		if(componentPackages != null && !componentPackages.isEmpty())
				{
	    			for (Iterator<String> componentPackageIterator = componentPackages.keySet().iterator(); componentPackageIterator.hasNext();)
					{
						String packageName = componentPackageIterator.next();
						// The original level is whatever log4j had at configure time, taken from
						// the logger or its parent; it is null if neither has one set.
						_packages.put(packageName, new LoggingPackage(packageName, componentPackages.get(packageName), getLevel(packageName), true));
					}
				}
			}
	    }
	}


	@Nullable
	public String getPackageDescription(@NotNull String inPackageName)
	{
		LoggingPackage logPackage = _packages.get(inPackageName);
		if(logPackage == null)
		{
			return null;
		}
		return logPackage.getDescription();
	}

	public Set<String> getPackages()
	{
		// Returns the map's live key set, so later adds and deletes show through it.
		return _packages.keySet();
	}

	@Nullable
	public LoggingLevelEnum getCurrentLoggingLevel(@NotNull String inPackageName)
	{
		LoggingPackage logPackage = _packages.get(inPackageName);
		if(logPackage == null)
		{
			return null;
		}
		return logPackage.getUpdatedLogLevel();
	}

	@Nullable
	public LoggingLevelEnum getOriginalLoggingLevel(@NotNull String inPackageName)
	{
		LoggingPackage logPackage = _packages.get(inPackageName);
		if(logPackage == null)
		{
			return null;
		}
		return logPackage.getOriginalLogLevel();
	}

	public boolean isSystemDeliveredLoggingLevel(@NotNull String inPackageName)
	{
		LoggingPackage logPackage = _packages.get(inPackageName);
		if(logPackage == null)
		{
			return false;
		}
		return logPackage.isSystemDelivered();
	}

	public void upsertLoggingPackage(@NotNull String inPackageName, String inDescription, @Nullable LoggingLevelEnum inLevel)
	{
	   LoggingPackage logPackage = _packages.get(inPackageName);
	   if(logPackage == null)
	   {
		   // A new record stores inLevel even when it is null, while log4j receives WARN in that
		   // case; upsert("a.b", "d", null) leaves the record's level null and sets logger a.b to
		   // WARN.
		   _packages.put(inPackageName, new LoggingPackage(inPackageName, inDescription, inLevel, false));
		   if(inLevel == null)
		   {
			   inLevel = LoggingLevelEnum.WARN;
		   }
		   setLevel(inPackageName, inLevel);
	   }
	   else
	   {
		   // On an existing record, a null description or level leaves that value unchanged, and
		   // updates never alter the original level.
		   if(inDescription != null)
		   {
			   logPackage.setDescription(inDescription);
		   }
		   if(inLevel != null)
		   {
			  logPackage.updateLogLevel(inLevel);
			  setLevel(inPackageName, inLevel);
		   }
	   }
	}

	public boolean deleteLoggingPackage(@NotNull String inPackageName)
	{
		LoggingPackage logPackage = _packages.get(inPackageName);
		// Unknown and system-delivered packages are refused with false.
		if(logPackage == null || logPackage.isSystemDelivered())
		{
			return false;
		}
		_packages.remove(inPackageName);
		Logger logger = Logger.getLogger(inPackageName);
		// The logger is turned OFF rather than reset to inherit, so the package stays silent after
		// removal.
		logger.setLevel(Level.OFF);
		return true;
	}

	@Nullable
	protected LoggingLevelEnum getLevel(@NotNull String inPackageName)
	{
		Logger logger  =  Logger.getLogger(inPackageName);
		if(logger != null)
		{
			Level level = getLoggerLevel(logger);
			if(level == null)
			{
				return null;
			}
			// Maps the level's name, such as "DEBUG", to the matching enum value.
			return LoggingLevelEnum.getEnum(level.toString());
		}
		return null;
	}

	@Nullable
	protected Level getLoggerLevel( @NotNull Logger inLogger)
	{
		// Looks only one step up: if the logger has no level of its own and its parent has none
		// either, null is returned even when a higher ancestor has one.
		Level level = inLogger.getLevel();
		if(level == null)
		{
			Category category = inLogger.getParent();
			if(category == null)
			{
				return null;
			}
			return category.getLevel();
		}
		return level;
	}

	protected void setLevel(@NotNull String inPackageName, @NotNull LoggingLevelEnum inLogLevel)
	{
		Logger logger  =  Logger.getLogger(inPackageName);
		if(logger != null)
		{
			// Level.toLevel turns an unrecognised key into DEBUG.
			logger.setLevel(Level.toLevel(inLogLevel.getKey()));
		}
	}


	private Map<String, LoggingPackage> _packages = new HashMap<String, LoggingPackage>();
}
