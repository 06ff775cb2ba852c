/*
 * Abstract base for privilege loaders; it adds nothing and leaves loadPrivileges to subclasses.
 */
package com.talbero.security.business.privilege.loader;

public abstract class AbstractPrivilegeLoader implements IPrivilegeLoader {

}
