// Stand-in for the thin-client UI toolkit: facts about the client environment, chiefly its (changeable) system properties.
package com.solvozo.base.client;

import java.util.Properties;

public class ClientInfo {

    private final Properties _systemProperties;

    public ClientInfo() {
        _systemProperties = new Properties();
        _systemProperties.putAll(System.getProperties());
    }

    public Properties getSystemProperties() {
        return _systemProperties;
    }
}
