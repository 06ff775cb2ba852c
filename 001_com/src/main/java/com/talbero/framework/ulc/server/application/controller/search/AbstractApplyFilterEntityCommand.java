package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.form.PredicateParmValueEntryPanelController;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Provides baseline functionality for various command implementations used by the framework to apply filters.
 */
abstract class AbstractApplyFilterEntityCommand extends AbstractEntityCommand {

    private final ITableViewController _tableViewController;

    /**
     * Construct a command from the active {@link ITableViewController}.
     *
     * @param inController The current ITableViewController associated to this command
     */
    protected AbstractApplyFilterEntityCommand(ITableViewController inController) {
        _tableViewController = inController;
    }

    /**
     * Returns the currently active {@link ITableViewController}.
     *
     * @return ITableViewController
     */
    protected final ITableViewController getTableViewController() {
        return _tableViewController;
    }

    /**
     * Applies the given predicate as a filter to the current setup query. This process consists of two
     * phases. First, if any parameter fields are discovered in the predicate, the user is prompted to enter a value
     * for each field through a {@link PredicateParmValueEntryPanelController} dialog. Next, the original table query
     * is enhanced via a call to
     * {@link #updateQuery(com.talbero.framework.util.ValueHolder,java.util.Map,com.talbero.framework.metafields.MetafieldIdList,java.util.List)}.
     *
     * @param inPredicate            A predicate value object containing the predicate
     * @param inDisplayedFields      Field ids for the fields to be displayed. This is used when we clear the existing stack
     *                               query. In such case, the displayed fields, set before the first query in the stack must be re-applied.
     * @param inOrdering List of Ordering objects (may be <tt>null</tt>).
     */
    protected void applyFilter(final ValueHolder inPredicate, final MetafieldIdList inDisplayedFields, final List inOrdering) {
        // A null predicate applies no filter: the query is rebuilt from the base query with only
        // the orderings.
        if (inPredicate == null) {
            updateQuery(inPredicate, Collections.emptyMap(), inDisplayedFields, inOrdering);
            return;
        }

        List parameterDefinitions = new ArrayList();
        SavedPredicate savedPredicate = new SavedPredicate(inPredicate);
        // Fills parameterDefinitions with the predicate's parameter fields; an empty list means no
        // prompt is needed.
        savedPredicate.getPredicateParameterFieldVaos(parameterDefinitions);
        if (!parameterDefinitions.isEmpty()) {
            // The query is only updated from this handler, after the user enters values; nothing
            // is applied before the dialog runs it.
            final PredicateParmValueEntryPanelController.IExecutionHandler handler = new PredicateParmValueEntryPanelController.IExecutionHandler() {
                public void execute(PredicateParmValueEntryPanelController inController) {
                    Map enteredParamValues = inController.getParameterMap();
                    updateQuery(inPredicate, enteredParamValues, inDisplayedFields, inOrdering);
                }
            };
            PredicateParmValueEntryPanelController parmDisplayController = new PredicateParmValueEntryPanelController(parameterDefinitions, handler);

            // The dialog gets a parent window only when the controller can supply one.
            if (_tableViewController instanceof IParentWindowAware) {
                ULCWindow window = ((IParentWindowAware) _tableViewController).getParentWindow();
                parmDisplayController.setParentWindow(window);
            }

            parmDisplayController.showDialog(true);
        } else {
            // Without parameters the predicate is applied at once with an empty value map.
            updateQuery(inPredicate, Collections.emptyMap(), inDisplayedFields, inOrdering);
        }
    }

    /**
     * Delegates to {@link #updateQuery(com.talbero.framework.util.ValueHolder,java.util.Map,com.talbero.framework.metafields.MetafieldIdList,java.util.List,boolean)},
     * tuning the query if the quick search command of the table view controller requires it.
     * Update the table query with the given predicate filter and the entered values for the parametrized fields.
     *
     * @param inPredicateFilter A ValueHolder containing one of potentially several predicates as determined
     *                          by the implementing subclass.
     * @param inParameterValues A map of values entered by the user, keyed by field ID.
     * @param inDisplayedFields Field ids for the fields to be displayed. This is used when we clear the existing stack
     *                          query. In such case, the displayed fields, set before the first query in the stack must be re-applied.
     * @param inOrdering        List of Ordering objects (may be <tt>null</tt>).
     */
    protected void updateQuery(ValueHolder inPredicateFilter, Map inParameterValues, MetafieldIdList inDisplayedFields, List inOrdering) {
        IEntityCommand searchCommand = _tableViewController.getCommand(FrameworkUserActions.QUICK_SEARCH);
        // Tuning happens only when the quick search command is an ITunableQuickSearch that reports
        // a need; otherwise false.
        boolean tune = searchCommand instanceof ITunableQuickSearch && ((ITunableQuickSearch) searchCommand).isTuningNeed();

        updateQuery(inPredicateFilter, inParameterValues, inDisplayedFields, inOrdering, tune);
    }

