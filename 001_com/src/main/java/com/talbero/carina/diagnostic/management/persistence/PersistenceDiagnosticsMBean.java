package com.talbero.carina.diagnostic.management.persistence;

/**
 * Operations of this component.
 */
public interface PersistenceDiagnosticsMBean {

	String getDescription();

	String getHiberCacheDiagnostics();

	String getSessionFactoryDiagnostics();

	String getMappingConfiguration();

	String getSchemaExtensionDiagnostics();
}

