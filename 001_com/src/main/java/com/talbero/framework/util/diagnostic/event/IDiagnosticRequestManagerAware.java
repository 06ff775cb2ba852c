package com.talbero.framework.util.diagnostic.event;

/**
 * Events implementing this carry a nested manager whose events the report utilities also count.
 */
public interface IDiagnosticRequestManagerAware  {

	/**
	 * access the factory responsible for creating log messages and recording their captured state
	 * @return the event recorder
	 */	
	public IDiagnosticRequestManager getDiagnosticRequestManager();

}
