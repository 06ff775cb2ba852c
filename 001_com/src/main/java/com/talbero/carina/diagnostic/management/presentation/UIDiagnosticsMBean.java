package com.talbero.carina.diagnostic.management.presentation;

/**
 * Operations of this component.
 */
public interface UIDiagnosticsMBean {

	String getDescription();

	String getLovDiagnostics();

	String getVariformProviderDiagnostics();

	String getVariformProviderDiagnosticsForMobileTier();

	String getUserActionDiagnostics();
}

