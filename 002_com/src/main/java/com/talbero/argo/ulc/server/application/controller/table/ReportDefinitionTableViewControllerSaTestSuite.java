package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.testharness.SessionBuilder;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ReportDefinitionTableViewControllerSaTestSuite extends UlcContextSaTestBase {

  public ReportDefinitionTableViewControllerSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * The rows of the report definitions table, whose query is distinct, show their values, read by
   * their keys.
   */
  public void testTableShowsDefinitionValues() {
    final String name = "RDTBL" + System.currentTimeMillis();
    final Serializable[] gkey = new Serializable[1];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportDesign design = ReportDesign.findOrCreateReportDesign("RDN" + name, "RDN" + name, "Unit", ScopeEnum.OPERATOR,
                ScopeEnum.FACILITY, ScopeEnum.YARD, "<jasperReport name=\"T\"/>", null);
        gkey[0] = ReportDefinition.createReportDefinition(name, name, design, ReportOutputTypeEnum.PDF, null).getRepdefGkey();
      }
    });
    ReportDefinitionTableViewController controller =
            (ReportDefinitionTableViewController) getBeanFactory().getBean("reportDefinitionTableViewController");
    AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) controller.getTableView().getTable().getModel();
    assertTrue(model.getRowCount() > 0);
    int row = model.getRowIndex(gkey[0]);
    assertTrue(row >= 0);
    assertEquals(name, model.getValueAt(row, model.getColumnIndex(ArgoReportsField.REPDEF_NAME)));
    controller.dispose();
  }

  public static Test suite() {
    return new TestSuite(ReportDefinitionTableViewControllerSaTestSuite.class);
  }
}
