/*
 * Lists report designs and drives their create and update forms. createQuery builds the table
 * query from the table definition and, for users whose maximum scope level is not the global
 * level, narrows it to designs visible globally or at one of the user's own scope levels. Both
 * commands open forms through a static nested factory that applies ReportDesignLayoutStrategy.
 * Whenever the report entity is changed, that factory reloads the filter fields offered by the
 * REP_DESIGN_FILTER_VAO predicate widget from the report facade.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.ulc.server.application.view.form.ReportDesignLayoutStrategy;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

public class ReportDesignTableViewController extends ArgoDefaultVariformTableViewController {

	public ReportDesignTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {

		return new ShowCreateFormCommand(inFormId) {

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportDesignMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportDesignMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	protected DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		// Columns and base predicates come from the table and its definition; the scope filter
		// below is added on top of them.
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		UserContext userContext = getRequestContext().getUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		// Users whose maximum scope level is the global level get no scope filter and see every
		// design.
		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) {
			//write the scope predicate.
			Junction scopePredicate = PredicateFactoryBase.disjunction();
			// Example: with min level 1 and max level 2 the predicate is scope GLOBAL, or scope
			// equal to level 1's enum with the level-1 coordinate as gkey, or scope equal to level
			// 2's enum with the level-2 coordinate.
			scopePredicate.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE,ScopeEnum.GLOBAL));
			for (int i = scopeCoordinate.getMinScopeLevel(); i <= scopeCoordinate.getMaxScopeLevel(); i++) {
				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				// The gkey is compared as a string; a level with no coordinate is matched against
				// null.
				String gKeyAsString = null == gKey ? null : gKey.toString();
				// The level number is mapped to a scope id, then through ArgoUtils to the scope
				// enum held on the design.
				Long scopeLevelId = ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());
				scopePredicate.add(PredicateFactoryBase.conjunction()
				                                       .add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, scope))
				                                       .add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY, gKeyAsString)));
				query.addDqPredicate(scopePredicate);
			}
		}
		return query;
	}

	/**
	 * Static nested class, so it gets the request context through getUlcRequestContext rather than
	 * from the outer controller.
	 */
	private static class ReportDesignMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		ReportDesignMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new ReportDesignLayoutStrategy();
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			final IFormWidget entityWidget = form.getFormWidget(ArgoReportsField.REPDES_ENTITY);
			// The entity widget is used without a null check, so every form this factory
			// configures must contain REPDES_ENTITY.
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					// On each change, the facade bean looked up by name returns the chosen
					// entity's reportable description, and its filter criteria fields become the
					// fields the filter widget offers.
					String reportEntityName = (String) entityWidget.getValue();
					final IFormWidget predicateWidget = form.getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
					IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
					IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(ReportDesignMetafieldFormViewFactory.this.getUlcRequestContext().getUserContext(), MessageCollectorFactory.createMessageCollector(), reportEntityName);
					MetafieldIdList filterFields = reportablEntity.getFilterCriteriaFields();
					// The fields are applied only when the filter widget is a PredicateFormWidget;
					// a missing widget or one of another type is left untouched.
					if (predicateWidget instanceof PredicateFormWidget) {
						((PredicateFormWidget) predicateWidget).setPredicateFields(filterFields, true);
					}

				}
			});

		}

		/**
		 * Resolved on each call, so the listener uses the context of the request in which the
		 * change event is handled.
		 */
		protected final UlcRequestContext getUlcRequestContext() {
			return UlcRequestContextFactory.currentUlcRequestContext();
		}

	}
}
