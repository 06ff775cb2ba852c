/*
 * Defines a secured node whose id is used unchanged as the securable name.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;

public class SecuredNode extends AbstractSecuredObjectDef {

  public SecuredNode(IPrivilege inPrivId, String inId) {
    super(inPrivId, inId);
  }
}
