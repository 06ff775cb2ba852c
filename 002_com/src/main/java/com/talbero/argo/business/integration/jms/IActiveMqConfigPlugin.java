package com.talbero.argo.business.integration.jms;

/**
 * Adds to the configuration of the embedded message broker. Beans of this type are found at start-up.
 */
public interface IActiveMqConfigPlugin {

    /**
     * @return the XML of the network connectors to add to the broker configuration, empty for none
     */
    String getNetworkConnectorsXmlFragment();
}
