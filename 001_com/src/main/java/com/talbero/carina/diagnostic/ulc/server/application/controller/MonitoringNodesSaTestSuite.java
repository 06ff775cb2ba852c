package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.argo.business.ArgoDatabasePurgeJob;
import com.talbero.argo.presentation.TopologyTreeFormController;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.carina.diagnostic.ulc.server.application.controller.chart.SystemPerformanceChartsPanelController;
import com.talbero.carina.jobs.ulc.server.application.controller.HaltQuartzJobCommand;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.presentation.command.ResetFormProviderCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.QuartzJobPrimaryKey;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.ulc.server.application.controller.chart.AbstractTimeSeriesChartPanelController;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.navigation.shields.TabbedNavigatorNavisLookAndFeel;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.table.AbstractTableViewController;
import com.talbero.framework.ulc.server.application.model.table.AbstractQueryTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.quartz.TriggerBuilder;
import org.quartz.impl.StdScheduler;

/**
 * The monitoring and database nodes of the desktop navigation tree open their screens as the navigator
 * opens them: the live data caches table, the metafield diagnostics table, the database information table
 * and the system performance charts; the topology tree node opens the tree of the operators.
 */
public class MonitoringNodesSaTestSuite extends UlcContextSaTestBase {

  private static final String JOB_GROUP = "MONITORGRP";

  public MonitoringNodesSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * The rows of the live data caches table come from its table manager (the caches of the node's yards),
   * not from a query of an entity, which the table does not have.
   */
  public void testLiveDataCachesShowTheCachesOfTheNode() {
    AbstractTableViewController controller = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_LIVE_DATA_CACHES);
    assertTrue("rows of the table manager", controller.getTableView().getTable().getModel() instanceof ValueHolderTableModel);
  }

