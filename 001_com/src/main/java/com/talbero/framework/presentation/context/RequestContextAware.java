package com.talbero.framework.presentation.context;

/**
 * Interface for objects which need the RequestContext injected.
 */
public interface RequestContextAware {

    /**
     * Returns the context injected through the setter.
     */
    RequestContext getRequestContext();

    void setRequestContext( RequestContext inRequestContext);
}
