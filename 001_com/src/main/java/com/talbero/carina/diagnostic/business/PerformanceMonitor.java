package com.talbero.carina.diagnostic.business;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

/**
 * This class measures the CPU load of the current process
 */
public class PerformanceMonitor {

	private int _availableProcessors = ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
	private long _lastSystemTime      = 0;
	private long _lastProcessCpuTime  = 0;

	/**
	 * Returns process CPU use since the previous call as a percent of all processors. For example,
	 * 200 ms of CPU over 100 ms of wall time on 2 processors gives 200 / 2 = 100. The first call
	 * only records a baseline and returns 0.
	 */
	public synchronized double getCpuUsage()
	{
		if ( _lastSystemTime == 0 )
		{
			// In the first call, we need to collect counters
			baselineCounters();

			// By default, there is no CPU load to return in the very first call
			return 0.0;
		}

		long systemTime = System.nanoTime();
		long processCpuTime = 0;

		if ( ManagementFactory.getOperatingSystemMXBean() instanceof OperatingSystemMXBean )
		{
			processCpuTime = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getProcessCpuTime();
		}

		double cpuUsage = ((double)(processCpuTime - _lastProcessCpuTime) /	(systemTime - _lastSystemTime)) * 100.0D;

		// Refresh the system and process time values for next calls
		_lastSystemTime = systemTime;
		_lastProcessCpuTime = processCpuTime;

		return cpuUsage / _availableProcessors;
	}

	private void baselineCounters()
	{
		_lastSystemTime = System.nanoTime();

		if ( ManagementFactory.getOperatingSystemMXBean() instanceof OperatingSystemMXBean )
		{
			_lastProcessCpuTime = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getProcessCpuTime();
		}
	}
}
