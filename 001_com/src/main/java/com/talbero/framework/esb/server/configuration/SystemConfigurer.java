/*
 * Configuration for the system integration that fills in its VM broker URL placeholder and halts
 * the JVM when it fails to initialize.
 */
package com.talbero.framework.esb.server.configuration;

import com.talbero.framework.esb.server.ESBServerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Configurer for the ESB system configuration; resolves the VM broker URL.
 */
public class SystemConfigurer extends IntegrationConfigurerImpl {

    @Override
    @Nullable
    protected String resolveAttributeValue(String inFileName, String inAttributeName) {

        // Supplies the broker URL only for "${vmBrokerUrl}" in int-system-config.xml and defers
        // everything else to the base class.
        if (inFileName.endsWith("int-system-config.xml") && "vmBrokerUrl".equals(inAttributeName)) {
            return ESBServerHelper.getESBVmBrokerURL();
        }
        return super.resolveAttributeValue(inFileName, inAttributeName);
    }

    /**
     * Returns true, so a failed system configuration stops the JVM.
     */
    @Override
    public boolean mustStopJVMOnInitFailure() {
        return true;
    }
}
