package com.talbero.util.cache.hazelcast.diagnostics;

/**
 * Operations of this component.
 */
public interface HazelcastCacheDiagnosticsMBean {

	String getServiceName();

	String fetchAllDebugInfo();

	String fetchCurrentClusterInfo();

	String fetchClusterConfig();

	String fetchMapDebugInfo();

	String fetchCacheShutdownStrategy();

	String updateCacheShutdownStrategy(String inStrategy);

	String updateClusterWideCacheShutdownStrategy(String inStrategy);
}

