/*
 * Votes on access only for users whose name is in the injected super-user list and abstains for
 * everyone else. A listed user is granted access unless the object's privilege list is non-empty
 * and none of its privileges survive the license manager's feature filter, in which case access is
 * denied with NO_LICENSE. Privileges come from the secured object manager when the object is an
 * ISecurableObject, otherwise from the configuration passed in.
 */
package com.talbero.security.authorization;

import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authorization.response.AccessGrantedReason;
import com.talbero.security.authorization.response.DenyReason;
import com.talbero.security.authorization.response.IVoteResponse;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public final class SuperAdminRoleVoter extends AbstractReasonAccessVoter implements ISuperUserManager {
    public SuperAdminRoleVoter(List<String> inSuperUsers) {
        _superUsers = inSuperUsers;
    }

    @Override
    public boolean isSuperUser(String inUser) {
        return _superUsers.contains(inUser);
    }

    /**
     * Claims every attribute, so this voter is asked about every secured object; the user-name
     * check in voteWithReason does the filtering.
     */
    public boolean supports(ConfigAttribute inAttribute) {
        return true;
    }

    @Override
    public boolean supports(Class inClass) {
        return true;
    }

    @Override
    public IVoteResponse voteWithReason(Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig) {
        // The principal is cast without a check, so an authentication whose principal is not an
        // ICarinaUserDetails throws ClassCastException here.
        ICarinaUserDetails userDetails = (ICarinaUserDetails) inAuthentication.getPrincipal();
        final String username = userDetails.getUsername();

        // Abstaining rather than denying leaves the decision for non-super users to the other
        // voters.
        if (!_superUsers.contains(username)) {
            return abstain();
        }

        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();

        ConfigAttributeDefinition configs;
        if (inObject instanceof ISecurableObject) {
            configs = _securedObjectManager.getPrivileges((ISecurableObject) inObject);
        } else {
            configs = inConfig;
        }

        // null security list is an open door.
        // an empty security list is bypassed.
        // a non-empty security list must have at least one privilege passing license check.
        if ((configs != null) && (!configs.getConfigAttributes().isEmpty())) {
            // For example, two privileges with neither licensed filter down to an empty list and
            // give NO_LICENSE, while one licensed privilege is enough to reach the grant below.
            ConfigAttributeDefinition filteredDefs = licenseManager.filterByFeature(inAuthentication, configs);
            if (filteredDefs.getConfigAttributes().isEmpty()) {
                return denyWithReason(DenyReason.NO_LICENSE, null);
            }
        }

        return allowWithReason(AccessGrantedReason.IS_SUPER_ADMIN, null);
    }

    private final List<String> _superUsers;


    private static final Logger LOGGER = Logger.getLogger(SuperAdminRoleVoter.class);
}
