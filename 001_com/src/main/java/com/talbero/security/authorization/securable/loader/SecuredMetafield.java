/*
 * Defines a secured metafield whose securable name is the metafield id, optionally qualified by an
 * action element id.
 */
package com.talbero.security.authorization.securable.loader;

import com.talbero.security.authorization.IPrivilege;

import org.apache.commons.lang.StringUtils;

public class SecuredMetafield extends AbstractSecuredObjectDef {

  private final String _metafieldId;
  private final String _actionElementId;

  public SecuredMetafield(IPrivilege inPrivId, String inMetafieldId, String inActionElementId) {
    super(inPrivId, getQualifiedName(inActionElementId, inMetafieldId));
    _actionElementId = inActionElementId;
    _metafieldId = inMetafieldId;
  }

  public String getMetafieldId() {
    return _metafieldId;
  }


  public String getActionElementId() {
    return _actionElementId;
  }

  /**
   * Puts the metafield id first, whatever the argument order: ("AE","f1") gives "f1.AE", and a
   * null or empty action element id gives just "f1".
   */
  private static String getQualifiedName(String inActionElementId, String inMetafieldId) {
    String key = inMetafieldId;
    if (StringUtils.isNotEmpty(inActionElementId)) {
      key = key + "." + inActionElementId;
    }
    return key;
  }
}
