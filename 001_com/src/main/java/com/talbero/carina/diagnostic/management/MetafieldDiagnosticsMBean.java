package com.talbero.carina.diagnostic.management;

/**
 * Operations of this component.
 */
public interface MetafieldDiagnosticsMBean {

	String getDescription();

	String getDeclaredGroupsByCategory();

	String getDeclaredGroupsByGroupId();
}

