/*
 * Exercises the filter command of a country table controller from end to end. The test fetches the
 * controller's filter command, sets a saved-predicate value object on it and clicks the filter
 * view's apply button, as a user would. It then checks the row count and the table model's query
 * stack after each click. It verifies three things: each filter leaves one stacked query and an
 * unchanged base query, a second filter replaces the first, and a filter applied over a
 * caller-added stacked query still respects that query's restriction. Each round sets the
 * predicate first and clicks afterwards.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.IQueryEnhancer;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.ValueObject;
import com.talbero.reference.ReferenceField;
import com.solvozo.base.application.ULCButton;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ShowFilterInTableViewEntityCommandSaTestSuite extends UlcContextSaTestBase {

    public ShowFilterInTableViewEntityCommandSaTestSuite(final String inName) {
        super(inName);
    }

    public void testExecute() {

        // The controller is built for the entity name "REF_COUNTRIES"; its table model is cast to
        // IQueryTableModel to reach the base query, active query and stack accessors.
        VariformTableViewController countryTableController = new DefaultVariformTableViewController("REF_COUNTRIES");
        IQueryTableModel countryTableModel = (IQueryTableModel) countryTableController.getTableView().getTable().getModel();

        // Captured before any filter, so later assertions can compare its HQL text with the base
        // query after each click.
        DomainQuery initialBaseQuery = (DomainQuery) countryTableModel.getBaseQuery();
        assertNotNull(initialBaseQuery);

        ShowFilterInTableViewEntityCommand predicateSearchCommand = (ShowFilterInTableViewEntityCommand) countryTableController.getCommand(
                FrameworkUserActions.FILTER_CRITERIA);
        assertNotNull(predicateSearchCommand);
        // The command is initialised here, before the test reaches its filter view controller and
        // apply button.
        predicateSearchCommand.initIfNeeded();

        ULCButton applyFilterButton = predicateSearchCommand.getFilterViewController().getFilterView().getApplyFilterButton();

        int totalRowCount = countryTableModel.getRowCount();
        // The unfiltered table must hold more than 100 rows, so the small counts below show real
        // narrowing.
        assertEquals(true, totalRowCount > 100);

        assertEquals(0, countryTableModel.getStackedQueries().length); // no stacked queries initially

        //
        // First predicate: starts with 'sw', will be 3 results
        //

        ValueObject predicateVao = getPredicateVao(ReferenceField.CNTRY_NAME, PredicateVerbEnum.MATCHES, "sw%");
        // Setting the predicate and then clicking apply is the pattern every round follows; row
        // counts are read only after the click.
        predicateSearchCommand.setFilterPredicate(predicateVao);
        applyFilterButton.doClick();

        assertEquals("3 countries must match criteria", 3, countryTableModel.getRowCount());

        // now table should have one stack
        assertEquals(1, countryTableModel.getStackedQueries().length);
        // This line uses the Java assert keyword, which runs only when the JVM has assertions
        // enabled; the assertEquals after it renders both queries with the same "DUMMY" alias so
        // the HQL strings are comparable.
        assert ((DomainQuery) countryTableModel.getBaseQuery()) != null;
        assertEquals("applying predicate search does not change base query",
                     initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                     ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

        //
        // Second predicate: starts with 'ch', will be 4 results
        //

        // the new filter replaces the previous one instead of adding to it
        predicateVao = getPredicateVao(ReferenceField.CNTRY_NAME, PredicateVerbEnum.MATCHES, "ch%");
        predicateSearchCommand.setFilterPredicate(predicateVao);
        applyFilterButton.doClick();

        // If filters were combined, names matching both "sw%" and "ch%" would be needed, which no
        // name can be; the count of 4 therefore shows that "ch%" alone is in force.
        assertEquals("4 different countries must match criteria since predicate search is never additive", 4, countryTableModel.getRowCount());

        // now table should have one stack
        assertEquals(1, countryTableModel.getStackedQueries().length);
        // check if base query has not changed
        assertEquals("applying predicate search does not change base query",
                     initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                     ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

        //
        // Now introduce a query enhancer: all countries with code 'Cx' will now be filtered
        //

        // first: introduce query enhancer and corresponding stacked query (partial countries 'Cx'); corresponds to a user modifying a query stack to restrict the view
        DomainQuery activeQuery = (DomainQuery) countryTableModel.getActiveQuery();
        assertNotNull(activeQuery);
        // The code restriction is added straight to the active query, and the enhancer below adds
        // the same predicate to any query it is given.
        activeQuery.addDqPredicate(PredicateFactory.like(ReferenceField.CNTRY_CODE, "C%"));
        // The StackedQuery pairs the restricted active query with an enhancer that mutates the
        // incoming DomainQuery and returns it.
        StackedQuery topStackedQuery = new StackedQuery(activeQuery, new IQueryEnhancer() {
            public DataQuery enhance(final DataQuery inQuery) {
                ((DomainQuery) inQuery).addDqPredicate(PredicateFactory.like(ReferenceField.CNTRY_CODE, "C%"));
                return inQuery;
            }
        });
        StackedQuery[] stackedQueries = countryTableModel.getStackedQueries();
        // SearchUtil.addTopStackedQuery returns the stack with the new entry on top; it only takes
        // effect once set back on the model.
        stackedQueries = SearchUtil.addTopStackedQuery(stackedQueries, topStackedQuery);
        countryTableModel.setStackedQueries(stackedQueries);
        // With "ch%" and code "C%" combined, one of the 4 earlier rows drops out, leaving 3; the
        // stack now holds the filter layer plus the enhancer layer.
        assertEquals(3, countryTableModel.getRowCount());
        assertEquals(2, countryTableModel.getStackedQueries().length);

        predicateVao = getPredicateVao(ReferenceField.CNTRY_NAME, PredicateVerbEnum.MATCHES, "sw%");
        predicateSearchCommand.setFilterPredicate(predicateVao);
        // Reapplying "sw%" with the code restriction in place yields 1 row while the stack stays
        // at 2, so the new filter did not add a layer.
        applyFilterButton.doClick();

        assertEquals(1, countryTableModel.getRowCount());
        assertEquals(2, countryTableModel.getStackedQueries().length);
    }

    private ValueObject getPredicateVao(final MetafieldId inField, final PredicateVerbEnum inVerb, final String inFieldValue) {
        // Builds a "SavedPredicate" value object: no parameter, not negated, on the given field
        // and verb, with a pattern value such as "sw%".
        final ValueObject vao = new ValueObject("SavedPredicate");
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, Boolean.FALSE);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inField);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inVerb);
        vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inFieldValue);
        return vao;
    }

    /**
     * Together with main, this lets the class run standalone through the JUnit text runner.
     */
    private static Test suite() {
        return new TestSuite(ShowFilterInTableViewEntityCommandSaTestSuite.class);
    }

    public static void main(final String[] inArgs) {
        TestRunner.run(suite());
    }
}
