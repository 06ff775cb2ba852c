/*
 * Manages security roles in a table with create and update forms. Delegated administrators see
 * only the roles whose parent is one of their own roles. The create and update commands record, in
 * execute, whether the user is delegated and, for updates, the role's parent. They do this before
 * calling super.execute. The form view factory and the title override then read those values. The
 * factory also ties the privilege list to the chosen parent role: it recomputes the privilege LOV
 * key whenever the parent role widget changes.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.AbstractSecurityFormViewFactory;
import com.talbero.argo.ulc.server.application.view.form.ArgoRoleLayoutStrategy;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;

public class ArgoRoleTableViewController extends ArgoDefaultVariformTableViewController {

    public ArgoRoleTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }
    @Override
    protected DataQuery createQuery() {
        UserContext uc = getRequestContext().getUserContext();
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole");
        // Only delegated administrator users get the parent-role filter. Other users receive the
        // unfiltered ArgoSecRole query.
        final boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
        if (isDelegatedUser) {
            // When the delegated user's role list is null, an empty list is used and no role is
            // listed.
            Serializable[] roles = (Serializable[]) ViewHelper.getEntityFieldValue("BaseUser", uc.getUserGkey(), SecurityField.BUSER_ROLE_LIST);
            if (roles == null) {
                roles = new Serializable[0];
            }
            // The result is limited to roles whose ROLE_PARENT is one of the user's own roles,
            // taken from BUSER_ROLE_LIST on the BaseUser record.
            dq.addDqPredicate(PredicateFactory.in(SecurityField.ROLE_PARENT, roles));
        }
        return dq;
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            // _isDelegatedUser is set in execute before super.execute runs, so the factory and the
            // title override read the current user's status. Because the field lives on the
            // command instance, its value stays until the next execute.
            boolean _isDelegatedUser;

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ArgoRoleMetafieldFormViewFactory(inForm, inFormAction, null, _isDelegatedUser);
            }

            @Override
            protected ValueHolder fetchDefaultValues(Form inForm) {
                ValueObject vh = (ValueObject) super.fetchDefaultValues(inForm);
                return ArgoRoleTableViewController.this.changeTitle(vh, _isDelegatedUser);
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                UserContext uc = getUlcRequestContext().getUserContext();
                _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
                super.execute(inEntityName, inPrimaryKeys);
            }
        };
    }

    /**
     * This sets the "SecRole" field to a label key. The inherited-role label is used when the flag
     * is true, and the plain role label otherwise. Create forms pass the delegated-user flag as
     * the flag. Update forms pass whether the role has a parent.
     */
    private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
        if (inIsInherited) {
            inVh.setFieldValue("SecRole", SecurityGuiPropertyKeys.LABEL__INHERITED_ROLE);
        } else {
            inVh.setFieldValue("SecRole", SecurityGuiPropertyKeys.LABEL__ROLE);
        }
        return inVh;
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {

            // Both fields are filled in execute from the user context and from the first selected
            // key. The factory and fetchCurrentValues then use them.
            Long _parentRoleGkey;
            boolean _isDelegatedUser;

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ArgoRoleMetafieldFormViewFactory(inForm, inFormAction, _parentRoleGkey, _isDelegatedUser);
            }

            @Override
            protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
                ValueObject vh = (ValueObject) super.fetchCurrentValues(inForm, inPrimaryKey);
                // A role that has a parent gets the inherited-role title, whoever is editing it.
                return ArgoRoleTableViewController.this.changeTitle(vh, _parentRoleGkey != null);
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                UserContext uc = getUlcRequestContext().getUserContext();
                _isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
                // Only inPrimaryKeys[0] is read, so execute needs at least one selected key. The
                // parent gkey is cast to Long, and it is null when the role has no parent.
                _parentRoleGkey = (Long) ViewHelper.getEntityFieldValue("ArgoSecRole", inPrimaryKeys[0], SecurityField.ROLE_PARENT);
                super.execute(inEntityName, inPrimaryKeys);
            }
        };
    }


    /**
     * Limits the privileges offered for assignment to those of the selected parent role.
     */
    private class ArgoRoleMetafieldFormViewFactory extends AbstractSecurityFormViewFactory {

        private boolean _isDelegatedUser;

        /**
         * The parent role gkey and the delegated flag go to the layout strategy. The flag is also
         * kept locally so that configureField can test it.
         */
        ArgoRoleMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Long inParentRoleGkey, boolean inIsDelegatedUser) {
            super(inForm, inFormAction);
            _isDelegatedUser = inIsDelegatedUser;
            setStrategy(new ArgoRoleLayoutStrategy(), inParentRoleGkey, inIsDelegatedUser);
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            IMetafieldForm form = inView.getForm();
            final IFormWidget privilegeListWidget = form.getFormWidget(SecurityBizMetafield.ROLE_PRIVILEGES);
            createDelegatedParentRoleLovListener(form, privilegeListWidget);
            // The listener is installed and the initial LOV key is set before super.configureView
            // runs. The privilege widget starts out limited to the parent role supplied when the
            // factory was built.
            setPrivilegeListLovKey(privilegeListWidget, getParentRoleGkey() );
            super.configureView(inView);
        }

        private void setPrivilegeListLovKey(IFormWidget inPrivilegeListWidget, final Long inParentRoleGkey) {
            inPrivilegeListWidget.accept(new AbstractFormWidgetVisitor() {
                @Override
                public void visit(AbstractLovFormWidget inFormWidget) {
                    // The key suffix is "." followed by the parent gkey, or just "." when there is
                    // no parent. For parent gkey 42 the LOV key becomes
                    // "securityPrivilegesForSelectedRole.42". Only LOV widgets are affected,
                    // through the visitor's visit method.
                    String param = ".";
                    if (inParentRoleGkey != null) {
                        param = "." + inParentRoleGkey;
                    }
                    LovKey lovKey = LovKeyFactory.valueOf("securityPrivilegesForSelectedRole" + param);
                    inFormWidget.setLovKey(lovKey);
                }
            });
        }


        private void createDelegatedParentRoleLovListener(IMetafieldForm inForm, final IFormWidget inPrivilegeListWidget) {
            final IFormWidget roleParentWidget = inForm.getFormWidget(SecurityGuiMetafield.ROLE_PARENT);
            roleParentWidget.addFormValueListener(
                    new AbstractCarinaFormValueListener() {
                        @Override
                        public void safeValueChanged(FormValueEvent inEvent) {
                            // Each change of the parent role resets the privilege list's LOV key
                            // from the new value. A cleared parent, read as null, produces the "."
                            // suffix.
                            Long parentRoleGkey = (Long) roleParentWidget.getValue();
                            setPrivilegeListLovKey(inPrivilegeListWidget, parentRoleGkey);
                        }
                    });
        }
        @Override
        protected FieldUsage configureField(FieldUsage inField) {
            // Only the privileges field, and only for delegated users, is wrapped in an override.
            // The override sets "assignmentWidgetValuesController" to
            // "roleAssignmentWidgetValuesController". All other fields go through the superclass
            // unchanged.
            if (SecurityBizMetafield.ROLE_PRIVILEGES.equals(inField.getMetafieldId()) && _isDelegatedUser) {
                OverriddenFieldUsage overriddenFieldUsage = new OverriddenFieldUsage(inField);
                overriddenFieldUsage.setAttribute("assignmentWidgetValuesController", "roleAssignmentWidgetValuesController");
                return overriddenFieldUsage;
            }
            return super.configureField(inField);
        }
    }
}
