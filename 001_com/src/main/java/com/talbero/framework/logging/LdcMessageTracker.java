/*
 * Formats each event with the JMS appender's pattern and system property, and logs the text at
 * INFO through its own class logger. That logger's appenders then receive ready-formatted trail
 * lines, under the appender name MessageTrail.
 */
package com.talbero.framework.logging;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender that formats each logged event and re-logs it through its own logger.
 */
public class LdcMessageTracker extends AppenderSkeleton
{
	public final static String LOG_MESSAGE_TRAIL_NAME = "MessageTrail";
	private static final String DEFAULT_LOG_PATTERN = "%d %-6p [%-35t] [%c{1}:%L] (%3X{ulcSessionId}) %m%n [%3X{nodeName}] [%3X{nodeType}]";
	private final String _logConversionPattern = System.getProperty("navis.logj4.jms.appender.ConversionPattern", DEFAULT_LOG_PATTERN);
	private final PatternLayout _layout = new PatternLayout(_logConversionPattern);

	public LdcMessageTracker()
	{
		super();
		setName(LOG_MESSAGE_TRAIL_NAME);
	}

	public static Logger getLogger()
	{
		return LOGGER;
	}

	@Override
	protected void append(LoggingEvent inEvent)
	{
		String formattedEntry = _layout.format(inEvent);
		// Downstream appenders see only this formatted text, not the original event, and may apply
		// their own layout on top.
		LOGGER.info(formattedEntry);
	}

	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void close()
	{
	}

	@Override
	public boolean requiresLayout()
	{
		return false;
	}

	private static final Logger LOGGER = Logger.getLogger(LdcMessageTracker.class);
}
