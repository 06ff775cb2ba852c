// Stand-in for the thin-client UI toolkit: creates the test environment adapter of an application class, configured by a hook.
package com.solvozo.testframework.development;

public class DevelopmentTestEnvironmentAdapterProvider {

    private final Class _applicationClass;

    public DevelopmentTestEnvironmentAdapterProvider(Class inApplicationClass) {
        _applicationClass = inApplicationClass;
    }

    public DevelopmentTestEnvironmentAdapter createClientTestEnvironmentAdapter() {
        DevelopmentTestEnvironmentAdapter adapter = new DevelopmentTestEnvironmentAdapter(_applicationClass);
        configure(adapter);
        return adapter;
    }

    /**
     * Hook to prepare the adapter (and the environment) before the application starts.
     */
    protected void configure(DevelopmentTestEnvironmentAdapter inAdapter) {
    }
}
