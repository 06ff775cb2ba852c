package com.talbero.framework.ulc.server.security;

import com.talbero.security.authorization.securable.ISecurableObject;

import org.jetbrains.annotations.NotNull;

/**
 * Securable object in an application has to have an ID to allow the pair UI component - panel managed by a server side
 * component. This ID is going to be internal at application level. Otherwise maintaining a list of view id would be
 * impossible.
 * 
 */
public interface ISecurablePanel {

  

  /**
   * Returns the secured object representation for matching purposes
   * 
   * @return securable object
   */
  @NotNull
  public ISecurableObject getSecuredObject();

}
