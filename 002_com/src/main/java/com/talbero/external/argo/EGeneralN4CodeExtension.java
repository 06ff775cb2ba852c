package com.talbero.external.argo;

import com.talbero.external.framework.EExtensionCallback;

import java.util.Map;

/**
 * General code extension run with a map of parameters.
 */
public interface EGeneralN4CodeExtension extends EExtensionCallback {

	Object executeInternal(Map<String, Object> inParams);

	void registerWarning(String inWarningMessage);
}
