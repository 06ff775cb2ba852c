/*
 * Limits this name-based manager to navigation nodes. Secured object definitions must be
 * SecuredNode and runtime securable objects must be SecurableNode, each checked by a plain type
 * test.
 */
package com.talbero.framework.ulc.server.security;

import com.talbero.security.authorization.securable.AbstractNameBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredNode;

/**
 * Secured object manager for nodes belonging to the left side Navigation of the application.
 */
public class SecuredNodeManager
    extends AbstractNameBasedSecuredObjectManager {

  @Override
  public boolean secures( final ISecuredObjectDef inSecuredObject ) {
    return inSecuredObject instanceof SecuredNode;
  }

  public boolean secures( final ISecurableObject inSecuredObject ) {
    return inSecuredObject instanceof SecurableNode;
  }
}
