/*
 * Registry that maps a field's Class to the IPropertyResolver handling it, with put, get and
 * remove keyed by that type. The backing Hashtable is static, so every instance shares one set of
 * mappings, and a put through one instance is visible through all others. A null type is ignored
 * by all three operations.
 */
package com.talbero.argo.util;

import com.talbero.argo.business.snx.IPropertyResolver;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 *  This maintains a mapping between a field type and a Property Resolver
 */
public class ArgoPropertyResolverRegistry implements IPropertyResolverRegistry {

    public ArgoPropertyResolverRegistry() {
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("ArgoPropertyResolverRegistry go created");
        }
    }

    public void put(Class inFieldType, IPropertyResolver inPropertyResolver) {

        if (inFieldType == null) {
            LOGGER.warn("ArgoPropertyResolverRegistry: null is not a valid type, ignoring the call");
            return;
        }
       // A second put for the same type replaces the earlier resolver and logs a warning. A null
       // resolver makes Hashtable throw NullPointerException.
       Object old = _resolverTable.put(inFieldType, inPropertyResolver);
        if(old != null) {
            LOGGER.warn("ArgoPropertyResolverRegistry: existing resolver overwritten for " + inFieldType.getName());
        }
    }

    public IPropertyResolver get(Class inFieldType) {

        // Null is returned both for a null type and for a type with no registered resolver.
        return (IPropertyResolver) (inFieldType == null ? null : _resolverTable.get(inFieldType));
    }

    public void remove(Class inFieldType) {
        if (inFieldType == null) {
            return;
        }
       // Removing a type that has no entry changes nothing and is noted only at debug level.
       Object old = _resolverTable.remove(inFieldType);

        if(old == null && LOGGER.isDebugEnabled()) {
            LOGGER.debug("there was no resolver for type : " + inFieldType.getName());
        }
    }

    // map the field type to its property resolver.
    private static Hashtable _resolverTable = new Hashtable();

    private static final Logger LOGGER = Logger.getLogger(ArgoPropertyResolverRegistry.class);
}
