/*
 * Votes on access to SecurableMetafield objects for Spring Security. A vote first looks up a
 * privilege registered under the object's name. When one exists, the result is whatever
 * hasPrivilege returns for it. When none exists, the field is granted unless the user holds one of
 * the denial privileges that the metafield secured-object manager reports for it.
 */
package com.talbero.framework.metafields.security;

import com.talbero.framework.business.Roastery;
import com.talbero.security.authorization.AbstractCarinaAccessVoter;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.portal.SecurityBeanUtils;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public class MetafieldRoleVoter extends AbstractCarinaAccessVoter {

    /**
     * Returns false for every config attribute, so this voter is selected by object type only.
     */
    public boolean supports(final ConfigAttribute attribute) {
        return false;
    }

    @Override
    public boolean supports(final Class inClass) {
        return SecurableMetafield.class.isAssignableFrom(inClass);
    }

    @Override
    public int vote(final Authentication authentication, final Object object, final ConfigAttributeDefinition config) {
        // Null or unsupported objects get an abstain, leaving the decision to other voters.
        if (object == null || !this.supports(object.getClass())) {
            return ACCESS_ABSTAIN;
        }

        SecurableMetafield securableMetafield = (SecurableMetafield) object;
        // Build the privilege id to look for
        PrivilegeManager privMgr = (PrivilegeManager) Roastery.getBean("privilegeManager");

        // The object's name is the privilege name built from its metafield id and user action, so
        // a match means that exact field and action pair has its own privilege.
        IPrivilegeId privId = PrivilegeIdFactory.valueOf(securableMetafield.getName());
        IPrivilege privilege = privMgr.findPrivilege(privId);
        if (privilege == null) {
            ConfigAttributeDefinition privs = getMetafieldPrivilegeManager().getDenials(securableMetafield);
            // Holding any denial privilege, such as the DENY privilege of a secured parent node,
            // turns the default grant into a denial; a null denial set means grant.
            if (privs != null
                    && hasPrivilege(authentication, privs)) {
                return ACCESS_DENIED;
            }

            return ACCESS_GRANTED;
        }

        return this.hasPrivilege(authentication, privilege);
    }

    ISecuredObjectManager _securedMetafieldPrivilegeManager;

    public ISecuredObjectManager getMetafieldPrivilegeManager() {
        // Fetched lazily on first use unless a manager was injected through the setter.
        if (_securedMetafieldPrivilegeManager == null) {
            _securedMetafieldPrivilegeManager = SecurityBeanUtils.getMetafieldManager();
        }
        return _securedMetafieldPrivilegeManager;
    }

    public void setMetafieldPrivilegeManager(ISecuredObjectManager inSecuredMetafieldPrivilegeManager) {
        this._securedMetafieldPrivilegeManager = inSecuredMetafieldPrivilegeManager;
    }

}