    /**
     * Update the table query with the given predicate filter and the entered values for the parametrized fields.
     *
     * @param inPredicateFilter A ValueHolder containing one of potentially several predicates as determined
     *                          by the implementing subclass.
     * @param inParameterValues A map of values entered by the user, keyed by field ID.
     * @param inDisplayedFields Field ids for the fields to be displayed. This is used when we clear the existing stack
     *                          query. In such case, the displayed fields, set before the first query in the stack must be re-applied.
     * @param inOrdering        List of Ordering objects (may be <tt>null</tt>).
     * @param inTune            control flag of tuning hidden condition
     */
    @SuppressWarnings("unchecked")
    private void updateQuery(ValueHolder inPredicateFilter, Map inParameterValues, MetafieldIdList inDisplayedFields, List inOrdering, boolean inTune) {
        IQueryTableModel queryTableModel = SearchUtil.getBackingQueryTableModel(_tableViewController);

        // if the table is not based on queries, we don't need to process the
        // predicate
        if (queryTableModel == null) {
            // For tables not based on queries, only the displayed columns are applied, and only
            // when the list is non-empty.
            if (inDisplayedFields != null && inDisplayedFields.getSize() > 0) {
                IMetafieldTableModel tableModel = _tableViewController.getTableView().getTable().getMetafieldTableModel();
                tableModel.setDisplayedColumns(inDisplayedFields);
            }
            return;
        }


        // getBaseQuery returns a clone, so each filter starts from the unfiltered base query and
        // the table's own base query is not modified.
        DomainQuery baseQuery = getBaseQuery();
        if (baseQuery == null) {
            if (inDisplayedFields != null && inDisplayedFields.getSize() > 0) {
                IMetafieldTableModel tableModel = _tableViewController.getTableView().getTable().getMetafieldTableModel();
                tableModel.setDisplayedColumns(inDisplayedFields);
            }
            return;
        }


        ValueHolder processedFilter = processFilter(inPredicateFilter);
        // Modifies baseQuery in place.
        enhanceBaseQuery(baseQuery, processedFilter, inParameterValues, inOrdering);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Predicate Filter Enhanced Domain Query: " + baseQuery);
        }

        // If there is nothing explicitly set as a displayed column, we use 
        // null. This tells the recalculate method not to overwrite the displayed 
        // column that is already set.
        if (inDisplayedFields != null && inDisplayedFields.getSize() == 0) {
            inDisplayedFields = null;
        }

        // This command is recorded as the source; the next call checks the source type to decide
        // between replacing and adding.
        StackedQuery newBottomStackedQuery = new StackedQuery(baseQuery, inDisplayedFields, this);

        // If the bottom StackedQuery was set by a filter command, or there is more than one StackedQuery, the bottom
        // one is replaced. Otherwise the new StackedQuery is added at the bottom.

        StackedQuery[] stackedQueries = queryTableModel.getStackedQueries();

        // Examples: [old filter, B] becomes [new, B]; [X, Y] becomes [new, Y]; a lone non-filter
        // [X] becomes [new, X]; an empty stack becomes [new].
        if (stackedQueries.length > 0) {
            StackedQuery bottomStackedQuery = stackedQueries[0];
            // Replacing an earlier filter stops repeated filter applications from stacking on top
            // of each other.
            if (bottomStackedQuery.getSource() instanceof AbstractApplyFilterEntityCommand) {
                stackedQueries = SearchUtil.replaceBottomStackedQuery(stackedQueries, newBottomStackedQuery);
            } else if (stackedQueries.length > 1) {
                stackedQueries = SearchUtil.replaceBottomStackedQuery(stackedQueries, newBottomStackedQuery);
            } else {
                // A single query from another source is kept, and the filter goes beneath it.
                stackedQueries = SearchUtil.addBottomStackedQuery(stackedQueries, newBottomStackedQuery);                
            }
        } else {
            stackedQueries = SearchUtil.addBottomStackedQuery(stackedQueries, newBottomStackedQuery);
        }

        // Select All Column discard for next query append.
        queryTableModel.setSearchAllColumnQueryList(new ArrayList());

