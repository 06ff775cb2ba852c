/*
 * Management interface for the archive/purge diagnostic bean. BEAN_ID names the bean, and the
 * getters expose self-diagnostics and lists of archives and purges grouped by state.
 */
package com.talbero.carina.diagnostic.management;

import java.util.List;

public interface ArchivePurgeStateDiagnosticMBean extends ICarinaMBean {

	public static final String BEAN_ID = "archivePurgeStateDiagnosticMBean";
	public String getSelfDiagnostics();
	public List getSuspendedArchivesPurges();
	public List getDisabledArchivesPurges();
	public List getInProgressArchivesPurges();
	public List getFailedPurges();

}
