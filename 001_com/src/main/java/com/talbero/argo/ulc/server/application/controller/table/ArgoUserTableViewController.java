/*
 * Customizes the user table's controller in four areas: the user forms, the active filter, the
 * table's action menus and the row query. The create and update commands set per-command fields in
 * their execute methods before calling super.execute. Their overridden hooks read those fields to
 * build the nested form-view factory and to pick the form title. The nested factory attaches form
 * listeners. A managed-by-role change resets the inherited-roles LOV, a scope change resets the
 * scope-gkey LOV, and an authentication-method change enables or disables the password fields.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.view.form.AbstractSecurityFormViewFactory;
import com.talbero.argo.ulc.server.application.view.form.ArgoUserLayoutStrategy;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteQueryFilterEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.ulc.server.application.controller.form.ShowUserCreateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.ShowUserUpdateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.UserCreateSubmitter;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

/**
 * Table view controller for users: user create/update forms, active-user filtering,
 * user purge and release of user password locks.
 */
public class ArgoUserTableViewController  extends ArgoDefaultVariformTableViewController {


	/**
	 * Both variform ids go unchanged to the superclass.
	 */
	public ArgoUserTableViewController(String inVariformId, String inFormVariformId) {
		super(inVariformId, inFormVariformId);
	}
	
