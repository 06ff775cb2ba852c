/*
 * Supplies a task that blocks until the event bus ESB context has started, waiting at most a
 * configurable number of seconds.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.function.Supplier;

public class AwaitForEsbContextStartupRunnableSupplier implements Supplier<Runnable> {

	/**
	 * A missing, zero or negative system property falls back to 120; for example, a setting of 30
	 * gives a wait of 30000 ms.
	 */
	private static final int MAX_WAIT_IN_SECONDS_FOR_EVENT_BUS_TO_BE_READY = Integer
			.getInteger("com.talbero.max_wait_in_seconds_for_event_bus_to_be_ready", 120) > 0
					? Integer.getInteger("com.talbero.max_wait_in_seconds_for_event_bus_to_be_ready", 120)
					: 120;

	@Override
	public Runnable get() {

		return () -> ESBServerHelper.awaitESBContextStartup(EsbConfigurationTypeEnum.EVENT_BUS,
				MAX_WAIT_IN_SECONDS_FOR_EVENT_BUS_TO_BE_READY * 1000L);
	}
}
