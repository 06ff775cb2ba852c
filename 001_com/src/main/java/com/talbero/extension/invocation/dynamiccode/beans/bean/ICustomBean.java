package com.talbero.extension.invocation.dynamiccode.beans.bean;

/**
 * A bean whose implementation is supplied by a code extension.
 */
public interface ICustomBean {

	/**
	 * @return a description of the bean and the extension behind it, for diagnostics
	 */
	String getDetailedDiagnostics();
}
