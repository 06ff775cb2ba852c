package com.talbero.carina.diagnostic.management.persistence;

/**
 * JMX management interface of the persistence diagnostics.
 */
public interface PersistenceDiagnosticsMBean {

	String getDescription();

	String getHiberCacheDiagnostics();

	String getSessionFactoryDiagnostics();

	String getMappingConfiguration();

	String getSchemaExtensionDiagnostics();
}

