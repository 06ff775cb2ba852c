package com.talbero.carina.diagnostic.cache;

/**
 * Text diagnostics of the cache provider: cluster members and configuration, maps and cached class versions.
 */
public interface ICacheDiagnosticsFacade {

	String getClusterInfo();

	String getAllDebugInfo();

	String getClusterConfig();

	String getMapDebugInfo();

	String getCachedClassVersions();
}
