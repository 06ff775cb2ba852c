/*
 * Lets an object report whether it has privileges and return them.
 */
package com.talbero.security.authorization.privilege;

import org.springframework.security.ConfigAttributeDefinition;

public interface IPrivileged {
    boolean hasPrivileges();
    ConfigAttributeDefinition getPrivileges();
}
