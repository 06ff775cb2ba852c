/*
 * Holds the code extension trigger setting as a static BooleanConfig created at class
 * initialization; the private constructor blocks instances.
 */
package com.talbero.framework;

import com.talbero.framework.configuration.BooleanConfig;

/**
 * Configuration settings of code extensions.
 */
public class ExtensionConfig {

    private ExtensionConfig() {
    }

    public static final BooleanConfig EXT_DISABLE_ALL_TRIGGERS =
            new BooleanConfig("FRM", "EXTTRIG", "EXT_DISABLE_ALL_TRIGGERS", "001", false, 1, 1, null, "1.0", null, null, null);

}
