/*
 * Limits this name-based manager to menu items. Both secures overloads are plain type tests: one
 * checks secured object definitions against SecuredMenuItem, the other checks runtime securable
 * objects against SecurableMenuItem.
 */
package com.talbero.framework.ulc.server.security;

import com.talbero.security.authorization.securable.AbstractNameBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredMenuItem;

/**
 * Secured object manager for menu items of the application.
 */
public class SecuredMenuItemManager extends AbstractNameBasedSecuredObjectManager {

  @Override
  public boolean secures( final ISecuredObjectDef inSecuredObject ) {
    // A null definition gives false, as instanceof does.
    return inSecuredObject instanceof SecuredMenuItem;
  }

  @Override
  public boolean secures( final ISecurableObject inSecuredObject ) {
    return inSecuredObject instanceof SecurableMenuItem;
  }

}
