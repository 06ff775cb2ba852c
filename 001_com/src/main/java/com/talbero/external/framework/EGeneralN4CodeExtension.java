package com.talbero.external.framework;

import java.util.Map;

/**
 * A general code extension: called with a map of parameters and returns a result.
 */
public interface EGeneralN4CodeExtension extends EExtensionCallback {

    /**
     * @param inParams the parameters of the call
     * @return the result of the extension, or null
     */
    Object executeInternal(Map<String, Object> inParams);
}
