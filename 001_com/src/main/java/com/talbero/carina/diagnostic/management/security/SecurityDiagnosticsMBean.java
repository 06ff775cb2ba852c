package com.talbero.carina.diagnostic.management.security;

/**
 * JMX management interface of the security diagnostics.
 */
public interface SecurityDiagnosticsMBean {

	String getDescription();

	String getPrivilegeManagerContents();

	String getSecuredObjectManagerContents();

	String getLicenseManagerContents();

	String getCustomSecuredObjectManager();
}

