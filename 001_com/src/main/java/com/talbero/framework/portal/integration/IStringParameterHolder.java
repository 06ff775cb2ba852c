/*
 * Looks up a string parameter value by its name.
 */
package com.talbero.framework.portal.integration;

public interface IStringParameterHolder {

	public String getParameter(String inParameterName);
}