  /**
   * {@inheritDoc}
   */

	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {

        // A new anonymous command is built on each call, so its field belongs to that command
        // instance only.
        return new ShowUserCreateFormCommand(inFormId) {

			// Whether the logged-in user is a delegated admin; execute sets it, and it stays false
			// until then.
			boolean _isDelegatedUser;

            protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
              // A null parent role is passed because a user being created has no managed-by role
              // yet.
              return new ArgoUserMetafieldFormViewFactory(inForm, inFormAction, null, _isDelegatedUser);
            }


            protected ValueHolder fetchDefaultValues(Form inForm) {
                // The superclass defaults are fetched first, then the authentication-profile
                // defaults are appended to the same value object.
                ValueObject vh = (ValueObject) super.fetchDefaultValues(inForm);

                IUserAuthenticationProfileBizFacade userAuthProfileManager = SecurityBeanUtils.getUserAuthenticationProfileBizFacade();
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                vh.appendValueObject((ValueObject) userAuthProfileManager.getDefaultUserValues(getUlcRequestContext().getUserContext(), mc));

                // The title depends on the creating user's delegated-admin status, not on anything
                // about the new user.
                return changeTitle(vh, _isDelegatedUser);

            }
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand ret = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        // The superclass change set is extended rather than rebuilt.
                        FieldChanges fcs = super.getFieldChanges();
                        IFormWidget isAuthExternalWidget = inMetafieldFormView.getForm().getFormWidget(SecurityField.BUSER_AUTH_METHOD);
                        // The auth-method widget is optional on the form; when it is present, its
                        // value is always written into the changes, even if unchanged.
                        if (isAuthExternalWidget != null) {
                            fcs.setFieldChange(SecurityField.BUSER_AUTH_METHOD, isAuthExternalWidget.getValue());
                        }
                        return fcs;
                    }

                };
                UserCreateSubmitter submitter = new UserCreateSubmitter();
                // UserCreateSubmitter takes over submission of the create form.
                ret.setSubmitter(submitter);
                return ret;
            }

			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				UserContext uc = getUlcRequestContext().getUserContext();
				// The check uses the current user's own gkey. It runs before super.execute so the
				// hooks above read a current value.
				_isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
				super.execute(inEntityName, inPrimaryKeys);
			}
        };
    }

  /**
   * {@inheritDoc}
   */

    protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {

        return new ShowUserUpdateFormCommand(inFormId) {

			// Same meaning as in the create command: whether the logged-in user is a delegated
			// admin.
			boolean _isDelegatedUser;
			// The managed-by-role gkey of the user being edited; null when that user has none.
			Long _parentRoleGkey;

            protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
              return new ArgoUserMetafieldFormViewFactory(inForm, inFormAction, _parentRoleGkey, _isDelegatedUser);
            }

            protected ValueHolder fetchCurrentValues(final Form inForm, final Serializable inPrimaryKey) {
                ValueObject vh = (ValueObject) super.fetchCurrentValues(inForm, inPrimaryKey);
                // Unlike the create command, the title here follows the edited user: it shows the
                // inherited label exactly when that user has a managing role.
                return changeTitle(vh, _parentRoleGkey != null);
            }

			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				UserContext uc = getUlcRequestContext().getUserContext();
				_isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
				// Only the first primary key is read, so at least one key must be passed. The
				// stored field value must be a Long or the cast fails.
				_parentRoleGkey = (Long) ViewHelper.getEntityFieldValue("BaseUser", inPrimaryKeys[0], SecurityField.BUSER_MANAGED_BY_ROLE);
				super.execute(inEntityName, inPrimaryKeys);
			}
        };

    }

    /**
     * {@inheritDoc}
     * Modified to show active users by default in the users screen.
     */
    protected IEntityCommand createShowActiveQueryFilterCommand() {
        // The show-active filter also narrows the base query to active users.
        return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter()) {
            public DomainQuery getBaseQuery() {
                DomainQuery baseQuery = super.getBaseQuery();
                // Keeps rows whose active flag is "Y" or null, so a user with no flag counts as
                // active; a row with "N" is filtered out.
                baseQuery.addDqPredicate(
                        PredicateFactory.disjunction()
                                .add(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "Y"))
                                .add(PredicateFactory.isNull(SecurityField.BUSER_ACTIVE)));
                return baseQuery;
            }
        };
    }

    /**
     * Mutates and returns the same value object. Inherited true gives LABEL__INHERITED_USER and
     * false gives LABEL__USER, both stored under "BaseUser".
     */
    private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
        // get the User value object and change the tab name
        if (inIsInherited) {
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__INHERITED_USER);
        } else {
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__USER);
        }
        return inVh;
    }

    protected void configureTableView(final IMetafieldTableView inTableView) {
        // The superclass sets up the table first; the steps below then adjust its model and
        // actions.
        super.configureTableView(inTableView);

        // The delegating converter wraps a DefaultValueConverter.
        IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter());
        // Kept final so the release-lock command below can refresh this table.
        final ULCMetafieldTable table = getTableView().getTable();
        table.getMetafieldTableModel().setValueConverter(valueConverter);


        // Every action change below applies to both the context menu and the drop-down button
        // pane.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // The generic purge is removed at these locations and the registered user-specific purge
        // is added in its place.
        removeActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, tableLocations);
        addRegisteredActionElement(ArgoUserActions.ARG_USER_PURGE, tableLocations);

        TableActionDescription desc = new TableActionDescription();
        desc.setName(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK.getKey());
        desc.setText(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);
        desc.setToolTip(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);
        // Releases a password lock, then refreshes the table so the row shows the new state.
        IEntityCommand command = new AbstractEntityCommand() {
            @Override
            public int getPrimaryKeySupport() {
                return 2;
            }
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // The profile facade is looked up by bean name here, whereas fetchDefaultValues
                // obtains it through SecurityBeanUtils.
                IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade) PortalApplicationContext.getBean("userAuthenticationProfileManager");
                MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
                // Runs under the system user context, not the requesting user's, and only for the
                // first primary key.
                userAuthProfileManager.releasePasswordLock(UserContextUtils.getSystemUserContext(), messageCollector,inPrimaryKeys[0]);
                RefreshTableEntityCommand refreshCommand = new RefreshTableEntityCommand(table);
                // The refresh gets the same entity name and keys the command was called with.
                refreshCommand.execute(inEntityName, inPrimaryKeys);
            }
        };
        addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RELEASE_USER_LOCK, desc, tableLocations, command);
        // The separator after the release-lock item is added to the context menu only.
        addSeparator(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RELEASE_USER_LOCK, TableLocation.CONTEXT_MENU);

    }

    /**
     * {@inheritDoc}
     * Modified to filter based on role.
     */
    protected DataQuery createQuery() {
        // Row filtering by role is done by argoBizFacade; this controller only passes the current
        // user context and a new message collector.
        UserContext uc = getRequestContext().getUserContext();
		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		DomainQuery dq = argoBizFacade.getUserDomainQueryEnhancedByRole(uc, MessageCollectorFactory.createMessageCollector());
        return dq;
    }




    /**
     * Inner class: the layout strategy gets the parent-role gkey and the delegated flag from
     * whichever command built the factory.
     */
    private class ArgoUserMetafieldFormViewFactory extends AbstractSecurityFormViewFactory {

		ArgoUserMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Long inParentRoleGkey, boolean inIsDelegatedUser) {
			super(inForm, inFormAction);
            setStrategy(new ArgoUserLayoutStrategy(), inParentRoleGkey, inIsDelegatedUser);
        }

        /**
         * The role listener is attached before super.configureView; the scope and auth-method
         * listeners are attached after it.
         */
        protected void configureView(IMetafieldFormView inView) {
            IMetafieldForm form = inView.getForm();
            //On changing role in "Managed By Role" lov, "Inherited Roles" child lov should be changed
            IFormWidget childRoleListWidget = form.getFormWidget(SecurityGuiMetafield.BUSER_ROLE_LIST);
            createDelegatedParentRoleLovListener(form, childRoleListWidget);
            super.configureView(inView);
            //If scope changes, then scope gkey lov should be changed
            createScopeListener(form);
            createAuthTypeListener(form);
        }

        private void createDelegatedParentRoleLovListener(final IMetafieldForm inForm, final IFormWidget inChildRoleListWidget) {
            // The listener reads the widget's current value on each change and does not use the
            // event's payload.
            final IFormWidget roleParentWidget = inForm.getFormWidget(SecurityGuiMetafield.BUSER_MANAGED_BY_ROLE);
            roleParentWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    Long parentRoleGkey = (Long) roleParentWidget.getValue();
                    setUserRoleListLovKey(inChildRoleListWidget, parentRoleGkey);
                }
            });
        }

        private void setUserRoleListLovKey(final IFormWidget inChildRoleListWidget, final Long inParentRoleGkey) {
            inChildRoleListWidget.accept(new AbstractFormWidgetVisitor() {
                public void visit(AbstractLovFormWidget inFormWidget) {
                    // Gkey 42 gives the key "securityInheritedRolesForSelectedRole.42"; a null
                    // gkey leaves just the trailing dot. Only LOV widgets are handled, through the
                    // AbstractLovFormWidget overload.
                    String param = ".";
                    if (inParentRoleGkey != null) {
                        param = "." + inParentRoleGkey;
                    }
                    LovKey lovKey = LovKeyFactory.valueOf("securityInheritedRolesForSelectedRole" + param);
                    inFormWidget.setLovKey(lovKey);
                }
            });
        }

        private void createScopeListener(final IMetafieldForm inForm) {
            final IFormWidget scopeWidget = inForm.getFormWidget(com.talbero.argo.ArgoBizMetafield.ARGOUSER_SCOPE);
            // The scope widget is optional; without it no listener is attached.
            if (scopeWidget != null) {
                scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    public void safeValueChanged(FormValueEvent inEvent) {
                        setScopeLov(inForm);
                    }
                });
            }
        }

        /**
         * Called only from the scope listener, so the gkey widget's LOV and enabled state change
         * only after the scope value changes.
         */
        private void setScopeLov(final IMetafieldForm inForm) {
            final IFormWidget scopeWidget = inForm.getFormWidget(com.talbero.argo.ArgoBizMetafield.ARGOUSER_SCOPE);
            final IFormWidget scopeGkeyWidget = inForm.getFormWidget(com.talbero.argo.ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
            if (scopeGkeyWidget != null) {
                scopeGkeyWidget.accept(new AbstractFormWidgetVisitor() {
                    public void visit(AbstractLovFormWidget inFormWidget) {
                        String scope = (String) scopeWidget.getValue();
                        // With no scope the gkey widget is disabled and its LOV key is left as it
                        // was.
                        if (scope == null) {
                            //Since scope is null, don't allow to change scope identifier.
                            scopeGkeyWidget.setEnabled(false);
                        } else {
                            // A scope value of A gives the LOV key
                            // "argoLov.allowed.scope.paths.A"; the widget is then enabled.
                            inFormWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope));
                            scopeGkeyWidget.setEnabled(true);
                        }

                    }
                });
            }
        }

        private void createAuthTypeListener(final IMetafieldForm inForm) {
            final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
            // The listener is only added when the form has the auth-method widget.
            if (isAuthExternalWidget != null) {
                isAuthExternalWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    public void safeValueChanged(FormValueEvent inEvent) {
                        setAuthFieldsAccess(inForm);
                    }
                });
            }
        }

        /**
         * Password, expiry-override days and expiry date-time are enabled or disabled together
         * from one computed flag. Each of those widgets is optional. This runs only from the
         * auth-method listener.
         */
        private void setAuthFieldsAccess(final IMetafieldForm inForm) {
            final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
            if (isAuthExternalWidget != null) {
                UserAuthenticationMethodEnum userAuthMethod = (UserAuthenticationMethodEnum)isAuthExternalWidget.getValue();
                final IFormWidget pwdWidget = inForm.getFormWidget(SecurityField.BUSER_PASSWORD);
                // The flag is computed once before any widget is visited, so all three widgets get
                // the same value.
                final boolean areAuthFieldsEnabled = this.enableAuthFields(userAuthMethod);
                if (pwdWidget != null) {
                    pwdWidget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(IFormWidget inFormWidget) {
                            pwdWidget.setEnabled(areAuthFieldsEnabled);
                        }
                    });
                }
                final IFormWidget pwdOvrdWidget = inForm.getFormWidget(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);
                if (pwdOvrdWidget != null) {
                    pwdOvrdWidget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(IFormWidget inFormWidget) {
                            pwdOvrdWidget.setEnabled(areAuthFieldsEnabled);
                        }
                    });
                }

                final IFormWidget pwdExpiryDtWidget = inForm.getFormWidget(SecurityField.BUSER_EXPIRY_DATE_TIME);
                if (pwdExpiryDtWidget != null) {
                    pwdExpiryDtWidget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(IFormWidget inFormWidget) {
                            pwdExpiryDtWidget.setEnabled(areAuthFieldsEnabled);
                        }
                    });
                }

            }
        }

        /**
         * Returns true for INTERNAL. It also returns true for DEFAULT when the configured default
         * method is "INTERNAL" for the current request's user. Any other value, including null or
         * DEFAULT with a different configured default, returns false.
         */
        private boolean enableAuthFields(UserAuthenticationMethodEnum inUserAuthMethod) {
            boolean enableFlds = false;
            if (inUserAuthMethod == UserAuthenticationMethodEnum.INTERNAL ||
                    (inUserAuthMethod == UserAuthenticationMethodEnum.DEFAULT &&
                            FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo("INTERNAL", UlcRequestContextFactory.currentUlcRequestContext().getUserContext()))) {
                enableFlds = true;
            }
            return enableFlds;
        }
    }
}
