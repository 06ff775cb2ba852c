/*
 * Provides the user table screen: the table lists users returned by the role-aware user query from
 * the Argo business facade, and its commands open user create and update forms. Each form command
 * first reads the current user's delegated-admin flag, and for updates also the user's managing
 * role. These values reach ArgoUserMetafieldFormViewFactory, which lays out the form and attaches
 * listeners linking managing role to role LOV, scope to scope gkey, and auth method to password
 * fields. The table setup swaps the generic purge action for a user purge and adds a release-lock
 * action that refreshes the table afterwards.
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
 * Table view controller for users, with the user create and update forms.
 */
public class ArgoUserTableViewController extends ArgoDefaultVariformTableViewController {
    /**
     * @param inTableVariformId table variform id
     * @param inFormVariformId  form variform id
     */
    public ArgoUserTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUserCreateFormCommand(inFormId) {
            // Set in execute for each run and read by createFormViewFactory and
            // fetchDefaultValues; until execute runs it keeps Java's default of false.
            boolean _isDelegatedUser;

            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ArgoUserMetafieldFormViewFactory(inForm, inFormAction, null, _isDelegatedUser);
            }

            @Override
            protected ValueHolder fetchDefaultValues(Form inForm) {
                //Default value object for the User
                ValueObject vh = (ValueObject) super.fetchDefaultValues(inForm);
                //Default value object for the User Auth Profile
                IUserAuthenticationProfileBizFacade userAuthProfileManager = SecurityBeanUtils.getUserAuthenticationProfileBizFacade();
                // The collector is created only to satisfy the facade signature; nothing in this
                // method reads it afterwards.
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                // Merges the authentication profile defaults into the user defaults, so a single
                // value object feeds both the user fields and the auth fields of the create form.
                vh.appendValueObject((ValueObject) userAuthProfileManager.getDefaultUserValues(getUlcRequestContext().getUserContext(), mc));
                // For a new user the title depends on whether the logged-in user is a delegated
                // admin: true gives the inherited-user label, false the plain user label.
                return changeTitle(vh, _isDelegatedUser);
            }

            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
                    @Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
                        // Starts from the changes the base command collects, then adds the auth
                        // method explicitly.
                        FieldChanges fcs = super.getFieldChanges();
                        //User Authorization Method
                        IFormWidget isAuthExternalWidget = inMetafieldFormView.getForm().getFormWidget(SecurityField.BUSER_AUTH_METHOD);
                        // The auth-method widget may be absent from the form layout; in that case
                        // the change set is returned exactly as the base class built it.
                        if (isAuthExternalWidget != null) {
                            fcs.setFieldChange(SecurityField.BUSER_AUTH_METHOD, isAuthExternalWidget.getValue());
                        }
                        return fcs;
                    }
                };
                // The user-specific submitter replaces the default one, so the create goes through
                // the user creation path rather than a plain entity insert.
                UserCreateSubmitter submitter = new UserCreateSubmitter();
                createCommand.setSubmitter(submitter);
                return createCommand;
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                UserContext uc = getUlcRequestContext().getUserContext();
                // The flag is assigned before delegating to super.execute, so any later call to
                // createFormViewFactory or fetchDefaultValues sees the current user's value
                // instead of the default false.
                _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
                super.execute(inEntityName, inPrimaryKeys);
            }
        };
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUserUpdateFormCommand(inFormId) {
            boolean _isDelegatedUser;
            // Gkey of the role that manages the edited user, or null when that field holds no
            // value; it chooses the title and is passed to the form layout.
            Long _parentRoleGkey;

            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ArgoUserMetafieldFormViewFactory(inForm, inFormAction, _parentRoleGkey, _isDelegatedUser);
            }

            @Override
            protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
                ValueObject vh = (ValueObject) super.fetchCurrentValues(inForm, inPrimaryKey);
                // In the update form the title follows whether the edited user has a managing
                // role, not whether the logged-in user is delegated: a non-null role gkey gives
                // the inherited-user label.
                return changeTitle(vh, (_parentRoleGkey != null));
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                UserContext uc = getUlcRequestContext().getUserContext();
                _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
                // Only the first selected key is read, so the update form always works on one
                // user; the stored field value is cast to Long, and a null value leaves
                // _parentRoleGkey null.
                _parentRoleGkey = (Long) ViewHelper.getEntityFieldValue("BaseUser", inPrimaryKeys[0], SecurityField.BUSER_MANAGED_BY_ROLE);
                super.execute(inEntityName, inPrimaryKeys);
            }
        };
    }

    protected IEntityCommand createShowActiveQueryFilterCommand() {
        //Active users are those flagged "Y" or with no flag at all
        return new ExecuteQueryFilterEntityCommand(this, ObsoletableFilterFactory.createShowActiveFilter()) {
            @Override
            public DomainQuery getBaseQuery() {
                DomainQuery baseQuery = super.getBaseQuery();
                // Adds an OR on top of the active filter: a user with BUSER_ACTIVE "Y" or with no
                // value is listed, while a user with "N" is left out.
                baseQuery.addDqPredicate(PredicateFactory.disjunction()
                        .add(PredicateFactory.eq(SecurityField.BUSER_ACTIVE, "Y"))
                        .add(PredicateFactory.isNull(SecurityField.BUSER_ACTIVE)));
                return baseQuery;
            }
        };
    }

    /**
     * Mutates the given value object and returns that same instance, so callers can return the
     * result directly.
     */
    private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
        if (inIsInherited) {
            // The "BaseUser" field holds a label key rather than a user value; the form uses it as
            // its title.
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__INHERITED_USER);
        } else {
            inVh.setFieldValue("BaseUser", SecurityGuiPropertyKeys.LABEL__USER);
        }

        return inVh;
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        // The delegating converter wraps a default converter and is placed on the table model, so
        // cell values shown in this table go through it.
        IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter());
        ULCMetafieldTable table = getTableView().getTable();
        table.getMetafieldTableModel().setValueConverter(valueConverter);

        // The same two locations are used both to remove the generic purge and to add the user
        // purge and release-lock actions, so all three appear in the context menu and in the
        // drop-down pane.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        //Replace the generic purge action with the user purge action
        removeActionElement(FrameworkUserActions.SELECT_ACTION,
                ArgoUserActions.ARG_PURGE,
                tableLocations);
        // Added after the removal, so the user purge takes the place of the generic purge in both
        // locations.
        addRegisteredActionElement(ArgoUserActions.ARG_USER_PURGE, tableLocations);

        TableActionDescription desc = new TableActionDescription();
        // The key string of the label is used as the action name, while the label itself supplies
        // both the visible text and the tooltip.
        desc.setName(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK.getKey());
        desc.setText(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);
        desc.setToolTip(SecurityGuiPropertyKeys.LABEL__RELEASE_USER_LOCK);

        IEntityCommand command = new AbstractEntityCommand() {
            public int getPrimaryKeySupport() {
                // The value 2 is returned to the framework unchanged; its meaning is defined by
                // AbstractEntityCommand.
                return 2;
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                IUserAuthenticationProfileBizFacade userAuthProfileManager =
                        (IUserAuthenticationProfileBizFacade) PortalApplicationContext.getBean("userAuthenticationProfileManager");
                MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
                // The lock is released under the system user context, not the logged-in user's,
                // and only for the first selected key; with several rows selected, the rest are
                // left as they were.
                userAuthProfileManager.releasePasswordLock(UserContextUtils.getSystemUserContext(), messageCollector, inPrimaryKeys[0]);
                //Refresh the table
                RefreshTableEntityCommand refreshCommand = new RefreshTableEntityCommand(table);
                refreshCommand.execute(inEntityName, inPrimaryKeys);
            }
        };
        addActionElement(FrameworkUserActions.SELECT_ACTION,
                FrameworkUserActions.RELEASE_USER_LOCK,
                desc,
                tableLocations,
                command);
        // The separator goes only into the context menu, next to the release-lock action; the
        // drop-down pane gets none.
        addSeparator(FrameworkUserActions.SELECT_ACTION,
                FrameworkUserActions.RELEASE_USER_LOCK,
                TableLocation.CONTEXT_MENU);
    }

    @Override
    protected DataQuery createQuery() {
        // The current user's context is passed to the facade, so the rows listed depend on the
        // role of whoever opens the table.
        UserContext uc = getRequestContext().getUserContext();
        //Query of users, enhanced by the role of the current user
        IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
        DomainQuery dq = argoBizFacade.getUserDomainQueryEnhancedByRole(uc, MessageCollectorFactory.createMessageCollector());
        return dq;
    }

    /**
     * The parent role gkey and delegated flag given to the constructor go only to the layout
     * strategy; create passes null for the role, and update passes the edited user's managing
     * role.
     */
    private class ArgoUserMetafieldFormViewFactory extends AbstractSecurityFormViewFactory {
        ArgoUserMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Long inParentRoleGkey, boolean inIsDelegatedUser) {
            super(inForm, inFormAction);
            setStrategy(new ArgoUserLayoutStrategy(), inParentRoleGkey, inIsDelegatedUser);
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            IMetafieldForm form = inView.getForm();
            // The role list widget is looked up before super.configureView runs, and its LOV
            // listener is attached before the base configuration; the scope and auth listeners are
            // attached after it.
            IFormWidget childRoleListWidget = form.getFormWidget(SecurityGuiMetafield.BUSER_ROLE_LIST);
            createDelegatedParentRoleLovListener(form, childRoleListWidget);
            super.configureView(inView);
            createScopeListener(form);
            createAuthTypeListener(form);
        }

        private void createDelegatedParentRoleLovListener(IMetafieldForm inForm, IFormWidget inChildRoleListWidget) {
            // Unlike the scope and auth-method widgets, this widget is used without a null check,
            // so any form built by this factory must contain the managing-role field.
            final IFormWidget roleParentWidget = inForm.getFormWidget(SecurityGuiMetafield.BUSER_MANAGED_BY_ROLE);
            roleParentWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
                    // Each time the managing role changes, the role list LOV is rebuilt from the
                    // new gkey, so the selectable roles follow the chosen parent role.
                    Long parentRoleGkey = (Long) roleParentWidget.getValue();
                    setUserRoleListLovKey(inChildRoleListWidget, parentRoleGkey);
                }
            });
        }

        private void setUserRoleListLovKey(IFormWidget inChildRoleListWidget, final Long inParentRoleGkey) {
            // The visitor acts only when the role list widget is an LOV widget; other widget kinds
            // are left unchanged.
            inChildRoleListWidget.accept(new AbstractFormWidgetVisitor() {
                public void visit(AbstractLovFormWidget inFormWidget) {
                    String param = ".";
                    if (inParentRoleGkey != null) {
                        // The gkey is added after the dot: a gkey of 42 gives the key
                        // "securityInheritedRolesForSelectedRole.42", and a null role gives
                        // "securityInheritedRolesForSelectedRole." with nothing after the dot.
                        param = "." + inParentRoleGkey;
                    }
                    LovKey lovKey = LovKeyFactory.valueOf("securityInheritedRolesForSelectedRole" + param);
                    inFormWidget.setLovKey(lovKey);
                }
            });
        }

        private void createScopeListener(final IMetafieldForm inForm) {
            final IFormWidget scopeWidget = inForm.getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE);
            // Forms without a scope field get no listener, so the scope gkey widget keeps whatever
            // state the layout gave it.
            if (scopeWidget != null) {
                scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    @Override
                    public void safeValueChanged(final FormValueEvent inEvent) {
                        setScopeLov(inForm);
                    }
                });
            }
        }

        private void setScopeLov(final IMetafieldForm inForm) {
            final IFormWidget scopeWidget = inForm.getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE);
            final IFormWidget scopeGkeyWidget = inForm.getFormWidget(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY);
            // Both widgets are looked up again at each change; if the form has no scope gkey
            // field, nothing happens.
            if (scopeGkeyWidget != null) {
                scopeGkeyWidget.accept(new AbstractFormWidgetVisitor() {
                    @Override
                    public void visit(AbstractLovFormWidget inFormWidget) {
                        String scope = (String) scopeWidget.getValue();
                        // With no scope chosen, the gkey widget is disabled but keeps its previous
                        // LOV key; with a scope of "X", the LOV key becomes
                        // "argoLov.allowed.scope.paths.X" and the widget is enabled.
                        if (scope == null) {
                            scopeGkeyWidget.setEnabled(false);
                        } else {
                            inFormWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope));
                            scopeGkeyWidget.setEnabled(true);
                        }
                    }
                });
            }
        }

        private void createAuthTypeListener(final IMetafieldForm inForm) {
            final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
            // The listener is attached only when the form has an auth-method field, matching the
            // null check in setAuthFieldsAccess.
            if (isAuthExternalWidget != null) {
                isAuthExternalWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    @Override
                    public void safeValueChanged(final FormValueEvent inEvent) {
                        setAuthFieldsAccess(inForm);
                    }
                });
            }
        }

        private void setAuthFieldsAccess(final IMetafieldForm inForm) {
            final IFormWidget isAuthExternalWidget = inForm.getFormWidget(SecurityField.BUSER_AUTH_METHOD);
            if (isAuthExternalWidget != null) {
                UserAuthenticationMethodEnum userAuthMethod = (UserAuthenticationMethodEnum) isAuthExternalWidget.getValue();
                final IFormWidget pwdWidget = inForm.getFormWidget(SecurityField.BUSER_PASSWORD);
                // The decision is made once per change and then applied to all three
                // password-related widgets, so they are always enabled or disabled together.
                final boolean areAuthFieldsEnabled = enableAuthFields(userAuthMethod);

                if (pwdWidget != null) {
                    pwdWidget.accept(new AbstractFormWidgetVisitor() {
                        @Override
                        public void visit(IFormWidget inFormWidget) {
                            // Enables the captured widget rather than the visited one; for each of
                            // the three visitors, these are the same widget.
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
         * Auth fields are enabled only for INTERNAL, or for DEFAULT when the framework default
         * auth method is set to "INTERNAL" for the current request's user; a null or any other
         * method disables them.
         */
        private boolean enableAuthFields(UserAuthenticationMethodEnum inUserAuthMethod) {
            return (inUserAuthMethod == UserAuthenticationMethodEnum.INTERNAL ||
                    (inUserAuthMethod == UserAuthenticationMethodEnum.DEFAULT && FrameworkConfig.USER_AUTHENTICATION_METHOD_DEFAULT.isSetTo(
                            "INTERNAL", UlcRequestContextFactory.currentUlcRequestContext().getUserContext())));
        }
    }


}
