package com.talbero.argo;

/**
 * Implemented by code that works on the data of one module, to name that module.
 */
public interface IModuleAwareDataConstants {

    /**
     * The name of the module, as it appears in its package names (for example "argo").
     */
    String getModuleName();
}
