/*
 * Spring Security access voter for securable entity objects. It asks the configured object manager
 * for the privileges attached to the entity, then grants access if the caller holds any one of
 * them. Objects of other types get an abstain vote, and so does every call made before
 * setEntityInstanceObjectManager has supplied a manager.
 */
package com.talbero.security.business.entity;

import com.talbero.security.authorization.AbstractCarinaAccessVoter;
import com.talbero.security.authorization.securable.ISecuredObjectManager;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public class EntityInstanceAccessVoter extends AbstractCarinaAccessVoter {

    ISecuredObjectManager _entityObjectManager;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supports(Class inClass) {
        return ISecurableEntity.class.isAssignableFrom(inClass);
    }

    /**
     * {@inheritDoc}
     */
    public boolean supports(ConfigAttribute inConfigAttribute) {
        // Returning false means this voter claims no configuration attribute; vote decides from
        // the secured object alone.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int vote(Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig) {
        if (supports(inObject.getClass()) && _entityObjectManager != null) {
            ISecurableEntity securableEntity = (ISecurableEntity) inObject;
            ConfigAttributeDefinition definition = _entityObjectManager.getPrivileges(securableEntity);
            if (definition == null) {
                // no privileges defined for this entity: grant access
                return ACCESS_GRANTED;
            }

            // One granted privilege is enough. For example, with two privileges where hasPrivilege
            // grants only the second, the loop grants on its second pass; it denies only when none
            // is granted.
            for (ConfigAttribute config : (java.util.Collection<ConfigAttribute>) definition.getConfigAttributes()) {
                if (hasPrivilege(inAuthentication, config) == ACCESS_GRANTED) {
                    return ACCESS_GRANTED;
                }
            }
            return ACCESS_DENIED;
        } else {
            return ACCESS_ABSTAIN;
        }
    }

    public void setEntityInstanceObjectManager(ISecuredObjectManager inEntityObjectManager) {
        _entityObjectManager = inEntityObjectManager;
    }

}
