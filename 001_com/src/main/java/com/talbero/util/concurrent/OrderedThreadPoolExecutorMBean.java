package com.talbero.util.concurrent;

import com.talbero.util.diagnostics.jmx.ITypedMBean;

import java.util.List;
import java.util.Map;

/**
 * JMX management interface of the ordered thread pool executor: its pools, queues and task counts per key.
 */
public interface OrderedThreadPoolExecutorMBean extends ITypedMBean {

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

