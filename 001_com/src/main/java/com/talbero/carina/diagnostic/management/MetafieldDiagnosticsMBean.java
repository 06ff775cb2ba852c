package com.talbero.carina.diagnostic.management;

/**
 * JMX management interface of the metafield diagnostics.
 */
public interface MetafieldDiagnosticsMBean {

	String getDescription();

	String getDeclaredGroupsByCategory();

	String getDeclaredGroupsByGroupId();
}