        // Tune the query that correspond to the Base Domain Query.
        if (inTune) {
            // inTune is true only when the four-argument updateQuery found an ITunableQuickSearch
            // under QUICK_SEARCH, so the cast holds while that command stays the same.
            ITunableQuickSearch quickSearchCommand = (ITunableQuickSearch) _tableViewController.getCommand(FrameworkUserActions.QUICK_SEARCH);

            // Built from the new bottom query after enhancement, so it includes the predicate and
            // orderings.
            List searchAllcolumnQueryList = quickSearchCommand.buildQuickSearchAllColumnsQueryList(newBottomStackedQuery.getQuery());
            queryTableModel.setSearchAllColumnQueryList(searchAllcolumnQueryList);
        }

        // Index 0 is the new bottom. Each higher query is recalculated from the one below, going
        // upward, so the new filter carries through the whole stack.
        for (int index = 1; index < stackedQueries.length; index++) {
            StackedQuery stackedQuery = stackedQueries[index];
            StackedQuery lowerStackedQuery = stackedQueries[index - 1];
            stackedQuery.recalculate(lowerStackedQuery);
        }

        // The model only sees the changes here; everything above worked on a local array.
        queryTableModel.setStackedQueries(stackedQueries);
    }

    /**
     * Allows overriding methods to process or transform the original {@link ValueHolder} used by the table model
     * as a filter within the application of this {@link AbstractApplyFilterEntityCommand} instance.
     *
     * @param inPredicateFilter The original filter
     * @return Same filter by default, allowing overriders to alter this filter at their discretion.
     */
    protected ValueHolder processFilter(ValueHolder inPredicateFilter) {
        return inPredicateFilter;
    }

    /**
     * Enhance the given, original base domain query based on the predicate filter (if one is provided) and the user
     * entered values (if any).
     *
     * @param inOutBaseQuery      Original table domain query to be enhanced. Unbeknownst to
     *                            caller, this parameter is an in/out parameter that will be modified in situ.
     * @param inPredicateFilter   A predicate value object containing the predicate
     * @param inParameterValues   A map of values entered by the user, keyed by field ID.
     * @param inOrdering List of Ordering objects (may be <tt>null</tt>).
     */
    protected void enhanceBaseQuery(DomainQuery inOutBaseQuery, ValueHolder inPredicateFilter,
        Map inParameterValues, List inOrdering) {
        // A null ordering list keeps the base query's existing orderings.
        if (inOrdering != null) {
            inOutBaseQuery.setOrderings(inOrdering);
        }

        // Orderings are applied even when there is no predicate.
        if (inPredicateFilter == null) {
            return;
        }
        UserContext userContext = getUserContext();
        PredicateIntf predicate = CrudDelegate.createExecutablePredicate(userContext, inPredicateFilter, inParameterValues);

        // A null executable predicate leaves the query unfiltered.
        if (predicate != null) {
            inOutBaseQuery.addDqPredicate(predicate);
        }
    }

    /**
     * Retrieves the <b>clone of</b> the base domain query backing the table of the current table view controller.
     *
     * @return DomainQuery Clone of current base domain query
     */
    @Nullable
    public DomainQuery getBaseQuery() {
        DomainQuery baseDomainQuery = SearchUtil.getBackingBaseDomainQuery(getTableViewController());
        // Returns a clone so callers can enhance it without changing the table's stored base
        // query.
        return baseDomainQuery != null ?
            (DomainQuery) baseDomainQuery.createEnhanceableClone() : null;
    }

    /**
     * Retrieves the {@link com.talbero.framework.portal.UserContext} instance of the current ULC request context.
     *
     * @return UserContext
     */
    @Nullable
    protected final UserContext getUserContext() {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        // The context is used without a null check, so this must run on a thread that has a ULC
        // request context.
        UserContext userContext = ulcRequestContext.getUserContext();
        return userContext;
    }

    /**
     * Returns the {@link EntityId} of the table model managed within the current table view context, if one can be
     * found and NULL otherwise.
     *
     * @return Nullable EntityId
     */
    @Nullable
    protected EntityId getEntityId() {
        if (getTableViewController() != null && getTableViewController().getTableView() != null) {
            return getTableViewController().getTableView().getTable().getMetafieldTableModel().getEntityId();
        }
        return null;
    }

    /**
     * Primary keys are supported only if we have an entity and base domain query.
     *
     * @return int as defined by IEntityCommand
     */
    public int getPrimaryKeySupport() {
        // Requires both an entity id and a base query; otherwise reports 0.
        return getEntityId() != null && getBaseQuery() != null ? 7 : 0;
    }

    /** Class-specific logger instance */
    private static final Logger LOGGER = Logger.getLogger(AbstractApplyFilterEntityCommand.class);

}
