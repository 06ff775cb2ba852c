/*
 * Defines a secured code extension whose securable name is the extension name, which is also kept
 * in its own field with a getter.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;

public class SecuredCodeExtension extends AbstractSecuredObjectDef {

  final String _extensionName;

  public SecuredCodeExtension(IPrivilege inPrivId, String inExtensionName) {
    super(inPrivId, inExtensionName);
    _extensionName = inExtensionName;
  }

  public String getExtensionName() {
    return _extensionName;
  }
}
