package com.talbero.security.business.privilege.loader;

import com.talbero.security.business.privilege.IPrivilegeManagerMutator;

/**
 * Interface for the sourcing of Privilege objects
 */
public interface IPrivilegeLoader {

  /**
   * Loads privileges into the given privilege mutator
   * @param  inPrivMutator the mutator
   */
  void loadPrivileges(IPrivilegeManagerMutator inPrivMutator);

}
