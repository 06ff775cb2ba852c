/*
 * Wraps one string key as a privilege id; equality compares that key against any IPrivilegeId
 * implementation, not only this class.
 */
package com.talbero.security.authorization.privilege;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class SimplePrivilegeId implements IPrivilegeId, Serializable {
    protected SimplePrivilegeId(String inId) {
        _privilegeId = inId;
    }

    public String getKey() {
        return _privilegeId;
    }

    public String toString() {
        return "SimplePrivilegeId:" + _privilegeId;
    }

    public boolean equals(Object inObj) {
        if(this == inObj) {
            return true;
        }
        if(inObj instanceof IPrivilegeId) {
            // StringUtils.equals also treats two null keys as equal.
            return StringUtils.equals(_privilegeId, ((IPrivilegeId)inObj).getKey());
        }
        return false;
    }

    public int hashCode() {
        // The hash uses the key alone, matching the key-based equals.
        return _privilegeId.hashCode();
    }

    private String _privilegeId;
}
