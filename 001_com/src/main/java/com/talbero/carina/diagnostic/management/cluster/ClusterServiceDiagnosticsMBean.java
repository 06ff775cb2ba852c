package com.talbero.carina.diagnostic.management.cluster;

import java.util.List;

/**
 * Operations of this component.
 */
public interface ClusterServiceDiagnosticsMBean {

	String getDescription();

	List<String> getAllClusterServicesDiagnostics();

	List<String> getClusterServiceDiagnostics(String inKey);
}

