package com.talbero.carina.diagnostic.management;

/**
 * System diagnostics of a node (bean "systemDiagnosticMBean"): its attributes are the diagnostics of the
 * system diagnostics facade, such as "nodeStatus", "jvmMemoryDiagnostics", "jvmPackages",
 * "databaseServerInfo" and "doSelfDiagnosis".
 */
public interface CarinaSystemDiagnosticsMBean extends ICarinaMBean {

	/**
	 * Bean name of the system diagnostics MBean; nodes read each other's attributes through it.
	 */
	String BEAN_ID = "systemDiagnosticMBean";
}
