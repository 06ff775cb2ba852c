/*
 * Tests the quick-search commands against table controllers built from table names. It checks
 * which query fields a command accepts, reported as a bit mask and a supported-field list. It
 * checks how each search places its filter on the table model's stacked queries while leaving the
 * base query unchanged. It also covers how the tunable all-columns variant fills the model's
 * per-column query list, and how search strings convert to typed values. Each search sets text in
 * the command's search field, optionally picks a column in its combo box, calls execute, and reads
 * the row count back from the model.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.SearchUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.StackedQuery;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCTextField;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ExecuteQuickSearchEntityCommandSaTestSuite extends UlcContextSaTestBase {
  /**
   * JUnit 3's TestSuite(Class) uses this single-String constructor to make one instance per test
   * method, passing the method name.
   */
  public ExecuteQuickSearchEntityCommandSaTestSuite(String inName) {
    super(inName);
  }

  public void testSupportedFields() {
    VariformTableViewController controller = new VariformTableViewController("BASE_USERS");
    MetafieldIdList quickSearchQueryFields = new MetafieldIdList();
    quickSearchQueryFields.add(SecurityField.BUSER_CHANGED);
    ExecuteQuickSearchEntityCommand command = new ExecuteQuickSearchEntityCommand(controller,
                                                                                  quickSearchQueryFields, new MetafieldIdList());
    // Any nonzero mask passes here, so the test does not fix which bit a single field sets.
    assertEquals("query fields must be of type string or atom to enable command", true, command.getPrimaryKeySupport() > 0);
    quickSearchQueryFields = new MetafieldIdList();
    quickSearchQueryFields.add(SecurityField.BUSER_LAST_NAME);
    quickSearchQueryFields.add(SecurityField.BUSER_CHANGED);
    quickSearchQueryFields.add(SecurityField.BUSER_ACTIVE);
    quickSearchQueryFields.add(SecurityField.BUSER_MAX_TABLE_ROWS);
    command = new ExecuteQuickSearchEntityCommand(controller, quickSearchQueryFields, new MetafieldIdList());
    // Each of the three low bits is tested on its own with a bitwise AND, so the mask may carry
    // further bits. With these four fields, all three bits must be on.
    assertEquals("query fields must be of type string or atom to enable command", true, (1 & command.getPrimaryKeySupport()) > 0);
    assertEquals("query fields must be of type string or atom to enable command", true, (2 & command.getPrimaryKeySupport()) > 0);
    assertEquals("query fields must be of type string or atom to enable command", true, (4 & command.getPrimaryKeySupport()) > 0);
    MetafieldIdList queryFields = command.getSupportedFields();
    // All four query fields must survive as supported fields, so none of these types is filtered
    // out.
    assertEquals("only query fields of type String, Date, Double, Long and Atom are supported", 4, queryFields.getSize());
    assertEquals(true, queryFields.contains(SecurityField.BUSER_LAST_NAME));
    assertEquals(true, queryFields.contains(SecurityField.BUSER_ACTIVE));
    assertEquals(true, queryFields.contains(SecurityField.BUSER_CHANGED));
    assertEquals(true, queryFields.contains(SecurityField.BUSER_MAX_TABLE_ROWS));
  }

  /**
   * After every search the base query's HQL text, rendered with the same alias, must equal the
   * text captured before the first search. The stack depth must be 1 while the quick search is the
   * only filter and 2 once it sits on a query stacked by someone else.
   */
  public void testGenericSearch() {
    VariformTableViewController countryTableController = new DefaultVariformTableViewController("REF_COUNTRIES");
    IQueryTableModel countryTableModel = (IQueryTableModel) countryTableController.getTableView().getTable().getModel();
    // Captured before any search as the reference for every later check that the base query is
    // unchanged.
    DomainQuery initialBaseQuery = (DomainQuery) countryTableModel.getBaseQuery();

    ExecuteQuickSearchEntityCommand quickSearchCommand =
            (ExecuteQuickSearchEntityCommand) countryTableController.getCommand(FrameworkUserActions.QUICK_SEARCH);
    assertNotNull(quickSearchCommand);
    ULCComboBox searchFieldComboBox = quickSearchCommand.getQuickSearchFieldComboBox();
    // The column is chosen by its display label, so the searches that follow target that one
    // column instead of all columns.
    searchFieldComboBox.setSelectedItem("Country Name");
    ULCTextField searchField = quickSearchCommand.getQuickSearchField();

    // Kept so the final step can check that clearing the stacked queries brings back every row.
    int totalRowCount = countryTableModel.getRowCount();
    assertEquals(true, totalRowCount > 100);
    assertEquals(0, countryTableModel.getStackedQueries().length);

    searchField.setText("*Sw*");
    // Execute gets no arguments; the command takes the search text from the search field set just
    // above.
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("4 countries must match criteria", 4, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertNotNull(initialBaseQuery);
    assert (DomainQuery) countryTableModel.getBaseQuery() != null;
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("Nep*");
    quickSearchCommand.execute(null, new Serializable[0]);
    // The second search replaces the first one's stacked query instead of narrowing it, so the
    // stack depth stays 1 and the result does not depend on the earlier "*Sw*".
    assertEquals("Nepal must match since subsequent quick searches are not additive", 1, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("*republic*");
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("5 countries must match criteria", 5, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("^republic*");
    quickSearchCommand.execute(null, new Serializable[0]);
    // The same word with a leading '^' instead of '*' must give 1 match instead of the 5 above.
    assertEquals("1 country must match criteria", 1, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("?nited*");
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("3 countries must match criteria", 3, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    // A '*' may sit inside the pattern, not only at its ends.
    searchField.setText("united*tes");
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("2 countries must match criteria", 2, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("guate?ala");
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("1 country must match criteria", 1, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    // Comma-separated terms are searched together, and each term is a full name here, giving 2
    // rows for two names.
    searchField.setText("albania,armenia");
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("2 countries must match criteria", 2, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    // Builds a foreign filter: an enhanceable clone of the base query with an ilike predicate on
    // the country name. It uses the query language's '%' wildcard rather than the quick-search
    // '*'.
    DomainQuery query = (DomainQuery) initialBaseQuery.createEnhanceableClone();
    assertNotNull(query);
    query.addDqPredicate(PredicateFactory.ilike(ReferenceField.CNTRY_NAME, "F%land%"));
    // The test instance is passed as the source, so the command sees this stacked query as not its
    // own. Three names match.
    countryTableModel.setStackedQueries(new StackedQuery[]{new StackedQuery(query, this)});
    assertEquals(3, countryTableModel.getRowCount());
    assertEquals(1, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("Nep*");
    quickSearchCommand.execute(null, new Serializable[0]);
    // Now the quick search is stacked on top of the foreign query instead of replacing it, giving
    // depth 2. "Nep*" and "F%land%" together match nothing.
    assertEquals("nothing should match since 'invalid' quick search is applied on top of current stacked query", 0, countryTableModel.getRowCount());
    assertEquals(2, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    searchField.setText("*aroe*");
    // A further search replaces only the command's own layer and keeps the foreign one, so the
    // depth stays 2 and only the Faroe Islands pass both filters.
    quickSearchCommand.execute(null, new Serializable[0]);
    assertEquals("Faroe Islands must match since 'valid' quick search is applied on top of current stacked query", 1, countryTableModel.getRowCount());
    assertEquals(2, countryTableModel.getStackedQueries().length);
    assertEquals("applying quick search does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));

    // An empty array removes every stacked query, the foreign one included.
    countryTableModel.setStackedQueries(new StackedQuery[0]);
    assertEquals(totalRowCount, countryTableModel.getRowCount());
    assertEquals(0, countryTableModel.getStackedQueries().length);
    assertEquals("clearing stacked queries does not change base query", initialBaseQuery.toHqlObjectQueryString("DUMMY"),
                               ((DomainQuery) countryTableModel.getBaseQuery()).toHqlObjectQueryString("DUMMY"));
  }

  /**
   * For the country table the quick-search command must be the tunable variant. With no column
   * chosen it searches all columns and fills the model's all-columns query list.
   */
  public void testTunedSearchAllColumnsQueryList() {
    VariformTableViewController countryTableController = new DefaultVariformTableViewController("REF_COUNTRIES");
    IQueryTableModel countryTableModel = (IQueryTableModel) countryTableController.getTableView().getTable().getModel();
    IEntityCommand searchCommand = countryTableController.getCommand(FrameworkUserActions.QUICK_SEARCH);
    assertTrue("tuned search should use for all column search", searchCommand instanceof ITunableQuickSearch);

    ExecuteTunedQuickSearchEntityCommand quickTunedSearchCommand = (ExecuteTunedQuickSearchEntityCommand) searchCommand;
    assertNotNull(quickTunedSearchCommand);
    // isTuningNeed returns isSearchAllColumnsSelected, so a new command starts in all-columns
    // mode.
    assertTrue(quickTunedSearchCommand.isTuningNeed());
    ULCTextField searchField = quickTunedSearchCommand.getQuickSearchField();
    searchField.setText("*ae*");
    quickTunedSearchCommand.execute(null, new Serializable[0]);
    assertEquals("2 countries must match criteria", 2, countryTableModel.getRowCount());

    searchField.setText("*nG*");
    quickTunedSearchCommand.execute(null, new Serializable[0]);
    // Mixed-case text such as "*nG*" still gives matches, 15 rows here.
    assertEquals("15 countries must match criteria", 15, countryTableModel.getRowCount());

    searchField.setText("ad,ae");
    quickTunedSearchCommand.execute(null, new Serializable[0]);
    assertEquals("2 countries must match criteria", 2, countryTableModel.getRowCount());

    // Empty text makes buildQuickSearchAllColumnsQueryList return an empty list, and updateQuery
    // has already reset the model's list, so its size must be 0.
    searchField.setText("");
    quickTunedSearchCommand.execute(null, new Serializable[0]);
    assertEquals(0, countryTableModel.getSearchAllColumnQueryList().size());

    // Choosing one column switches isTuningNeed off, so this search goes through the parent's
    // single-query path. There is no assertion, so the step only needs to finish without an
    // exception.
    ULCComboBox searchFieldComboBox = quickTunedSearchCommand.getQuickSearchFieldComboBox();
    searchFieldComboBox.setSelectedItem("Country Name");
    searchField.setText("dummy");
    quickTunedSearchCommand.execute(null, new Serializable[0]);
  }

  /**
   * The roles table must also get the tunable command. QuickSearchEntityCommandFactory returns
   * that variant only when TUNE_QUICK_SEARCH is on for the user and the model supports tunable
   * search, so this test depends on both in the test context.
   */
  public void testQuickSearchIsTunable() {
    VariformTableViewController fooTableController = new DefaultVariformTableViewController("TABLE_ROLES");
    IQueryTableModel fooTableModel = (IQueryTableModel) fooTableController.getTableView().getTable().getModel();
    IEntityCommand searchCommand = fooTableController.getCommand(FrameworkUserActions.QUICK_SEARCH);
    assertTrue("by default tuned search should use for all column search", searchCommand instanceof ITunableQuickSearch);
    ExecuteTunedQuickSearchEntityCommand quickTunedSearchCommand = (ExecuteTunedQuickSearchEntityCommand) searchCommand;
    assertTrue(quickTunedSearchCommand.isTuningNeed());
  }

  /**
   * Long, Boolean and String targets convert; "False" shows the Boolean parse accepts a
   * capitalised value. Double gives null even for a well-formed number, and text that does not
   * parse as a Long gives null.
   */
  public void testConvertSyntheticSearchString() {
    assertTrue("incorrect Long type conversion", SearchUtils.convertSyntheticSearchStringToObject("123", Long.class) instanceof Long);
    assertTrue("incorrect Boolean type conversion", SearchUtils.convertSyntheticSearchStringToObject("true", Boolean.class) instanceof Boolean);
    assertTrue("incorrect Boolean type conversion", SearchUtils.convertSyntheticSearchStringToObject("False", Boolean.class) instanceof Boolean);
    assertTrue("incorrect String type conversion",SearchUtils.convertSyntheticSearchStringToObject("string", String.class) instanceof String);
    assertTrue("unsupported type should return NULL", SearchUtils.convertSyntheticSearchStringToObject("123.34", Double.class) == null);
    assertTrue("unmatched type should return NULL", SearchUtils.convertSyntheticSearchStringToObject("string", Long.class) == null);
  }

  /**
   * Builds a suite from every public test method of this class for the text runner in main.
   */
  private static Test suite() {
    return new TestSuite(ExecuteQuickSearchEntityCommandSaTestSuite.class);
  }

  /**
   * Runs the suite with JUnit's text runner, so the class can run on its own.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
