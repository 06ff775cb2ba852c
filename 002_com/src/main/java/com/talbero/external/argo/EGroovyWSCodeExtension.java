package com.talbero.external.argo;

import com.talbero.external.framework.EGeneralN4CodeExtension;

import java.util.Map;

/**
 * Code extension invoked through the web service with string parameters.
 */
public interface EGroovyWSCodeExtension extends EGeneralN4CodeExtension {

	String execute(Map<String, String> inParameters);
}
