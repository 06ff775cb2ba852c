package com.talbero.security.authorization.privilege;

/**
 * Create a PrivilegeId from string.  Can be used to lookup privilegeId based on name.
 */
public class PrivilegeIdFactory {
    private PrivilegeIdFactory() {
    }
    /**
     * Builds a new id on every call; ids with equal keys compare equal.
     */
    public static IPrivilegeId valueOf(String inPrivilegeId) {
        return new SimplePrivilegeId(inPrivilegeId);
    }
}
