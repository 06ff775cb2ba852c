/*
 * Secured-action manager that reports granted privileges for action elements using the parent's
 * full-name-then-bare-name lookup, but reports no denials.
 */
package com.talbero.framework.presentation.security;

import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttributeDefinition;

public class ScopedSecuredActionElementManager extends SecuredActionElementManager {
  private static final Logger LOGGER = Logger.getLogger(ScopedSecuredActionElementManager.class);

  @Override
  public ConfigAttributeDefinition getPrivileges(ISecurableObject inObject) {
    if (inObject instanceof SecurableActionElement) {
      return getConfigs((SecurableActionElement) inObject, false);
    }

    return null;
  }

  @Override
  public ConfigAttributeDefinition getDenials(ISecurableObject inObject) {
    // Always null, so this method never reports subtractive entries for any object, even ones
    // registered through secureObject.
    return null;
  }

  @Override
  public boolean secureObject(ISecuredObjectDef inObject) {
    // secureObject and toString only delegate, so registration works exactly as in the parent.
    return super.secureObject(inObject);
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
