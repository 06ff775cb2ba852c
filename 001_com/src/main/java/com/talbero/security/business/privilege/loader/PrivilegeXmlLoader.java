/*
 * Loads privilege definitions from XML files into a privilege mutator by plugging a
 * PrivilegeXmlReader into the multi-file loader base class.
 */
package com.talbero.security.business.privilege.loader;

import com.talbero.framework.util.xml.file.AbstractMultiXmlFileLoader;
import com.talbero.framework.util.xml.file.IFileXmlReader;
import com.talbero.security.business.privilege.IPrivilegeManagerMutator;

public class PrivilegeXmlLoader extends AbstractMultiXmlFileLoader implements IPrivilegeLoader{

  /**
   * Loads privileges into the given privilege mutator
   *
   * @param inPrivMutator the mutator
   */
  @Override
  public void loadPrivileges(IPrivilegeManagerMutator inPrivMutator) {
    // The reader is built on the first call only and stays bound to that first mutator, so later
    // calls reuse it even if they pass a different mutator.
    if (_xmlReader == null) {
      _xmlReader = new PrivilegeXmlReader(inPrivMutator);
    }
    // and read them
    loadFiles();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IFileXmlReader getFileReader() {
    // Returns null until loadPrivileges has run once.
    return _xmlReader;
  }

  private PrivilegeXmlReader _xmlReader;
}
