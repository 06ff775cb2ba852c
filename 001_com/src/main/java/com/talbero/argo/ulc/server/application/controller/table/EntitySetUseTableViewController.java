/*
 * Shows create and update forms for entity set uses. Both kinds of form come from one view factory
 * that disables the scope-key and entity-set widgets and adds two value listeners. A change to the
 * entity id turns the entity-set widget on or off and sets its LOV from getEntitySetDq. A change
 * to the scope turns the scope-key widget on or off and sets its LOV from the chosen scope's key.
 * getEntitySetDq reads the user's scope coordinate from the current ULC request context, so it
 * only works while a request is being served.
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

public class EntitySetUseTableViewController extends ReferenceVariformTableViewController {

	public EntitySetUseTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create and update override only the form view factory, so both modes get the same widget
	 * setup and listeners.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EntitySetMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EntitySetMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	private class EntitySetMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EntitySetMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * The base configuration runs first. The two dependent widgets then start disabled, and
		 * only the listeners added below turn them back on.
		 */
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			IFormWidget scopeKeyWidget = form.getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
			scopeKeyWidget.setEnabled(false);
			IFormWidget entitySetWidget = form.getFormWidget(ArgoField.ENSTU_ENTITY_SET);
			entitySetWidget.setEnabled(false);
			createEntityIdListener(form);
			createScopeListener(form);
		}

		/**
		 * The event is ignored: every entity id change simply runs the entity-set LOV logic again.
		 */
		private void createEntityIdListener(final IMetafieldForm inForm) {
			IFormWidget entityIdWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_ID);
			entityIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					setEntitySetLov(inForm);
				}
			});
		}

		/**
		 * Each scope change runs the scope-key LOV logic again.
		 */
		private void createScopeListener(final IMetafieldForm inForm) {
			IFormWidget scopeWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE);
			scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					setScopeLov(inForm);
				}
			});
		}

		/**
		 * The work is done inside the visitor's LOV overload, so the LOV key is set only when the
		 * scope-key widget dispatches as an AbstractLovFormWidget.
		 */
		private void setScopeLov(IMetafieldForm inForm) {
			final IFormWidget scopeWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE);
			final IFormWidget scopeGkeyWidget = inForm.getFormWidget(ArgoField.ENSTU_SCOPE_GKEY);
			scopeGkeyWidget.accept(new AbstractFormWidgetVisitor() {
				public void visit(final AbstractLovFormWidget inFormWidget) {
					ScopeEnum scope = (ScopeEnum)scopeWidget.getValue();
					// Clearing the scope only disables the key widget; the LOV key set earlier
					// stays on it.
					if (scope == null) {
						scopeGkeyWidget.setEnabled(false);
					} else {
						scopeGkeyWidget.setEnabled(true);
						// The LOV key is a fixed prefix followed by the scope's key. For example,
						// a scope whose key is K gives "argoLov.allowed.scope.paths.K".
						inFormWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope.getKey()));
					}
				}
			});
		}

		private void setEntitySetLov(IMetafieldForm inForm) {
			final IFormWidget entityIdWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_ID);
			final IFormWidget entitySetWidget = inForm.getFormWidget(ArgoField.ENSTU_ENTITY_SET);
			entitySetWidget.accept(new AbstractFormWidgetVisitor() {
				public void visit(final AbstractLovFormWidget inFormWidget) {
					String entityId = (String)entityIdWidget.getValue();
					// Only whether an entity id is present matters here. The query from
					// getEntitySetDq does not use the id's value, so every non-null id gets the
					// same LOV.
					if (entityId == null) {
						entitySetWidget.setEnabled(false);
					} else {
						entitySetWidget.setEnabled(true);
						IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(getEntitySetDq());
						inFormWidget.setLovKey(lovKey);
					}
				}
			});
		}
	}

	/**
	 * Builds a query over EntitySet that returns the name field. It matches sets whose operator
	 * equals the user's operator-level coordinate, plus sets with no operator, so shared sets also
	 * appear. A new query is built on each call.
	 */
	public DomainQuery getEntitySetDq() {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		ScopeCoordinates scopeCoordinate = ulcRequestContext.getUserContext().getScopeCoordinate();
		// The operator is read at the index of the OPERATOR scope level in the user's current
		// scope coordinate.
		Serializable oprGkey = scopeCoordinate.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
		return QueryUtils.createDomainQuery("EntitySet")
				.addDqField(ArgoField.ENSET_NAME)
				.addDqPredicate(new Disjunction()
						.add(PredicateFactory.eq(ArgoField.ENSET_OPERATOR, oprGkey))
						.add(PredicateFactory.isNull(ArgoField.ENSET_OPERATOR)));

	}

	private static final Logger LOGGER = Logger.getLogger(EntitySetUseTableViewController.class);
}
