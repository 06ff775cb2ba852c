/*
 * Implements the Quartz SchedulerPlugin callbacks with empty bodies, so registering it with a
 * scheduler changes nothing at initialize, start or shutdown.
 */
package com.talbero.framework.quartz;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.spi.ClassLoadHelper;
import org.quartz.spi.SchedulerPlugin;

/**
* Scheduler plug-in whose lifecycle callbacks do nothing.
*
*
*/
public class QuartzShutdownHookPlugin implements SchedulerPlugin
{

	@Override
	public void initialize(String inName, Scheduler inScheduler, ClassLoadHelper inClassLoadHelper)
			throws SchedulerException {
	}

	@Override
	public void start() {
	}

	@Override
	public void shutdown() {

	}

	/**
	 * Accepts the flag and ignores it.
	 */
	public void setCleanShutdown(boolean inCleanShutdown) {
	}
}
