package com.talbero.external.argo;

import com.talbero.external.framework.EGeneralN4CodeExtension;

import java.util.Map;

/**
 * Code extension run by a scheduled job.
 */
public interface EGroovyJobCodeExtension extends EGeneralN4CodeExtension {

	void execute(Map<String, Object> inParams);
}
