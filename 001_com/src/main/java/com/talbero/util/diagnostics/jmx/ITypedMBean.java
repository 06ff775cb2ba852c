package com.talbero.util.diagnostics.jmx;

/**
 * A simple MBean that is also grouped by a service type in its object name.
 */
public interface ITypedMBean extends ISimpleMBean {

	/**
	 * @return the type the MBean is grouped under
	 */
	String getServiceType();
}
