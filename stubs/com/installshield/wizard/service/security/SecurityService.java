// Stand-in for the installer host's security service (not served by any registry): tells whether the installing user is an administrator.
package com.installshield.wizard.service.security;

/**
 * Security queries the installer answers for custom code.
 */
public interface SecurityService {

    /**
     * @return true when the current OS user has administrative rights
     */
    boolean isCurrentUserAdmin() throws Exception;
}
