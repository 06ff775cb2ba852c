/*
 * Defines a secured action element whose securable name is the action element id, qualified by an
 * optional variform id; it is built directly or from a SecurableActionElement.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.framework.presentation.security.SecurableActionElement;
import com.talbero.security.authorization.IPrivilege;

import org.apache.commons.lang.StringUtils;

public class SecuredActionElement extends AbstractSecuredObjectDef {

  final String _actionElementId; // the base action element id
  final String _variformId; // variform id portion

  /**
   * Takes the name of the element's action element id and its variform id.
   */
  public static ISecuredObjectDef valueOf(IPrivilege inPrivId, SecurableActionElement inActionElement) {
    return new SecuredActionElement(inPrivId, inActionElement.getActionElementId().getName(), inActionElement.getVariformId());
  }

   public SecuredActionElement(IPrivilege inPrivId, String inActionElementId, String inVariformId) {
    super(inPrivId, getQualifiedName(inActionElementId, inVariformId));
    _actionElementId = inActionElementId;
    _variformId = inVariformId;
  }

  public String getVariformId() {
    return _variformId;
  }

  public String getActionElementId() {
    return _actionElementId;
  }


  /**
   * Adds a dot and the variform only when the variform is non-empty: ("a","v") gives "a.v", while
   * ("a",null) or ("a","") gives "a".
   */
  private static String getQualifiedName(String inActionElementId, String inVariformId) {
    String key = inActionElementId; 
    if (StringUtils.isNotEmpty(inVariformId)) {
      key = key + "." + inVariformId;
    }
    return key;
  }
}
