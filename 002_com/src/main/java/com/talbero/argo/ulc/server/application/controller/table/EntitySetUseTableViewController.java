/*
 * Manages entity set use records, where the create and update forms share one form view factory.
 * That factory disables the scope key and entity set lookups and registers value listeners on the
 * entity id and scope fields. When the entity id changes, the entity set lookup is enabled and
 * loaded with a query for entity sets owned by the user's current operator or by no operator. When
 * the scope changes, the scope key lookup is enabled and given a list keyed by that scope, and it
 * is disabled again if the scope is cleared.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class EntitySetUseTableViewController extends ReferenceVariformTableViewController {

	public EntitySetUseTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Create and update use the same factory, so both forms get identical lookup
				// wiring.
				return new EntitySetMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Same factory as for create, so editing an existing record starts with both
				// lookups disabled until a listener reacts to a change.
				return new EntitySetMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Form view factory that ties the entity set and scope key lookups to the entity id and scope fields.
	 */
	private class EntitySetMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EntitySetMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void configureView(IMetafieldFormView inView) {
			// The default configuration runs first so the form and its widgets exist before they
			// are looked up and changed.
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			// None of the four fields used here is null-checked; each must be on the form or a
			// NullPointerException follows.
			IFormWidget scopeKeyWidget = form.getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
			// Both lookups start disabled and are enabled only from the value listeners below.
			scopeKeyWidget.setEnabled(false);
			IFormWidget entitySetWidget = form.getFormWidget(ArgoField.ENSTU_ENTITY_SET);
			entitySetWidget.setEnabled(false);
			// Listeners are attached after the widgets are disabled, so only a later value change
			// can enable them.
			createEntityIdListener(form);
			createScopeListener(form);
		}
		
		@SuppressWarnings("unchecked")
		private void createEntityIdListener(final IMetafieldForm inForm) {
			IFormWidget entityIdWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_ID);
			entityIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				// Each change of entity id rebuilds the entity set lookup from the current form
				// state.
				public void safeValueChanged(FormValueEvent inEvent) {
					setEntitySetLov(inForm);
				}
			});
		}

		@SuppressWarnings("unchecked")
		private void createScopeListener(final IMetafieldForm inForm) {
			IFormWidget scopeWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE);
			scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					setScopeLov(inForm);
				}
			});
		}

		@SuppressWarnings("unchecked")
		private void setScopeLov(final IMetafieldForm inForm) {
			final IFormWidget scopeWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE);
			final IFormWidget scopeGkeyWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
			// The visitor's LOV callback gives access to setLovKey, which the plain IFormWidget
			// interface does not offer.
			scopeGkeyWidget.accept(new AbstractFormWidgetVisitor() {
				public void visit(AbstractLovFormWidget inFormWidget) {
					ScopeEnum scope = (ScopeEnum)scopeWidget.getValue();
					if (scope == null) {
						// Clearing the scope disables the lookup but does not reset its LOV key or
						// current value.
						scopeGkeyWidget.setEnabled(false);
					} else {
						scopeGkeyWidget.setEnabled(true);
						// The LOV key name is the fixed prefix plus the scope's key; a scope whose
						// key is X yields argoLov.allowed.scope.paths.X.
						inFormWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope.getKey()));
					}
				}
			});
		}

		@SuppressWarnings("unchecked")
		private void setEntitySetLov(final IMetafieldForm inForm) {
			final IFormWidget entityIdWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_ID);
			final IFormWidget entitySetWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_SET);
			entitySetWidget.accept(new AbstractFormWidgetVisitor() {
				public void visit(AbstractLovFormWidget inFormWidget) {
					// The entity id only decides whether the lookup is enabled; the query below
					// does not use it.
					String entityId = (String)entityIdWidget.getValue();
					if (entityId == null) {
						entitySetWidget.setEnabled(false);
					} else {
						entitySetWidget.setEnabled(true);
						// A fresh query is built on every change, so it picks up the user's
						// operator scope at the moment of the change.
						IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(getEntitySetDq());
						inFormWidget.setLovKey(lovKey);
					}
				}
			});
		}

	}
	
	/**
	 * Builds an EntitySet query returning the set name, limited to sets whose operator matches the
	 * current user's operator coordinate or is null, so sets with no operator are offered to
	 * everyone.
	 */
	public DomainQuery getEntitySetDq() {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		ScopeCoordinates scopeCoordinate = ulcRequestContext.getUserContext().getScopeCoordinate();
		// Takes the operator-level coordinate from the user's scope; this value may be null if the
		// user has no operator level.
		Serializable oprGkey = scopeCoordinate.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
		return QueryUtils.createDomainQuery("EntitySet")
				.addDqField(ArgoField.ENSET_NAME)
				.addDqPredicate(new Disjunction()
				.add(PredicateFactory.eq(ArgoField.ENSET_OPERATOR, oprGkey))
				.add(PredicateFactory.isNull(ArgoField.ENSET_OPERATOR)));
	}
	
	private static final Logger LOGGER = Logger.getLogger(EntitySetUseTableViewController.class);
}
