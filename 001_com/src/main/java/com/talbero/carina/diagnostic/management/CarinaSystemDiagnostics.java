package com.talbero.carina.diagnostic.management;

import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * Exposes the system diagnostics facade as an MBean. Unless another target is set, the attributes are read
 * from the bean "systemDiagnosticsBizFacade".
 */
public class CarinaSystemDiagnostics extends AbstractCarinaMbean implements CarinaSystemDiagnosticsMBean {

	public CarinaSystemDiagnostics() {
		super();
		setTargetBean(null);
	}

	@Override
	public String getDescription() {
		return "System diagnostics of the node: JVM, memory, threads, packages, database and self diagnosis.";
	}

	@Override
	protected Object getTargetBean() {
		Object target = super.getTargetBean();
		if (target == null) {
			target = PortalApplicationContext.getBean(SYSTEM_DIAGNOSTICS_BIZ_FACADE);
			setTargetBean(target);
		}
		return target;
	}

	private static final String SYSTEM_DIAGNOSTICS_BIZ_FACADE = "systemDiagnosticsBizFacade";
}
