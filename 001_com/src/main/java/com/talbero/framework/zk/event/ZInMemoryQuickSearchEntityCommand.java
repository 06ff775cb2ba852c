/*
 * Quick search for ZK tables that, for value-holder models, filters the rows the model holds
 * instead of running a new query. updateQuery clears the selection. For a ZValueHolderTableModel
 * it builds a throwaway FinderQuery, lets the inherited quick search logic add its filter to it,
 * and hands the resulting predicate to the model as a filter. For other IQueryTableModel instances
 * it updates the model through updateQueryToModel using a clone of the base query. Both paths then
 * post onTableContentChange and reset the table's total count, and PropertyKey fields are also
 * searchable, matched through their translation in the current request.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteInMemoryQuickSearchEntityCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZTable;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Events;

/**
 * ZK Specific in-memory quickSearch entity command.
 */

public class ZInMemoryQuickSearchEntityCommand extends ZQuickSearchEntityCommand {

    public ZInMemoryQuickSearchEntityCommand(ZTable inTable, MetafieldIdList inQueryFields, MetafieldIdList inMandatoryFields) {
        super(inTable, inQueryFields, inMandatoryFields);
    }

    @Override
    protected void updateQuery(String inText) {
        // need to cast the table model to an IQueryTableModel so we can get at the base query
        ZTableModel tableModel = _table.getModel();

        tableModel.clearSelection();
        if (tableModel instanceof ZValueHolderTableModel) {
            // In Memory query.
            final FinderQuery tempQuery = new FinderQuery();

            applyQuickSearchFilterToQuery(tempQuery, inText);
            // The predicate is read back under the same parameter key that applyFinalPredicate
            // uses when it stores a predicate in a FinderQuery.
            PredicateIntf predicate = (PredicateIntf) tempQuery.getQueryParameter("finderQueryPredicateParameter");

            Map<String, Object> args = new HashMap<String, Object>();
            // The model receives the predicate in the args map under this key.
            args.put("filterPredicateForInMemoryTableModel", predicate);

            tableModel.applyFilterQuery(args);
            Events.postEvent("onTableContentChange", _table, null);
            _table.resetTotalCount();
            return;
        } else if (!(tableModel instanceof IQueryTableModel)) {
            // Not a IQueryTableModel
            LOGGER.warn("Not a IQueryTableModel: " + tableModel);
            return;
        }
        IQueryTableModel queryTableModel = (IQueryTableModel) tableModel;
        DataQuery query = queryTableModel.getBaseQuery();
        // If we have no base query, just return.
        if (query == null) {
            return;
        }
        // Get a clone of this model's base query.
        query = query.createEnhanceableClone();
        // If for some reason we can't get at the base query, then just return.
        if (query == null) {
            return;
        }
        updateQueryToModel(inText, queryTableModel, query);
        Events.postEvent("onTableContentChange", _table, null);
        _table.resetTotalCount();

    }


    @Override
    protected MetafieldIdList processQueryFields(MetafieldIdList inQueryFields) {
        // Keeps only the visible query fields; the list passed in is changed in place and then
        // returned.
        retainVisibleFieldsOnly(inQueryFields);
        return inQueryFields;
    }

    @Override
    protected boolean isSupported(Class inValueClass) {
        // Adds PropertyKey to the value types the inherited command accepts as searchable.
        return super.isSupported(inValueClass) || PropertyKey.class.equals(inValueClass);
    }

    @Override
    protected void addPredicateForPropertyKeyField(Disjunction inDisjunction, MetafieldId inMetafieldId, String inRawSearchText, String inAnsiSearchText) {
        // The predicate receives the ANSI form of the search text; the raw text is not used for
        // PropertyKey fields.
        PredicateIntf predicate = new ZkPropertyKeyPredicate(inMetafieldId, inAnsiSearchText);
        inDisjunction.add(predicate);
    }

    @Override
    protected void applyFinalPredicate(DataQuery inOutBaseQuery, PredicateIntf inPredicate) {
        // A query that is neither a DomainQuery nor a FinderQuery gets no predicate.
        if (inOutBaseQuery instanceof DomainQuery) {
            DomainQuery domainQuery = (DomainQuery) inOutBaseQuery;
            domainQuery.addDqPredicate(inPredicate);
        } else if (inOutBaseQuery instanceof FinderQuery) {
            FinderQuery finderQuery = (FinderQuery) inOutBaseQuery;
            finderQuery.setQueryParameter("finderQueryPredicateParameter", inPredicate);
        }
    }

    // Always return an empty FinderQuery.
    @Override
    @Nullable
    public DataQuery getBaseQuery() {
        return new FinderQuery();
    }

    /**
     * Matches a PropertyKey field by the text it translates to through the current ZK request's
     * message translator, so the search follows the user's translations.
     */
    class ZkPropertyKeyPredicate extends ExecuteInMemoryQuickSearchEntityCommand.PropertyKeyPredicate {

        ZkPropertyKeyPredicate(MetafieldId inMetafieldId, String inValue) {
            super(inMetafieldId, inValue);
        }

        @Override
        public String getTranslation(PropertyKey inFieldValue) {
            return ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(inFieldValue);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ZInMemoryQuickSearchEntityCommand.class);
}
