/*
 * Drives the create and update form for a security role stored as "ArgoSecRole". initForm records
 * whether the current user is a delegated administrator and, on update, the role's parent gkey.
 * fetchCurrentValues, configure and configureField then read those two fields, so they rely on
 * initForm having run first; before that the flag reads false and the parent key null. The title
 * label switches between inherited and plain role. The privileges list gets an LOV keyed by the
 * parent role, and a listener re-keys it whenever the parent widget changes.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;

public class ArgoRoleFormController  extends FormController {
    /**
     * True when the logged-in user is a delegated administrator; it picks the inherited title on
     * create and swaps the privileges assignment controller in configureField.
     */
    private boolean _isDelegatedUser;
    /**
     * Parent role gkey of the role being edited, loaded only on update; it stays null on create or
     * when the role has no parent.
     */
    private Long _parentRoleGkey;

    @Override
    public boolean initForm() {
      boolean status = super.initForm();
      _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(FrameworkPresentationUtils.getUserContext(), FrameworkPresentationUtils.getUserContext().getUserGkey());
      if (getFormAction().equals(FrameworkUserActions.UPDATE)){
          // Reads ROLE_PARENT of the first primary key from the stored entity, so the field must
          // hold a Long or null for this cast to succeed.
          _parentRoleGkey = (Long)FrameworkPresentationUtils.getEntityFieldValue("ArgoSecRole", getPrimaryKeys()[0], SecurityField.ROLE_PARENT);
      }
      return status;
    }

  @SuppressWarnings({"unchecked"})
  @Override
  public ValueHolder fetchCurrentValues(Serializable inPrimaryKey) throws BizViolation{
    // The cast requires the superclass to return a ValueObject, because changeTitle writes into
    // it.
    ValueObject vh = (com.talbero.framework.util.ValueObject)super.fetchCurrentValues(inPrimaryKey);
    // On create there is no stored parent yet, so the delegated-admin flag decides the title; on
    // update, an existing parent role decides it.
    if(getFormAction().equals(FormAction.CREATE)){
        return changeTitle(vh, _isDelegatedUser);
    }
    else {
        return changeTitle(vh, _parentRoleGkey != null);
    }
  }

  /**
   * Writes the chosen label key into the "SecRole" entry of the given value object in place and
   * returns the same object.
   */
  private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
      if(inIsInherited){
          inVh.setFieldValue("SecRole",SecurityGuiPropertyKeys.LABEL__INHERITED_ROLE);
      }
      else{
          inVh.setFieldValue("SecRole",SecurityGuiPropertyKeys.LABEL__ROLE);
      }
        return inVh;
    }


    @Override
    protected void configure() {
      // The ROLE_PRIVILEGES widget must be an LOV widget, or this cast throws.
      ICarinaLovWidget privilegeListWidget = (ICarinaLovWidget) getFormWidget(SecurityBizMetafield.ROLE_PRIVILEGES);

      // The listener is attached before the initial key is set, and super.configure runs last,
      // after both.
      createDelegatedParentRoleLovListener(privilegeListWidget);
      setPrivilegeListLovKey(privilegeListWidget, getParentRoleGkey());
      super.configure();
    }

  @Override
  protected FieldUsage configureField(FieldUsage inField) {
    // Only the privileges field is overridden, and only for delegated administrators; its
    // assignment widget values controller is swapped, and every other field takes the default
    // configuration.
    if (SecurityBizMetafield.ROLE_PRIVILEGES.equals(inField.getMetafieldId())&&_isDelegatedUser) {
      OverriddenFieldUsage overriddenFieldUsage = new OverriddenFieldUsage(inField);
      overriddenFieldUsage.setAttribute("assignmentWidgetValuesController", "roleAssignmentWidgetValuesController");
      return overriddenFieldUsage;
    }
    return super.configureField(inField);
  }

  private void setPrivilegeListLovKey(final ICarinaLovWidget inPrivilegeListWidget, final Long inParentRoleGkey) {
      // Example: parent gkey 42 gives key "securityPrivilegesForSelectedRole.42", while a null
      // parent gives "securityPrivilegesForSelectedRole." with a bare trailing dot.
      String param = ".";
      if(inParentRoleGkey !=null){
          param += inParentRoleGkey;
      }
      LovKey lovKey = LovKeyFactory.valueOf("securityPrivilegesForSelectedRole"+param);
      inPrivilegeListWidget.setLovKey(lovKey);
  }

  private void createDelegatedParentRoleLovListener(final ICarinaLovWidget inPrivilegeListWidget) {

    final ICarinaWidget roleParentWidget = getFormWidget(SecurityGuiMetafield.ROLE_PARENT);
    roleParentWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {
        // Reads the live parent widget value on each change, which must be a Long or null, so the
        // LOV follows the user's edits rather than the stored parent.
        Long parentRoleGkey = (Long)roleParentWidget.getValue();
        setPrivilegeListLovKey(inPrivilegeListWidget, parentRoleGkey);
      }
    });

  }

    /**
     * Returns the parent loaded in initForm, not the widget's current value.
     */
    private Long getParentRoleGkey() {
        return _parentRoleGkey;
    }
}
