package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * The report definitions table of the desktop shell, behind the licence check: a definition's
 * Analyze, from the table's Actions menu, shows the fields and the query of its report. Needs a
 * display (Xvfb where there is none).
 */
public class ReportDefinitionAnalyzeDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private final String _name = "RDANL" + System.nanoTime();

  public ReportDefinitionAnalyzeDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves a report design of operators, which reads the operator's name, and a definition of it.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportDesign design = ReportDesign.findOrCreateReportDesign("D" + _name, "D" + _name, "Operator", ScopeEnum.OPERATOR,
                ScopeEnum.FACILITY, ScopeEnum.YARD, "<jasperReport name=\"Operators\"><field name=\"operatorName\" class=\"java.lang.String\"/></jasperReport>", null);
        ReportDefinition.createReportDefinition(_name, _name, design, ReportOutputTypeEnum.PDF, null);
      }
    });
  }

  public void testAnalyzeShowsTheFieldsAndQueryOfTheReport() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.ReportDefinitions);
    ULCTableOperator table = findTable(mainFrame, 0);
    selectRow(table, _name);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, ArgoPropertyKeys.REP_ANALYZE.getKey()).push();

    ULCDialogOperator dialog = findDialog(mainFrame, "Analyze");
    String text = textOf((Container) dialog.getSource());
    assertTrue(text, text.contains("Database fields: 1"));
    assertTrue(text, text.contains("oprName"));
    assertTrue(text, text.contains("Query: select"));
    dialog.close();
    mainFrame.close();
  }

  /**
   * Configurable Reports' Add opens with an empty join tree; the base entity typed fills it with
   * the entity's fields, and the entity saves and is listed.
   */
  public void testReportableEntityAddFillsTheJoinTreeOfTheBaseEntity() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.ConfigurableReports);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Reportable Entity");
    assertNull("Add opens without an error", findDialog(mainFrame, "Application Error", false));
    JTree tree = (JTree) findTree(form, "reportableEntityFields").getJemmyComponentOperator().getSource();
    assertEquals(0, tree.getRowCount());
    ULCTextFieldOperator baseEntity = findTextField(form, ArgoReportsField.REPENT_BASE_ENTITY);
    setText(baseEntity, "Commodity");
    tabOut(baseEntity);
    assertNull("the base entity is taken without an error", findDialog(mainFrame, "Application Error", false));
    sleep(1000L);
    assertTrue("the tree shows the fields of the base entity", tree.getRowCount() > 0);
    setTextField(form, ArgoReportsField.REPENT_NAME, "E" + _name);
    setTextField(form, ArgoReportsField.REPENT_DISPLAY_NAME, "E" + _name);
    clickSaveButton(form);
    sleep(2000L);
    assertTrue("the entity is listed", findTable(mainFrame, 0).findCellRow("E" + _name) >= 0);
    form.close();
    mainFrame.close();
  }

  /**
   * Report Definitions' Add without a design is refused as a missing required field, as the table
   * lists a definition by its design's scopes; with the design chosen it saves and is listed.
   */
  public void testDefinitionAddRequiresItsDesign() {
    ULCFrameOperator mainFrame = loginAsAdminAt(ArgoNavigationNodes.ReportDefinitions);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Report Definition");
    setTextField(form, ArgoReportsField.REPDEF_NAME, "A" + _name);
    clickSaveButton(form);
    assertRefusedAsRequired(mainFrame);
    sleep(1000L);
    selectValue(findComboBox(form, ArgoBizMetafield.REPORTING_ENTITIES.getFieldId()), "Operators");
    sleep(1000L);
    selectValue(findComboBox(form, ArgoReportsField.REPDEF_REPORT_DESIGN.getFieldId()), "D" + _name);
    clickSaveButton(form);
    sleep(2000L);
    assertTrue("the definition is listed", findTable(mainFrame, 0).findCellRow("A" + _name) >= 0);
    form.close();
    // the next test's login finds its own main window, not this one
    mainFrame.close();
  }

  private static String textOf(Container inContainer) {
    StringBuilder text = new StringBuilder();
    for (Component component : inContainer.getComponents()) {
      if (component instanceof JTextComponent) {
        text.append(((JTextComponent) component).getText());
      } else if (component instanceof Container) {
        text.append(textOf((Container) component));
      }
    }
    return text.toString();
  }
}
