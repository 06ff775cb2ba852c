package com.talbero.security.authentication;

import com.talbero.security.apiobj.SecuritySessionID;

/**
 * An interface getter/setter for the SecuritySessionID.
 */
public interface SecureSessionAware {

    /**
     * Simple getter for the SecuritySessionID field.
     * @return the SecuritySessionID
     */
    public SecuritySessionID getSecuritySessionId();

    /**
     * Simple setter, just sets the value of the SecuritySessionID field.
     * @param inSessionID the value to set.
     */
    public void setSecuritySessionId(SecuritySessionID inSessionID);

}
