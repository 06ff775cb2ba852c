/*
 * Management bean for archive/purge process state. It extends the shared Carina MBean base and
 * implements its matching MBean interface, and getDescription supplies the fixed text that
 * describes the bean.
 */
package com.talbero.carina.diagnostic.management;

import java.util.List;

public class ArchivePurgeStateDiagnostic extends AbstractCarinaMbean implements
		ArchivePurgeStateDiagnosticMBean {

	@Override
	public String getDescription() {
		return "Get Archive/Purge process info.";
	}

	@Override
	public String getSelfDiagnostics() {
		return null;
	}

	@Override
	public List getSuspendedArchivesPurges() {
		return null;
	}

	@Override
	public List getDisabledArchivesPurges() {
		return null;
	}

	@Override
	public List getInProgressArchivesPurges() {
		return null;
	}

	@Override
	public List getFailedPurges() {
		return null;
	}

}
