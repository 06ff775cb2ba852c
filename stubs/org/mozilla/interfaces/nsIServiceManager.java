// Stand-in for the JavaXPCOM interfaces (not served by any registry): the engine's service registry.
package org.mozilla.interfaces;

/**
 * Looks up engine services by contract id.
 */
public interface nsIServiceManager {

    /**
     * @param inContractID the contract id of the service, e.g. "@mozilla.org/preferences-service;1"
     * @param inIID the id of the interface wanted
     * @return the service
     */
    Object getServiceByContractID(String inContractID, String inIID);
}
