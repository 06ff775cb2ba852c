package com.talbero.carina.diagnostic.management.security;

/**
 * Operations of this component.
 */
public interface SecurityDiagnosticsMBean {

	String getDescription();

	String getPrivilegeManagerContents();

	String getSecuredObjectManagerContents();

	String getLicenseManagerContents();

	String getCustomSecuredObjectManager();
}

