package com.talbero.framework.util;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a IObjectMappable to rename/manipulate entity properties. 
 */
public interface IObjectMappable {
    /**
     * Implementations must not return null.
     */
    @NotNull
    public Map<Object, Object> toObjectMap();
}