  /**
   * The metafield diagnostics table lists the fields of the business dictionary, each with its diagnostics.
   */
  public void testMetafieldDiagnosticsListTheFields() {
    AbstractTableViewController controller = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_CARINA_METAFIELD_DIAGNOSTICS);
    ValueHolderTableModel model = (ValueHolderTableModel) controller.getTableView().getTable().getModel();
    Set<Object> ids = new HashSet<Object>();
    for (int i = 0; i < model.getRowCount(); i++) {
      ids.add(model.getValues(i).getFieldValue(FrameworkBizMetafield.MFDO_ID));
    }
    assertTrue("the customer id is listed among " + ids.size(), ids.contains("custId"));
  }

  /**
   * The database information table shows the one row its finder gives, the database the program runs on.
   */
  public void testDatabaseInformationShowsTheDatabase() throws Exception {
    AbstractTableViewController controller = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_CARINA_DB_META_DATA);
    AbstractQueryTableModel model = (AbstractQueryTableModel) controller.getTableView().getTable().getModel();
    // the event thread of this test holds no request context: the rows are loaded again on the test's thread
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    model.getRowProvider().setQuery(model.getRowProvider().getQuery());
    assertEquals(1, model.getRowCount());
    assertNotNull(model.getValues(0).getFieldValue(FrameworkBizMetafield.DB_PRODUCT_NAME));
  }

  /**
   * The system performance charts show the entity, cache and transaction charts, each drawn from the
   * figures the performance manager records for its series.
   */
  public void testSystemPerformanceChartsDrawTheCharts() {
    IPanelController controller = open(BillingNavigationNodes.NODE_SYSTEM_PERFORMANCE_CHARTS);
    assertTrue(String.valueOf(controller), controller instanceof SystemPerformanceChartsPanelController);
    controller.getPanel().getComponent();
    IPanelController[] charts = ((AbstractPanelController) ((AbstractPanelController) controller).getChildren()[0]).getChildren();
    assertEquals("the three charts", 3, charts.length);
    for (IPanelController chart : charts) {
      Map data = ((AbstractTimeSeriesChartPanelController) chart).getChartData();
      assertNotNull("the figures of " + chart.getClass().getSimpleName(), data);
      assertFalse(data.isEmpty());
    }
  }

  /**
   * The quartz jobs monitor lists the jobs scheduled in the node's own scheduler and in the scheduler of a
   * job group, which keeps its jobs in the database, as its finder reaches them through the jobs facade; Job
   * Control lists them too, and its Halt Job deletes the job and its row.
   */
  public void testQuartzJobsMonitorListsTheJobsOfTheNode() throws Exception {
    new PersistenceTemplate(UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111"))
        .throwIfError().invoke(new CarinaPersistenceCallback() {
          protected void doInTransaction() {
            if (JobGroup.findJobGroupWithName(JOB_GROUP) == null) {
              JobGroup group = new JobGroup();
              group.setJobgroupName(JOB_GROUP);
              HibernateApi.getInstance().save(group);
            }
          }
        });
    StdScheduler scheduler = QuartzHelper.getRegisteredScheduler(null);
    StdScheduler groupScheduler = QuartzHelper.getRegisteredScheduler(JOB_GROUP);
    QuartzJobDetail job = new QuartzJobDetail("monitoredJob" + System.currentTimeMillis(), ArgoDatabasePurgeJob.class);
    QuartzJobDetail groupJob = new QuartzJobDetail("monitoredGroupJob" + System.currentTimeMillis(), ArgoDatabasePurgeJob.class);
    groupJob.setExecutionNode(JOB_GROUP);
    scheduler.scheduleJob(job, TriggerBuilder.newTrigger().startAt(new Date(System.currentTimeMillis() + 86400000L)).build());
    groupScheduler.scheduleJob(groupJob, TriggerBuilder.newTrigger().startAt(new Date(System.currentTimeMillis() + 86400000L)).build());
    try {
      AbstractTableViewController controller = (AbstractTableViewController) open(ArgoNavigationNodes.QuartzJobsMonitor);
      Set<Object> names = columnValues(controller, FrameworkBizMetafield.JOB_NAME);
      assertTrue(names.toString(), names.contains(job.getName()));
      assertTrue(names.toString(), names.contains(groupJob.getName()));

      // Job Control lists the job of the group too, and its Halt Job deletes the job and takes its row out
      AbstractTableViewController jobControl = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_CARINA_JOB_CONTROL);
      assertTrue(columnValues(jobControl, FrameworkBizMetafield.JOB_NAME).contains(groupJob.getName()));
      new HaltQuartzJobCommand().execute(QuartzJobDetail.JOB_ENTITY_NAME,
          new Serializable[] {new QuartzJobPrimaryKey(JOB_GROUP, groupJob.getGroup(), groupJob.getName())});
      assertFalse("the job is halted", groupScheduler.checkExists(groupJob.getKey()));
      AbstractQueryTableModel rows = (AbstractQueryTableModel) jobControl.getTableView().getTable().getModel();
      for (int i = 0; i < rows.getRowCount(); i++) {
        assertFalse("the row of the job is left", groupJob.getName().equals(rows.getValues(i).getFieldValue(FrameworkBizMetafield.JOB_NAME)));
      }
    } finally {
      scheduler.deleteJob(job.getKey());
      groupScheduler.deleteJob(groupJob.getKey());
    }
  }

  /**
   * The database performance parameters list the variables of the running database, which its finder reads.
   */
  public void testDatabasePerformanceParametersListTheDatabaseVariables() {
    AbstractTableViewController controller = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_DB_PERF_PARAMETERS);
    Set<Object> names = columnValues(controller, DbPerformanceBizMetafield.DB_PERF_PARAMETER_NAME);
    assertTrue(names.size() + " parameters", names.contains("VERSION"));
  }

  /**
   * The Debug entries open what they show: the packages the JVM loaded, the user's debug text with the
   * captured events, the extension statistics, and the reload of the variforms, which asks where to
   * propagate it.
   */
  public void testDebugEntriesOpenTheirScreens() {
    AbstractTableViewController packages = (AbstractTableViewController) open(FrameworkNavigationNodes.NODE_JVM_PACKAGES);
    Set<Object> names = columnValues(packages, DiagnosticBizMetafield.PACKAGE_NAME);
    assertTrue(names.size() + " packages", names.contains(getClass().getPackage().getName()));

    assertTrue(String.valueOf(openForm(FrameworkNavigationNodes.NODE_SHOW_USER_DEBUG_INFO, FrameworkGuiMetafield.USER_DEBUG_TEXT_DIALOG))
        .contains("User: " + getRequestContext().getUserContext().getUserId()));
    assertTrue(String.valueOf(openForm(FrameworkNavigationNodes.NODE_SHOW_EXTENSION_STATISTICS, FrameworkGuiMetafield.EXTENSION_STATISTICS))
        .contains("Captured on"));
    INavigation reload = ((UlcRequestContext) getRequestContext()).getNavigationTreeProvider().getRoot().find(ArgoNavigationNodes.NODE_RELOAD_VARIFORMS);
    assertTrue(String.valueOf(reload.getCommand()), reload.getCommand() instanceof ResetFormProviderCommand);
  }

  /**
   * The topology tree node opens the topology tree form, whose tree starts at an operator.
   */
  public void testTopologyTreeShowsTheOperators() {
    UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111");
    INavigation node = ((UlcRequestContext) getRequestContext()).getNavigationTreeProvider().getRoot().find(ArgoNavigationNodes.TopologyTree);
    VariformUiCommand command = new VariformUiCommand(node.getVariformId());
    command.createComponents(null);
    TopologyTreeFormController controller = (TopologyTreeFormController) command.getAttribute("controller");
    assertTrue(controller.getTreeWidget().getRootNode().getLabel().startsWith("Operator "));
  }

  /**
   * Builds the form of the variform command the navigator makes for the node, and gives the value the
   * form shows in the field.
   */
  private Object openForm(NavigationId inNodeId, MetafieldId inField) {
    INavigation node = ((UlcRequestContext) getRequestContext()).getNavigationTreeProvider().getRoot().find(inNodeId);
    VariformUiCommand command = new VariformUiCommand(node.getVariformId());
    command.setAttribute("nodeNavigationId", node.getId().getName());
    command.createComponents(null);
    return ((IFormController) command.getAttribute("controller")).getFormWidget(inField).getValue();
  }

  /**
   * Opens the node as the navigator does when the user clicks it, and gives the screen of its tab: the
   * navigator's own tab of a node with a controller, or the tab that the variform command the navigator
   * makes for a variform node opens in the session's navigator.
   */
  private IPanelController open(NavigationId inNodeId) {
    INavigation node = ((UlcRequestContext) getRequestContext()).getNavigationTreeProvider().getRoot().find(inNodeId);
    TabbedNavigatorNavisLookAndFeel navigator = new TabbedNavigatorNavisLookAndFeel();
    navigator.openPanel(node);
    IPanelController controller = null;
    for (INavigator tabs : new INavigator[] {navigator, ControllerHelper.getNavigator()}) {
      for (INavigation openNode : tabs.getOpenNodes()) {
        if (openNode.getId().equals(inNodeId)) {
          controller = openNode.getController();
        }
      }
    }
    assertNotNull("the screen of " + inNodeId, controller);
    controller.getPanel().getComponent();
    return controller;
  }

  /** The values of one column over the rows that the table's query reads again. */
  private static Set<Object> columnValues(AbstractTableViewController inController, MetafieldId inField) {
    AbstractQueryTableModel model = (AbstractQueryTableModel) inController.getTableView().getTable().getModel();
    model.getRowProvider().setQuery(model.getRowProvider().getQuery());
    Set<Object> values = new HashSet<Object>();
    for (int i = 0; i < model.getRowCount(); i++) {
      values.add(model.getValues(i).getFieldValue(inField));
    }
    return values;
  }
}
