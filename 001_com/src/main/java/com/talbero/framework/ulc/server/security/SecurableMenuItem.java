/*
 * Turns a menu template into a securable object named after its menu ID's name, so security rules
 * can match menus by that name. Instances are made only through valueOf, since the constructor is
 * private.
 */
package com.talbero.framework.ulc.server.security;

import com.talbero.framework.ulc.server.application.menu.IMenuTemplate;
import com.talbero.framework.ulc.server.application.menu.MenuId;
import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

/**
 * This class is mapping the Menu to the {@link MenuId} name.
 */
public class SecurableMenuItem extends AbstractSecurableObject {

  public static ISecurableObject valueOf( final IMenuTemplate inMenuId ) {
    return new SecurableMenuItem( inMenuId.getId( ) );
  }
  
   private SecurableMenuItem( final MenuId inMenuId) {
    super( inMenuId.getName( ) );
     
  }
}
