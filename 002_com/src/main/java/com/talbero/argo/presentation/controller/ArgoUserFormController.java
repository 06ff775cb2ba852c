/*
 * Drives the create and update form for a "BaseUser" user. initForm records whether the current
 * user is a delegated administrator and, on update, the role that manages the edited user;
 * fetchCurrentValues reads both to choose the title. configure disables the deactivation widgets
 * and wires listeners: the managed-by role re-keys the role list LOV, scope drives the scope-gkey
 * LOV, auth method toggles the password fields, and the active flag fills or clears the
 * deactivation details. Create and update submissions pass through a command that can drop role
 * changes, validates the password and expiry date, then calls the CRUD delegate.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkFormSubmissionUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoUserFormController extends FormController {


  /**
   * True when the logged-in user is a delegated administrator; it affects the create-form title
   * and the privileges field configuration.
   */
  private boolean _isDelegatedUser;
  /**
   * Gkey of the role that manages the edited user, read only on update; it stays null on create or
   * when no role manages the user.
   */
  private Long _parentRoleGkey;

  @Override
  public MetafieldIdList getMetafieldsToFetch() {
    MetafieldIdList metafieldsToFetch = super.getMetafieldsToFetch();
    // Drops the three password metafields from the fetch list, so no password value is loaded into
    // the form; each is removed only if present.
    if (metafieldsToFetch.contains(SecurityGuiMetafield.BUSER_PASSWORD)) {
      metafieldsToFetch.remove(SecurityGuiMetafield.BUSER_PASSWORD);
    }
    if (metafieldsToFetch.contains(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD)) {
      metafieldsToFetch.remove(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD);
    }
    if (metafieldsToFetch.contains(SecurityBizMetafield.BUSER_NEW_PASSWORD)) {
      metafieldsToFetch.remove(SecurityBizMetafield.BUSER_NEW_PASSWORD);
    }



    return metafieldsToFetch;
  }
  @Override
  public boolean initForm() {
    boolean status = super.initForm();
    _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(FrameworkPresentationUtils.getUserContext(), FrameworkPresentationUtils.getUserContext().getUserGkey());
    if (getFormAction().equals(FrameworkUserActions.UPDATE)){
        // Reads BUSER_MANAGED_BY_ROLE for the first primary key, and the value must be a Long or
        // null for this cast.
        _parentRoleGkey = (Long)FrameworkPresentationUtils.getEntityFieldValue("BaseUser",getPrimaryKeys()[0],SecurityField.BUSER_MANAGED_BY_ROLE);
    }
    return status;
  }

  @Override
  protected SubmitFormCommand createSubmitFormCommand() {
    // Only create and update get the custom submit logic; every other action uses the default
    // command.
    if (getFormAction().equals(FormAction.CREATE) || getFormAction().equals(FormAction.UPDATE)) {
      return new SubmitFormCommand(this, createSubmitFormListener()) {
        @Override
        @NotNull
        public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
          RequestContext requestContext = PresentationContextUtils.getRequestContext();
          UserContext userContext = requestContext.getUserContext();
          ISuperUserManager superUserManager = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
          // The user may change role assignments with the EDIT_ROLE privilege or as a super user;
          // otherwise the role list change is removed, so the rest of the submission still goes
          // through without it.
          final boolean isEditRoleAllowed = SecurityPrivs.EDIT_ROLE.isAllowed(userContext) || superUserManager.isSuperUser(userContext.getUserId());
          if(!isEditRoleAllowed){
              inOutFieldChanges.removeFieldChange(SecurityGuiMetafield.BUSER_ROLE_LIST);
          }
          // The password validation response is passed into the expiry-date validation, and only
          // the response that call returns decides whether to stop here; null means continue.
          BizResponse passwordResponse = SecurityUtils.validatePassword(SecurityField.BUSER_PASSWORD, userContext, inOutFieldChanges);
          BizResponse response = SecurityUtils.validateExpiryDate(SecurityField.BUSER_EXPIRY_DATE_TIME, userContext, inOutFieldChanges, passwordResponse);
          if (response != null && response.hasRequestFailed()) {
            return response;
          }
          CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
          // Update keeps the gkey passed in; create looks up a primary key from the entity name
          // and the submitted field changes.
          Serializable primaryKey = getFormAction().equals(FormAction.UPDATE) ?
                                    inEntityGkey :
                                    FrameworkFormSubmissionUtils.searchPrimaryKey(inEntityName, inOutFieldChanges);
          // The same delegate handles both branches: update for an existing user, create
          // otherwise.
          if (getFormAction().equals(FormAction.UPDATE)) {
            return crudDelegate.requestUpdate(requestContext, inEntityName, primaryKey, inOutFieldChanges);
          }
          return crudDelegate.requestCreate(requestContext, inEntityName, primaryKey, inOutFieldChanges);
        }
      };
    }
    return super.createSubmitFormCommand();
  }

  @Override
  protected void configure() {
    ICarinaLovWidget privilegeListWidget = (ICarinaLovWidget) getFormWidget(SecurityGuiMetafield.BUSER_MANAGED_BY_ROLE);
    // The scope widget feeds createScopeListener, and authMethodWidget feeds
    // createAuthTypeListener.
    ICarinaLovWidget scopeWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE);
    ICarinaLovWidget scopeGkeyWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
    ICarinaLovWidget authMethodWidget = (ICarinaLovWidget) getFormWidget(SecurityGuiMetafield.BUSER_AUTH_METHOD);
    ICarinaWidget deactivateDateWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DATE);
    // Each widget is null-checked because the form layout may leave it out; all three deactivation
    // widgets start disabled.
    if (deactivateDateWidget != null) {
      deactivateDateWidget.setEnabled(false);
    }
    ICarinaWidget deactivatedByUserWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATED_BY_USER);
    if (deactivatedByUserWidget != null) {
      deactivatedByUserWidget.setEnabled(false);
    }
    // Deactivate Details field starts disabled
    ICarinaWidget deactivateDetailsWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DETAILS);
    if (deactivateDetailsWidget != null) {
      deactivateDetailsWidget.setEnabled(false);
    }
    // Re-set the current auth method value to initialize the widget
    ICarinaWidget isAuthExternalWidget = getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    // This runs before the auth method listener is attached a few lines below.
    if (isAuthExternalWidget != null) {
      isAuthExternalWidget.setValue(isAuthExternalWidget.getValue());
    }
    ICarinaLovWidget childRoleListWidget = (ICarinaLovWidget) getFormWidget(SecurityGuiMetafield.BUSER_ROLE_LIST);
    // All listeners are attached before super.configure runs.
    createDelegatedParentRoleLovListener(childRoleListWidget);
    createScopeListener(scopeWidget);
    createAuthTypeListener(authMethodWidget);
    deactivationDateOfUserListener();
    super.configure();
  }

  @Override
  public ValueHolder fetchCurrentValues(Serializable inPrimaryKey) throws BizViolation{
    ValueObject vh = (com.talbero.framework.util.ValueObject)super.fetchCurrentValues(inPrimaryKey);
    // On create the delegated-admin flag chooses the title; on update, having a managing role
    // does.
    if(getFormAction().equals(FormAction.CREATE)){
        return changeTitle(vh, _isDelegatedUser);
    }
    else {
        return changeTitle(vh, _parentRoleGkey != null);
    }
  }

  /**
   * Writes the label key into the "BaseUser" entry in place and returns the same value object.
   */
  private static ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
        if(inIsInherited){
            inVh.setFieldValue("BaseUser",SecurityGuiPropertyKeys.LABEL__INHERITED_USER);
        }
        else{
            inVh.setFieldValue("BaseUser",SecurityGuiPropertyKeys.LABEL__USER);
        }
        return inVh;
    }

  @Override
  protected FieldUsage configureField(FieldUsage inField) {
    // The assignment controller is swapped only for the ROLE_PRIVILEGES field and only for
    // delegated administrators; all other fields fall through to the superclass.
    if (SecurityBizMetafield.ROLE_PRIVILEGES.equals(inField.getMetafieldId())&&_isDelegatedUser) {
      OverriddenFieldUsage overriddenFieldUsage = new OverriddenFieldUsage(inField);
      overriddenFieldUsage.setAttribute("assignmentWidgetValuesController", "roleAssignmentWidgetValuesController");
      return overriddenFieldUsage;
    }
    return super.configureField(inField);
  }

  private void createDelegatedParentRoleLovListener(final ICarinaLovWidget inChildRoleListWidget) {
    // Adds nothing unless both the role list widget and the managed-by role widget exist; each
    // change then re-keys the role list from the selected role.
    if (inChildRoleListWidget != null) {
      final ICarinaLovWidget roleParentWidget = (ICarinaLovWidget) getFormWidget(SecurityGuiMetafield.BUSER_MANAGED_BY_ROLE);
      if (roleParentWidget != null) {
        roleParentWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          @Override
          protected void safeValueChanged(CarinaFormValueEvent inEvent) {
            Long parentRoleGkey = (Long) roleParentWidget.getValue();
            setPrivilegeListLovKey(inChildRoleListWidget, parentRoleGkey);
          }
        });
      }
    }
  }

  private void createScopeListener(final ICarinaLovWidget inScopeWidget) {
    if (inScopeWidget != null) {
      // Every scope change recomputes the scope-gkey widget's state and LOV.
      inScopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          setScopeLov();

        }
      });
    }
  }

  /**
   * Example: managed-by role gkey 7 gives key "securityInheritedRolesForSelectedRole.7", and null
   * gives "securityInheritedRolesForSelectedRole.".
   */
  private static void setPrivilegeListLovKey(final ICarinaLovWidget inPrivilegeListWidget, final Long inParentRoleGkey) {
    String param = ".";
    if (inParentRoleGkey != null) {
      param += inParentRoleGkey;
    }
    LovKey lovKey = LovKeyFactory.valueOf("securityInheritedRolesForSelectedRole" + param);
    inPrivilegeListWidget.setLovKey(lovKey);
  }

  private void setScopeLov() {
    ICarinaLovWidget scopeGkeyWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
    if (scopeGkeyWidget != null) {
      ICarinaWidget scopeWidget = getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE);
      // A missing scope widget counts as no scope.
      String scope = scopeWidget == null ? null : (String) scopeWidget.getValue();
      // The scope gkey can be edited only once a scope is chosen, and scope value S selects LOV
      // "argoLov.allowed.scope.paths.S".
      scopeGkeyWidget.setEnabled(scope != null);
      LovKey lovKey = LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope);
      // With no scope the key is built but never applied, so the widget keeps its earlier LOV
      // while disabled.
      if (scope != null) {
        scopeGkeyWidget.setLovKey(lovKey);
      }
    }
  }

  private void createAuthTypeListener(final  ICarinaLovWidget inAuthWidget) {
    if (inAuthWidget != null) {
      // Each auth method change re-applies enablement of the password-related fields.
      inAuthWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          setAuthFieldsAccess();
        }
      });
    }
  }

  private void deactivationDateOfUserListener() {
    // The widgets are looked up once here and captured by the listener; any of them may be null.
    final ICarinaLovWidget activeUserWidget = (ICarinaLovWidget) getFormWidget(SecurityGuiMetafield.BUSER_ACTIVE);
    final ICarinaWidget deactivateDetailsWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DETAILS);
    final ICarinaWidget deactivateDateWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DATE);
    final ICarinaWidget deactivatedByUserWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATED_BY_USER);
    if (activeUserWidget != null) {
      activeUserWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        @Override
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          // "N" marks the user inactive and fills the deactivation fields; any other value, null
          // included, clears and disables all three.
          if ("N".equals(activeUserWidget.getValue())) {
            populateDeactivateDateAndDetails();
          }
          else {
            if (deactivateDateWidget != null) {
              deactivateDateWidget.setValue(null);
              deactivateDateWidget.setEnabled(false);
            }
            if (deactivateDetailsWidget != null) {
              deactivateDetailsWidget.setValue(null);
              deactivateDetailsWidget.setEnabled(false);
            }
            if (deactivatedByUserWidget != null) {
              deactivatedByUserWidget.setValue(null);
              deactivatedByUserWidget.setEnabled(false);
            }
          }
        }
      });
    }
  }

  /**
   * Populate User Deactivation Details
   */
  private void populateDeactivateDateAndDetails() {
    ICarinaWidget deactivateDateWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DATE);
    ICarinaWidget deactivateDetailsWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATE_DETAILS);
    ICarinaWidget deactivatedByUserWidget = getFormWidget(SecurityGuiMetafield.BUSER_DEACTIVATED_BY_USER);
    // Nothing changes unless both the date and by-user widgets exist; the date gets the current
    // time and by-user the acting user's id, both read-only.
    if (deactivateDateWidget != null && deactivatedByUserWidget != null) {
      deactivateDateWidget.setValue(ArgoUtils.timeNow());
      deactivatedByUserWidget.setValue(FrameworkPresentationUtils.getUserContext().getUserId());
      deactivateDateWidget.setEnabled(false);
      deactivatedByUserWidget.setEnabled(false);
      if (deactivateDetailsWidget != null) {
        // Only the details field is opened for input, so a reason can be typed.
        deactivateDetailsWidget.setEnabled(true);
      }
    }
  }

  private void setAuthFieldsAccess() {
    ICarinaWidget isAuthExternalWidget = getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    if (isAuthExternalWidget != null) {
      // The auth method widget value must be a UserAuthenticationMethodEnum or null.
      UserAuthenticationMethodEnum userAuthMethod = (UserAuthenticationMethodEnum) isAuthExternalWidget.getValue();
      ICarinaWidget pwdWidget = getFormWidget(SecurityField.BUSER_PASSWORD);
      // The password, expiry override days and expiry date fields are enabled or disabled
      // together, based on one computed flag.
      boolean areAuthFieldsEnabled = enableAuthFields(userAuthMethod);
      if (pwdWidget != null) {
        pwdWidget.setEnabled(areAuthFieldsEnabled);
      }
      ICarinaWidget pwdOvrdWidget = getFormWidget(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);
      if (pwdOvrdWidget != null) {
        pwdOvrdWidget.setEnabled(areAuthFieldsEnabled);
      }
      ICarinaWidget pwdExpiryDtWidget = getFormWidget(SecurityField.BUSER_EXPIRY_DATE_TIME);
      if (pwdExpiryDtWidget != null) {
        pwdExpiryDtWidget.setEnabled(areAuthFieldsEnabled);
      }
    }
  }

  private static boolean enableAuthFields(UserAuthenticationMethodEnum inUserAuthMethod) {
    // INTERNAL enables the fields; DEFAULT enables them only when the configured default method is
    // "INTERNAL" for the request's user context; any other value, null included, disables them.
    return (inUserAuthMethod == UserAuthenticationMethodEnum.INTERNAL)
           || (inUserAuthMethod == UserAuthenticationMethodEnum.DEFAULT &&
               FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo("INTERNAL" ,PresentationContextUtils.getRequestContext().getUserContext() )
               );
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoUserFormController.class);
}
