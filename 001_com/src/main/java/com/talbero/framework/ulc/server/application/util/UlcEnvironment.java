/*
 * Reads the comma-separated "ulc.mode" system property once, when the class loads, and turns it
 * into development and testing flags that the static setters can override later. It also builds a
 * coder registry from the development runner's provider class name on first request and caches it,
 * and reads the container identity system property. All state is static, so every caller in the
 * JVM sees the same flags and registry.
 */
package com.talbero.framework.ulc.server.application.util;

import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.base.server.streamcoder.ServerCoderRegistryProviderFactory;
import com.solvozo.base.shared.CoderRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Abstracts access to various environment variables used by ULC for selectively executing different code and
 * configuration. Can also be used to store ULC-specific configuration for the client.
 *
 */
public class UlcEnvironment {

    public static final String ULC_MODE_KEY = "ulc.mode";
	public static final String ULC_DEVELOPMENT_MODE_VALUE = "development";
    public static final String ULC_TESTING_MODE_VALUE = "testing";
    private static CoderRegistry sRegistry;
	private static boolean sDevelopmentMode;
    private static boolean sTestingMode;

    static {
        String ulcModeProperty = System.getProperty(ULC_MODE_KEY);
        // An unset property leaves this empty list, so both flags start false.
        List modes = Collections.emptyList();
        if (ulcModeProperty != null) {
            // Entries must match exactly, with no trimming: "development,testing" sets both flags,
            // but "development, testing" sets only development because the second entry keeps its
            // leading space.
            modes = Arrays.asList(ulcModeProperty.split(","));
        }
        sDevelopmentMode = modes.contains(ULC_DEVELOPMENT_MODE_VALUE);
        sTestingMode = modes.contains(ULC_TESTING_MODE_VALUE);
    }

    private UlcEnvironment() {
	}
	
	public static CoderRegistry getDevelopmentCoderRegistry() {
		// The registry is built only on the first call; later calls return the cached instance.
		if (sRegistry == null) {
			final String providerClassname = DevelopmentRunner.getServerRegistryProviderClassName();
			sRegistry = ServerCoderRegistryProviderFactory.createCoderRegistryProvider(providerClassname).getCoderRegistry();
		}
		return sRegistry;
	}
	
	public static boolean isDevelopmentMode() {		
		return sDevelopmentMode;
	}

    public static void setDevelopmentMode(boolean inMode) {
        sDevelopmentMode = inMode;
    }

    public static boolean isTestingMode() {
        return sTestingMode;
    }

    public static void setTestingMode(boolean inMode) {
        sTestingMode = inMode;
    }

	public static String getContainerIdentity() {
		// System.getProperty returns null when the property is not set, so callers must handle
		// null.
		String environmentId = System.getProperty("environment.container.identity");
		return environmentId;
	}
	
}
