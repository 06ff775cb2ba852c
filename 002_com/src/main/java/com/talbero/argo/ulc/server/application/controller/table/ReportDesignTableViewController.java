/*
 * Lists report designs and opens their create and update forms with a report-design layout.
 * createQuery narrows the table to the designs the user may see. Unless the user's highest scope
 * level is the global one, a row must be globally visible or match the scope and key of one of the
 * user's scope levels. Both form commands build the same form view factory. Its listener on the
 * entity field reloads the filter widget's selectable fields whenever a different reportable
 * entity is chosen, so the filter options follow the chosen entity.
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

	/**
	 * Create and update differ only in the command type. Both swap in the report-design form view
	 * factory, so new and existing designs get the same layout and entity listener.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new ReportDesignMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new ReportDesignMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	};

    @Override
    protected DataQuery createQuery() {

        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        // Starts from the query that the table definition describes; the scope filter below is
        // added on top of it.
        DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());

        UserContext userContext = getRequestContext().getUserContext();
        ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();

        // A user whose highest scope level is the global level gets no visibility filter, so every
        // report design is listed.
        int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
        if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) {
            // The disjunction starts with the globally visible term, so global designs stay
            // visible at every scope; each scope level then adds one more alternative.
            Junction scopePredicate = PredicateFactoryBase.disjunction();
            scopePredicate.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, ScopeEnum.GLOBAL));
            // Walks every level from the user's lowest to highest. For example, levels 1 to 3 give
            // four alternatives in all: the global term plus one per level.
            for (int i = scopeCoordinate.getMinScopeLevel(); i <= scopeCoordinate.getMaxScopeLevel(); i++) {
                Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
                // A missing coordinate at a level is compared as null rather than converted to
                // text.
                String gKeyAsString = gKey == null ? null : gKey.toString();

                // The level number is mapped to its scope id, and that id to the scope enum held
                // in the visibility scope field.
                Long scopeLevelId = ScopeCoordinates.getScopeId(i);
                IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());

                 // A design matches this level only if both its visibility scope and its scope key
                 // equal the user's scope and key at that level.
                 scopePredicate.add(PredicateFactoryBase.conjunction().
                        add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, scope)).
                        add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY, gKeyAsString)));
                query.addDqPredicate(scopePredicate);
            }
        }
        return query;
    }


	/**
	 * Shared by the create and update forms. It supplies the report-design layout and wires the
	 * entity-to-filter listener after the default view configuration.
	 */
	private static class ReportDesignMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		
		ReportDesignMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new ReportDesignLayoutStrategy();
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			// The default configuration runs first so the form and its widgets exist before the
			// listener is attached to the entity widget.
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			final IFormWidget entityWidget = form.getFormWidget(ArgoReportsField.REPDES_ENTITY);
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(FormValueEvent inEvent) {
					// Reads the newly chosen entity name from the widget itself rather than from
					// the event.
					final String reportEntityName = (String) entityWidget.getValue();
					
					final IFormWidget predicateWidget = form.getFormWidget(ArgoBizMetafield.REP_DESIGN_FILTER_VAO);
					// The facade is looked up from the application context on each change. A fresh
					// message collector is passed, and its messages are not read here.
					final IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
					IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(getUlcRequestContext().getUserContext(),
							MessageCollectorFactory.createMessageCollector(), reportEntityName);
					MetafieldIdList filterFields = reportablEntity.getFilterCriteriaFields();

                    // Only a predicate widget can take a field list; any other widget type in the
                    // filter slot is left unchanged.
                    if(predicateWidget instanceof PredicateFormWidget){
                        ((PredicateFormWidget) predicateWidget).setPredicateFields(filterFields, true);
                    }
				}
			});
		}

		/**
		 * Returns the request context current at call time, so the listener uses the user of the
		 * request that fires the change.
		 */
		protected final UlcRequestContext getUlcRequestContext() {
			return UlcRequestContextFactory.currentUlcRequestContext();
		}
	}
}
