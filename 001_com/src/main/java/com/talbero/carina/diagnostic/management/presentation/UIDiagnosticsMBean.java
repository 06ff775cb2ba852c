package com.talbero.carina.diagnostic.management.presentation;

/**
 * JMX management interface of the ui diagnostics.
 */
public interface UIDiagnosticsMBean {

	String getDescription();

	String getLovDiagnostics();

	String getVariformProviderDiagnostics();

	String getVariformProviderDiagnosticsForMobileTier();

	String getUserActionDiagnostics();
}

