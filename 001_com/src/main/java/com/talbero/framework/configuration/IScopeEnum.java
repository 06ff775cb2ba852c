package com.talbero.framework.configuration;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * A scope level of the deployment (for example global, operator, complex, facility, yard).
 */
public interface IScopeEnum {

    /**
     * @return the scope level number, 1 being the global level
     */
    Long getScopeLevel();

    PropertyKey getDescriptionPropertyKey();

    String getKey();

    String getName();
}
