/*
 * JMX interface that gives cache diagnostics as text: a service name, fetch methods for debug,
 * cluster, configuration and map details, and update methods that take a shutdown strategy string.
 */
package com.talbero.util.cache.hazelcast.diagnostics;

import com.talbero.util.diagnostics.jmx.ISimpleMBean;

/**
 * JMX management interface of the cache provider diagnostics.
 */
public interface HazelcastCacheDiagnosticsMBean extends ISimpleMBean {

	String getServiceName();

	String fetchAllDebugInfo();

	String fetchCurrentClusterInfo();

	String fetchClusterConfig();

	String fetchMapDebugInfo();

	String fetchCacheShutdownStrategy();

	String updateCacheShutdownStrategy(String inStrategy);

	String updateClusterWideCacheShutdownStrategy(String inStrategy);
}

