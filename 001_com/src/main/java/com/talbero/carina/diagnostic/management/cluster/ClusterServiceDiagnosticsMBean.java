package com.talbero.carina.diagnostic.management.cluster;

import java.util.List;

/**
 * JMX management interface of the cluster service diagnostics.
 */
public interface ClusterServiceDiagnosticsMBean {

	String getDescription();

	List<String> getAllClusterServicesDiagnostics();

	List<String> getClusterServiceDiagnostics(String inKey);
}

