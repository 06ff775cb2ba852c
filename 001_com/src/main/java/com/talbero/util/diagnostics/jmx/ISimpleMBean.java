package com.talbero.util.diagnostics.jmx;

/**
 * A standard MBean registered under the domain of the utilities with its service name.
 */
public interface ISimpleMBean {

	/**
	 * @return the name the MBean is registered under
	 */
	String getServiceName();
}
