/*
 * Access voter that grants every request whose secured object is a DefaultInstanceBasedSecurable
 * and abstains on everything else, including null, so it never denies.
 */
package com.talbero.security.business.entity;

import com.talbero.security.authorization.AbstractCarinaAccessVoter;

import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;

public class InstanceBasedSecurableVoter extends AbstractCarinaAccessVoter {

    /**
     * {@inheritDoc}
     */
    public boolean supports(ConfigAttribute inAttribute) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean supports(Class inClass) {
        return DefaultInstanceBasedSecurable.class.isAssignableFrom(inClass);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int vote(Authentication inAuthentication, Object inObject, ConfigAttributeDefinition inConfig) {
        // The null test comes first because calling getClass on null would throw; the
        // configuration attributes are never consulted.
        return inObject == null ? ACCESS_ABSTAIN : supports(inObject.getClass()) ? ACCESS_GRANTED : ACCESS_ABSTAIN;
    }
}
