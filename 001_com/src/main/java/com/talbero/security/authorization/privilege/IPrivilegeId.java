package com.talbero.security.authorization.privilege;

/**
 * It represent the unique privilege id. In the privilege hierarchy privileges should be defied in this method
 * so it can be accessed in the code explicitly.
 *
 */
public interface IPrivilegeId {
    /**
     * Returns the identifying string; SimplePrivilegeId equality and hashing use this key alone.
     */
    String getKey();
}
