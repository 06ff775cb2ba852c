/*
 * Supplies a securable type's suffix, its custom privilege name, and property keys naming and
 * describing that privilege.
 */
package com.talbero.framework.presentation.security;

import com.talbero.framework.util.internationalization.PropertyKey;

public interface ITypeNameComposer {
  String getTypeSuffix();

  String getCustomPrivilegeName();

  PropertyKey getCustomPrivilegeNamePropertyKey();

  PropertyKey getCustomPrivilegeDescriptionPropertyKey();

}
