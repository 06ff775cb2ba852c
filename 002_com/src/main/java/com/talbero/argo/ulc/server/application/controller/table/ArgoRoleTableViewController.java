/*
 * Table controller for security roles that narrows the role list for delegated administrators and
 * opens role forms through a security form view factory. For delegated admins, the query keeps
 * only roles whose parent is in the user's role list. The create and update commands work out in
 * execute, before calling the base command, whether the user is a delegated admin and, on update,
 * the record's parent role. The form view factory and the title change then read those values. In
 * the form, the privilege list's LOV key follows the selected parent role, and delegated users get
 * a separate assignment controller.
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

public class ArgoRoleTableViewController extends ArgoDefaultVariformTableViewController{
	public ArgoRoleTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected DataQuery createQuery() {
		UserContext uc = getRequestContext().getUserContext();
		// Users who are not delegated admins get an unfiltered query over all ArgoSecRole records.
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole");

		// Are we delegated user?
		boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());

		// A delegated admin sees only roles whose parent is one of their assigned roles. If their
		// role list is null or empty, the predicate matches no roles.
		if(isDelegatedUser) {
			//If the user is delegated admin, modify the query to fetch the roles defined for that user in UI form.
			Serializable[] roles = (Serializable[]) ViewHelper.getEntityFieldValue("BaseUser", uc.getUserGkey(), SecurityField.BUSER_ROLE_LIST);
			if(roles == null){
				roles = new Serializable[0];
			}
			// Matches roles whose ROLE_PARENT is one of the gkeys in the user's BUSER_ROLE_LIST.
			dq.addDqPredicate(PredicateFactory.in(SecurityField.ROLE_PARENT, roles));
		}
		return dq;
	}

	/**
	 * As in default behavior of creator -- but use means of the host form factory rather than the local default,
	 * and temporarily changing the title of the created Role/Inherited Role form.
	 *
	 * @param inFormId The variform id to create; will create a selected form variform by this ID.
	 * @param inTableView
	 * @return this table's create command; not null.
	 */
	protected IEntityCommand createCreateCommand( String inFormId, IMetafieldTableView inTableView ) {
		return new ShowCreateFormCommand( inFormId ) {
			// Set in execute before the base command runs, because the form view factory and
			// fetchDefaultValues read it during that call; read any earlier, it would still hold
			// the default false.
			boolean _isDelegatedUser;
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Passes null as the parent gkey when creating a role.
				return new ArgoRoleMetafieldFormViewFactory(inForm, inFormAction, null, _isDelegatedUser);
			}

			@Override
			protected ValueHolder fetchDefaultValues(Form inForm) {
				ValueObject vh = (ValueObject) super.fetchDefaultValues(inForm);
				// On create, the delegated-admin flag picks the title: the inherited-role label
				// for delegated admins, the plain role label otherwise.
				return changeTitle(vh, _isDelegatedUser);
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
	 * Writes the title label into the SecRole field of the given value object and returns that
	 * same object.
	 */
	private ValueObject changeTitle(ValueObject inVh, boolean inIsInherited) {
		if(inIsInherited)
			inVh.setFieldValue("SecRole", SecurityGuiPropertyKeys.LABEL__INHERITED_ROLE);
		else
			inVh.setFieldValue("SecRole", SecurityGuiPropertyKeys.LABEL__ROLE);

		return inVh;
	}

	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			// Both fields are filled in execute before the base command runs, since the factory
			// and fetchCurrentValues read them during that call.
			Long _parentRoleGkey;
			boolean _isDelegatedUser;
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ArgoRoleMetafieldFormViewFactory(inForm, inFormAction, _parentRoleGkey, _isDelegatedUser);
			}

			@Override
			protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
				ValueObject vh = (ValueObject) super.fetchCurrentValues(inForm, inPrimaryKey);
				// On update, a role with a parent gets the inherited-role title, and a role
				// without one gets the plain role title.
				return changeTitle(vh, (_parentRoleGkey != null));
			}

			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				UserContext uc = getUlcRequestContext().getUserContext();
				_isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
				// Only the first selected key is read, and an empty array throws
				// ArrayIndexOutOfBoundsException. The cast requires the stored ROLE_PARENT value
				// to be a Long or null.
				_parentRoleGkey = (Long) ViewHelper.getEntityFieldValue("ArgoSecRole", inPrimaryKeys[0], SecurityField.ROLE_PARENT);
				super.execute(inEntityName, inPrimaryKeys);
			}
		};
	}

	/**
	 * Form view factory that passes the layout strategy, parent gkey and delegated flag to the
	 * base security factory. It adjusts the privilege list widget before the base view
	 * configuration runs.
	 */
	private class ArgoRoleMetafieldFormViewFactory extends AbstractSecurityFormViewFactory {
		private boolean _isDelegatedUser;

		ArgoRoleMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Long inParentRoleGkey, boolean inIsDelegatedUser) {
			super(inForm, inFormAction);
			_isDelegatedUser = inIsDelegatedUser;
			setStrategy(new ArgoRoleLayoutStrategy(), inParentRoleGkey, inIsDelegatedUser);

		}
		
		@Override
		protected void configureView( IMetafieldFormView inView ) {
			// The parent-role listener and the initial LOV key are set on the privilege widget
			// before super.configureView runs.
			IMetafieldForm form = inView.getForm();
			IFormWidget privilegeListWidget = form.getFormWidget(SecurityBizMetafield.ROLE_PRIVILEGES);
			createDelegatedParentRoleLovListener(form, privilegeListWidget);
			setPrivilegeListLovKey(privilegeListWidget, getParentRoleGkey());

			//Stuff for configuring the form happens here:
			super.configureView( inView );
		}

		/**
		 * change lov key using supplied role
		 * @param inPrivilegeListWidget
		 * @param inParentRoleGkey
		 */
		private void setPrivilegeListLovKey(IFormWidget inPrivilegeListWidget, final Long inParentRoleGkey) {
			inPrivilegeListWidget.accept( new AbstractFormWidgetVisitor() {
						public void visit( AbstractLovFormWidget inFormWidget ) {
							// Example: parent gkey 42 gives the key
							// securityPrivilegesForSelectedRole.42, while a null parent gives
							// securityPrivilegesForSelectedRole. with only the trailing dot.
							String param = ".";
							if (inParentRoleGkey != null) {
								param+=inParentRoleGkey;
							}
							LovKey lovKey = LovKeyFactory.valueOf( "securityPrivilegesForSelectedRole" + param);
							inFormWidget.setLovKey( lovKey );
						}
					} );
		}

		private void createDelegatedParentRoleLovListener(IMetafieldForm inForm, IFormWidget inPrivilegeListWidget) {
			final IFormWidget roleParentWidget = inForm.getFormWidget(SecurityGuiMetafield.ROLE_PARENT);
			roleParentWidget.addFormValueListener(new AbstractCarinaFormValueListener(){
				public void safeValueChanged( FormValueEvent inEvent ) {
					//Reload the privilege list for the selected parent role
					Long parentRoleGkey = (Long)roleParentWidget.getValue();
					setPrivilegeListLovKey(inPrivilegeListWidget, parentRoleGkey);
				}
			});
		}

		/**
		 * Customize assignment list field mechanism using delegated user argo override.
		 * @param inField
		 * @return
		 */
		@Override
		protected FieldUsage configureField(FieldUsage inField) {
			// Only the privilege field, and only for delegated admins, is wrapped in an override
			// naming roleAssignmentWidgetValuesController; every other field goes through the base
			// configuration.
			if(SecurityBizMetafield.ROLE_PRIVILEGES.equals(inField.getMetafieldId()) && _isDelegatedUser){
				OverriddenFieldUsage overriddenFieldUsage = new OverriddenFieldUsage(inField);
				overriddenFieldUsage.setAttribute("assignmentWidgetValuesController",
						"roleAssignmentWidgetValuesController");
				return overriddenFieldUsage;
			}
			return super.configureField(inField);
		}
	}
}
