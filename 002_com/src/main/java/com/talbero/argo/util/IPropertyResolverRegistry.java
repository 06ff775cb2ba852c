package com.talbero.argo.util;

import com.talbero.argo.business.snx.IPropertyResolver;

/**
 * Registry of the property resolvers, by the type of the field they resolve values for.
 */
public interface IPropertyResolverRegistry {

    void put(Class inFieldType, IPropertyResolver inPropertyResolver);

    IPropertyResolver get(Class inFieldType);

    void remove(Class inFieldType);
}
