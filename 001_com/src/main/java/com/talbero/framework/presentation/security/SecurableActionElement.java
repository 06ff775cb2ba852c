/*
 * Securable object for one user action, optionally scoped to a variform, whose name joins the two
 * with a dot. It also composes the custom privilege name. It picks the property keys that label
 * and describe that privilege, with separate keys for the scoped and unscoped cases.
 */
package com.talbero.framework.presentation.security;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

import org.apache.commons.lang.StringUtils;

public class SecurableActionElement extends AbstractSecurableObject implements ITypeNameComposer {
  private final UserAction _actionElementId;
  private final String _variformId;

  /**
   * @param inActionElementId specifies the UserAction ID
   * @param inVariformId Format where this instance is happening.
   * @return {@link com.talbero.framework.presentation.security.SecurableActionElement}
   */
  public static ISecurableObject valueOf(UserAction inActionElementId, String inVariformId) {
    // The only way to create an instance, since the constructor is private.
    return new SecurableActionElement(inActionElementId, inVariformId);
  }

  /**
   * For action name EDIT and variform vrfOrders the key is EDIT.vrfOrders; a null or empty
   * variform leaves just EDIT, while a blank one such as a single space is still appended.
   */
  private static String getName(UserAction inActionElementId, String inVariformId) {
    String key = inActionElementId.getName();
    if (StringUtils.isNotEmpty(inVariformId)) {
      key += '.' + inVariformId;
    }
    return key;
  }

  private SecurableActionElement(UserAction inActionElementId, String inVariformId) {
    super(getName(inActionElementId, inVariformId));
    _actionElementId = inActionElementId;
    _variformId = inVariformId;
  }

  public UserAction getActionElementId() {
    return _actionElementId;
  }

  public String getVariformId() {
    return _variformId;
  }

  @Override
  public String getTypeSuffix() {
    return "action";
  }

  @Override
  public String getCustomPrivilegeName() {
    // If getName() gives EDIT.vrfOrders, the result is custom.action.EDIT.vrfOrders.
    return "custom." + getTypeSuffix() + "." + getName();
  }

  @Override
  public PropertyKey getCustomPrivilegeNamePropertyKey() {
    // Uses the same emptiness test as the name, so the one-argument key goes with an unqualified
    // name and the two-argument key with a qualified one.
    if(StringUtils.isEmpty(_variformId)) {
      return PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_USER_ACTION_PRIVILEGE_NAME, _actionElementId.getName());
    } else {
      return PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_NAME, _actionElementId.getName(), _variformId);
    }
  }

  @Override
  public PropertyKey getCustomPrivilegeDescriptionPropertyKey() {
    if(StringUtils.isEmpty(_variformId)) {
      return PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_USER_ACTION_PRIVILEGE_DESC, _actionElementId.getName());
    } else {
      return PropertyKeyFactory.valueOf(SecurityGuiPropertyKeys.CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_DESC, _actionElementId.getName(), _variformId);
    }
  }
}
