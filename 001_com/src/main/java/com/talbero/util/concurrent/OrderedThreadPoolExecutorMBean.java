package com.talbero.util.concurrent;

import java.util.List;
import java.util.Map;

/**
 * Operations of this component.
 */
public interface OrderedThreadPoolExecutorMBean {

	void execute(Runnable inTask);

	void shutdown();

	List<Runnable> shutdownNow();

	String getName();

	long getTotalTaskCount();

	long getTaskCountFor(String inKey);

	Map<String, Long> getTaskCountByKey();

	String getServiceName();

	String getServiceType();
}

