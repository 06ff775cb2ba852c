package com.talbero.security.business.privilege;

public interface PrivilegeManager {
}
