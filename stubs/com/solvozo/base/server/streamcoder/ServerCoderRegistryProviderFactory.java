// Stand-in for the thin-client UI toolkit: creates the server coder registry provider named by class, or the default one.
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.shared.CoderRegistry;

public final class ServerCoderRegistryProviderFactory {

    private ServerCoderRegistryProviderFactory() {
    }

    /**
     * Instantiates the named provider class (no-argument constructor); a null or empty name gives
     * the provider of the default registry.
     */
    public static ICoderRegistryProvider createCoderRegistryProvider(String inClassName) {
        if (inClassName == null || inClassName.trim().length() == 0) {
            final CoderRegistry registry = CoderRegistry.createDefault();
            return new ICoderRegistryProvider() {
                public CoderRegistry getCoderRegistry() {
                    return registry;
                }
            };
        }
        try {
            Class providerClass = Class.forName(inClassName.trim(), true, Thread.currentThread().getContextClassLoader());
            return (ICoderRegistryProvider) providerClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create coder registry provider " + inClassName, e);
        }
    }
}
