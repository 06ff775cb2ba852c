package com.talbero.billing.ulc;

import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * The filter list of a desktop table, behind the licence check: the table view saved as a filter is
 * stored with its columns and offered in the list, and chosen again it shows the table
 * with the filter's columns in their order. Needs a display (Xvfb where there is none).
 */
public class TableSavedFilterDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String FILTER = "PrintersSaved" + System.currentTimeMillis();

  public TableSavedFilterDesktopSaTestSuite(String inName) {
    super(inName);
  }

  public void testSaveTableViewAsFilterAndChooseIt() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.PRINTER);
    List<String> columns = columnNames(mainFrame);

    // the view saved as a filter from the filter list, twice; with a filter chosen, it asks whether to update it
    ULCComboBoxOperator filters = findComboBox(mainFrame, FrameworkGuiMetafield.USER_SAVED_QUERIES.getFieldId());
    for (String name : new String[]{FILTER, FILTER + "B"}) {
      chooseEntry(filters, "Save table view as filter");
      ULCDialogOperator form = findDialog(mainFrame, ".*");
      if (!form.getTitle().matches("(?i).*Saved Filters.*")) {
        clickButton(findButtonWithText(form, "Create new filter"));
        form = findDialog(mainFrame, "Saved Filters");
      }
      setTextField(form, SimpleSavedQueryField.QUERY_NAME, name);
      clickSaveButton(form);
      sleep(3000L);
      assertNull("no failure after the save", findDialog(mainFrame, ".*", false));
    }

    // stored with the table's entity and columns; its columns changed here, in their new order
    final List<String> fields = new ArrayList<String>();
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("SimpleSavedQuery")
                .addDqPredicate(PredicateFactory.eq(SimpleSavedQueryField.QUERY_NAME, FILTER));
        Entity query = (Entity) HibernateApi.getInstance().findEntitiesByDomainQuery(dq).get(0);
        assertEquals("ArgoPrinter", query.getFieldValue(SimpleSavedQueryField.QUERY_ENTITY_NAME));
        MetafieldIdList stored = (MetafieldIdList) query.getFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
        assertEquals(columns.size(), stored.getSize());
        MetafieldIdList reordered = new MetafieldIdList();
        reordered.add(stored.get(2));
        reordered.add(stored.get(0));
        query.setFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS, reordered);
      }
    });

    // chosen from the list, the filter shows its columns in its order
    chooseEntry(filters, FILTER);
    sleep(3000L);
    assertNull("no failure on the choice", findDialog(mainFrame, ".*", false));
    List<String> shown = columnNames(mainFrame);
    assertEquals(2, shown.size());
    assertEquals(columns.get(2), shown.get(0));
    assertEquals(columns.get(0), shown.get(1));
  }

  private void chooseEntry(ULCComboBoxOperator inFilters, String inText) {
    for (int i = 0; i < inFilters.getItemCount(); i++) {
      if (inText.equals(String.valueOf(inFilters.getItemAt(i)).trim())) {
        selectValue(inFilters, inFilters.getItemAt(i));
        return;
      }
    }
    fail("the filter list offers no " + inText);
  }

  private List<String> columnNames(ULCFrameOperator inMainFrame) {
    JTable table = (JTable) findTable(inMainFrame, 0).getSource();
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < table.getColumnCount(); i++) {
      names.add(table.getColumnName(i));
    }
    return names;
  }
}
