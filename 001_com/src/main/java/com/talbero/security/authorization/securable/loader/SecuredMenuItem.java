/*
 * Defines a secured menu item whose id is used unchanged as the securable name.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;

public class SecuredMenuItem extends AbstractSecuredObjectDef {

  public SecuredMenuItem(IPrivilege inPrivId, String inId) {
    super(inPrivId, inId);
  }
}
