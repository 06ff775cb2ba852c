// Stand-in for the installer host's custom-code API (not served by any registry): the proxy through which a custom rule reaches installer services.
package com.zerog.ia.api.pub;

/**
 * Looks up the installer services (for example the security service) for a custom rule.
 */
public interface CustomCodeRuleProxy {

    /**
     * @return the service implementing the given interface, or null when the installer has none
     */
    Object getService(Class inServiceInterface);
}
