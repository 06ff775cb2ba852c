package com.talbero.security.business.privilege.loader;

/**
 * Interface for the sourcing of Privilege objects. The main difference between the ICustomPrivilgeLoader
 * and the NormalPrivilgeLoader is that all implementor of this interface are loaded after all other
 * privilege loaders. This is important to handle custom or delta privilege definition sourcing, such
 * that it takes precedence over the normal collection of static privilege definitions
 */
public interface ICustomPrivilegeLoader extends IPrivilegeLoader {

}
