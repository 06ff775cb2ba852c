package com.talbero.argo.util;

/**
 * Provides property resolvers: on start-up it registers them in the registry.
 */
public interface IPropertyResolverProvider {

    /**
     * Registers the resolvers of this provider.
     */
    void register(IPropertyResolverRegistry inRegistry);
}
