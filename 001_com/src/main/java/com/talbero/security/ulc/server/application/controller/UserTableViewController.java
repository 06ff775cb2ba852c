/*
 * Controller for the user table. It replaces the update and create commands with user-specific
 * form commands whose views come from EditFormViewFactory. That factory registers a listener on
 * the authentication-method widget, which enables or disables the password-related widgets when
 * the value changes. Create forms merge the authentication profile's default values into the base
 * defaults, and their submit copies the authentication method from its widget into the field
 * changes. configureTableView adds a release-user-lock action that calls releasePasswordLock under
 * the system user context and then refreshes the table.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.SecurityPresentationUtils;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.ulc.server.application.controller.form.ShowUserCreateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.ShowUserUpdateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.UserCreateSubmitter;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class UserTableViewController extends DefaultVariformTableViewController {

  public UserTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  /**
   * Returns false for user rows in every case.
   */
  protected boolean supportsObsoletable() {
    return false;
  }

  /**
   * Both update and create forms use EditFormViewFactory, so the authentication-method listener is
   * registered on either form.
   */
  protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
    return new ShowUserUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, FormAction inFormAction) {
        return new EditFormViewFactory(inForm, inFormAction);
      }
    };
  }

  protected IEntityCommand createCreateCommand(final String inFormId, IMetafieldTableView inTableView) {
    return new ShowUserCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, FormAction inFormAction) {
        return new EditFormViewFactory(inForm, inFormAction);
      }

      @Override
      protected ValueHolder fetchDefaultValues(Form inForm) {
        // The base defaults must be a ValueObject, or the cast throws. The profile's default user
        // values for the current user context are appended to them. Messages gathered in mc are
        // not read here.
        final ValueObject vh = (ValueObject) super.fetchDefaultValues(inForm);
        final IUserAuthenticationProfileBizFacade userAuthProfileManager = SecurityBeanUtils.getUserAuthenticationProfileBizFacade();
        final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        vh.appendValueObject((ValueObject) userAuthProfileManager.getDefaultUserValues(getUlcRequestContext().getUserContext(), mc));
        return vh;
      }

      @Override
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
          @Override
          protected FieldChanges getFieldChanges() throws BizViolation {
            // The authentication method is copied straight from its widget into the field changes;
            // if the form has no such widget, the changes stay as the superclass built them.
            final FieldChanges fcs = super.getFieldChanges();

            final IFormWidget isAuthExternalWidget = inMetafieldFormView.getForm().getFormWidget(SecurityField.BUSER_AUTH_METHOD);
            if (isAuthExternalWidget != null) {
              fcs.setFieldChange(SecurityField.BUSER_AUTH_METHOD, isAuthExternalWidget.getValue());
            }
            return fcs;
          }
        };
        // Each create command gets its own UserCreateSubmitter.
        UserCreateSubmitter submitter = new UserCreateSubmitter();
        createCommand.setSubmitter(submitter);
        return createCommand;
      }
    };
  }

  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // The table is read through getTableView() after super.configureTableView has run.
    final ULCMetafieldTable table = getTableView().getTable();
    final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    final TableActionDescription desc = new TableActionDescription();
    // The action's name is the property key's string; its text and tooltip take the PropertyKey
    // itself.
    desc.setName(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK.getKey());
    desc.setText(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);
    desc.setToolTip(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);
    // The command keeps the table so it can refresh it after releasing the lock.
    final IEntityCommand command = new ReleaseUserLockActionCommand(table);
    addActionElement(FrameworkUserActions.SELECT_ACTION,
                     FrameworkUserActions.RELEASE_USER_LOCK,
                     desc,
                     tableLocations,
                     command);
    // The separator goes only in the context menu, beside the release action.
    addSeparator(FrameworkUserActions.SELECT_ACTION,
                 FrameworkUserActions.RELEASE_USER_LOCK,
                 TableLocation.CONTEXT_MENU);
  }

  /**
   * Releases the password lock of a selected user and then refreshes the table, so the lock state
   * shown is current.
   */
  private static class ReleaseUserLockActionCommand extends AbstractEntityCommand  {

    private final ULCMetafieldTable _table;

    private ReleaseUserLockActionCommand(ULCMetafieldTable inTable) {
      _table = inTable;
    }

    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
      // The profile manager is looked up by bean name and cast. The release runs under the system
      // user context, not the session user's. Only inPrimaryKeys[0] is released, so with several
      // rows selected the others stay locked, and an empty array throws
      // ArrayIndexOutOfBoundsException.
      final IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade)
              PortalApplicationContext.getBean("userAuthenticationProfileManager");
      final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      userAuthProfileManager.releasePasswordLock(UserContextUtils.getSystemUserContext(), messageCollector, inPrimaryKeys[0]);
      final RefreshTableEntityCommand refreshCommand = new RefreshTableEntityCommand(_table);
      refreshCommand.execute(inEntityName, inPrimaryKeys);
    }

    public int getPrimaryKeySupport() {
      return 2;
    }
  }

  /**
   * Access is recomputed only when the authentication-method value changes; this class does not
   * apply it when the form first opens.
   */
  private void createAuthTypeListener(final IMetafieldForm inForm) {
    final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    if (isAuthExternalWidget != null) {
      isAuthExternalWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
          public void safeValueChanged(FormValueEvent inFormValueEvent) {
            setAuthFieldsAccess(inForm);
          }
        });
    }
  }

  /**
   * Applies one enabled flag, derived from the current authentication method, to the password,
   * password-expiry-override-days and expiry-date-time widgets. Each widget that is absent from
   * the form is skipped.
   */
  private void setAuthFieldsAccess(final IMetafieldForm inForm) {
    final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    if (isAuthExternalWidget != null) {
      // The widget value must be a UserAuthenticationMethodEnum or null, or the cast throws.
      final UserAuthenticationMethodEnum userAuthMethod = (UserAuthenticationMethodEnum) isAuthExternalWidget.getValue();
      final IFormWidget pwdWidget = inForm.getFormWidget(SecurityField.BUSER_PASSWORD);
      // SecurityPresentationUtils.enableAuthFields decides the flag, so all three widgets always
      // end up with the same state.
      final boolean areAuthFieldsEnabled = SecurityPresentationUtils.enableAuthFields(userAuthMethod);
      if (pwdWidget != null) {
        pwdWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(IFormWidget inFormWidget) {
            // The visitor enables the captured widget rather than its inFormWidget argument.
            pwdWidget.setEnabled(areAuthFieldsEnabled);
          }
        });
      }
      final IFormWidget pwdOvrdWidget = inForm.getFormWidget(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);
      if (pwdOvrdWidget != null) {
        pwdOvrdWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(IFormWidget inFormWidget) {
            pwdOvrdWidget.setEnabled(areAuthFieldsEnabled);
          }
        });
      }
      final IFormWidget pwdExpiryDtWidget = inForm.getFormWidget(SecurityField.BUSER_EXPIRY_DATE_TIME);
      if (pwdExpiryDtWidget != null) {
        pwdExpiryDtWidget.accept(new AbstractFormWidgetVisitor() {
          @Override
          public void visit(IFormWidget inFormWidget) {
            pwdExpiryDtWidget.setEnabled(areAuthFieldsEnabled);
          }
        });
      }
    }
  }

  /**
   * Non-static so configureView can call the outer createAuthTypeListener.
   */
  private class EditFormViewFactory extends DefaultMetafieldFormViewFactory {
    EditFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected void configureView(IMetafieldFormView inFormView) {
      // The superclass configures the view first, so the form and its widgets exist before the
      // listener is looked up and attached.
      super.configureView(inFormView);
      final IMetafieldForm form = inFormView.getForm();
      createAuthTypeListener(form);
    }
  }
}
