/*
 * Maps action-element keys to privileges, kept apart in the inherited map as granting or
 * subtractive entries. secureObject registers each loaded SecuredActionElement definition,
 * expanding the special CRUD id into four variform-qualified actions. getPrivileges and getDenials
 * then look up a SecurableActionElement through getConfigs, trying the variform-qualified name
 * before the bare action name.
 */
package com.talbero.framework.presentation.security;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.securable.AbstractMapBasedSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecurableObject;
import com.talbero.security.authorization.securable.loader.ISecuredObjectDef;
import com.talbero.security.authorization.securable.loader.SecuredActionElement;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.ConfigAttributeDefinition;

/**
 * action elements inside variforms can be secured by adding a {@link SecuredActionElementManager}
 * or {@link ScopedSecuredActionElementManager}
 * {@code
 *    <event name="doShift">
 *      <onEvent>ON_DOT_SHIFT_SELECTED</onEvent>
 *        <eventContract>DotLocationsChangeEventContract </eventContract>
 *        <actionElementId>DOT_SHIFT_CONTAINER</actionElementId>
 *        <securedActionElement>
 *        <component>SECURABLE_UI_COMPONENT</component>
 *        <privId>DOT_BACKLOG_UPATE_DOT_SHIFT</privId>
 *        <enabledOnDeny>no</enabledOnDeny>
 *        <actionElementId>DOT_SHIFT_CONTAINER</actionElementId>
 *        <variformId>vrfAssignDotQualifiers</variformId>
 *      </securedActionElement>
 *    </event>
 * }
 */
public class SecuredActionElementManager extends AbstractMapBasedSecuredObjectManager {
  private static final Logger LOGGER = Logger.getLogger(SecuredActionElementManager.class);
  /**
   * Action element id that stands for the create, update, delete and view actions together.
   */
  private static final String CRUD = "CRUD";

  @Override
  public ConfigAttributeDefinition getPrivileges(ISecurableObject inObject) {
    if (inObject instanceof SecurableActionElement) {
      return getConfigs((SecurableActionElement) inObject, false);
    }

    return null;
  }

  @Override
  public ConfigAttributeDefinition getDenials(ISecurableObject inObject) {
    if (inObject instanceof SecurableActionElement) {
      return getConfigs((SecurableActionElement) inObject, true);
    }
    return null;
  }

  /**
   * Looks up the element's full name first; on a miss it tries the bare action name, so an entry
   * without a variform covers that action in every variform. When the two names are equal there is
   * no fallback and null is returned. Example: with EDIT.vrfOrders missing but EDIT present, the
   * result is EDIT's attributes.
   */
  @Nullable
  protected ConfigAttributeDefinition getConfigs(SecurableActionElement inSecurableObject, boolean inIsSubtractive) {
    if (inSecurableObject instanceof SecurableActionElement) {
      SecurableActionElement securedActionElement = inSecurableObject;
      String fullKey = securedActionElement.getName();

      String actionElementName = securedActionElement.getActionElementId().getName();
      if (containsKey(fullKey, inIsSubtractive)) {
        return getConfigAttribute(fullKey, inIsSubtractive);
      } else if (!StringUtils.equals(fullKey, actionElementName)) {
        return getConfigAttribute(actionElementName, inIsSubtractive);
      }
    }

    return null;
  }

  @Override
  public boolean secureObject(ISecuredObjectDef inObject) {
    if (inObject instanceof SecuredActionElement) {
      SecuredActionElement securedActionElement = (SecuredActionElement) inObject;
      IPrivilege privilege = securedActionElement.getPrivId();
      String actionElementId = securedActionElement.getActionElementId();
      // This flag decides whether the entries land on the side getPrivileges reads or the side
      // getDenials reads.
      boolean subtractive = securedActionElement.isSubtractive();

      if (CRUD.equals(actionElementId)) {
        String variformID = securedActionElement.getVariformId();
        // A blank variform registers nothing for CRUD and only logs, yet the method still returns
        // true below.
        if (StringUtils.isBlank(variformID)) {
          LOGGER.error("You cannot secure CRUD without a variform.");
        }
        else {
          // With variform vrfOrders, each of the four action names gets .vrfOrders appended,
          // matching the keys SecurableActionElement composes, all under one privilege.
          String qualifier = "." + variformID;
          addConfigAttribute(FrameworkUserActions.CREATE.getName() + qualifier, privilege, subtractive);
          addConfigAttribute(FrameworkUserActions.UPDATE.getName() + qualifier, privilege, subtractive);
          addConfigAttribute(FrameworkUserActions.DELETE.getName() + qualifier, privilege, subtractive);
          addConfigAttribute(FrameworkUserActions.VIEW.getName() + qualifier, privilege, subtractive);
        }
      }
      else {
        addConfigAttribute(securedActionElement.getName(), privilege, subtractive);
      }
      return true;
    }
    // Definitions of any other type are not registered here.
    return false;
  }
}
