/*
 * Turns a static or a dynamic navigation template into a securable object named after its template
 * ID's name. Both factory methods build it the same way and differ only in the template type they
 * accept.
 */
package com.talbero.framework.ulc.server.security;

import com.talbero.framework.ulc.server.application.navigation.IDynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

/**
 * This maps a {@link INavigationTemplate} to a {@link ISecurableObject}.
 */
public class SecurableNode extends AbstractSecurableObject {

  public static ISecurableObject valueOf( final INavigationTemplate inTemplate ) {
    return new SecurableNode( inTemplate );
  }
  
  public static ISecurableObject valueOf( final IDynamicNavigationTemplate inTemplate ) {
    return new SecurableNode( inTemplate );
  }

  private SecurableNode( final INavigationTemplate inTemplate ) {
    // Equal ID names give equal securable names, whichever template type they came from.
    super( inTemplate.getId( ).getName( ) );
  }

  private SecurableNode( final IDynamicNavigationTemplate inTemplate ) {
    super( inTemplate.getId( ).getName( ) );
  }
}
