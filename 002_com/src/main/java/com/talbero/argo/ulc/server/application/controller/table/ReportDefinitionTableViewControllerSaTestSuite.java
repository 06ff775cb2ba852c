/*
 * Tests, with no display, the report definitions table controller and two form controllers inside
 * a server-side ULC context. The table tests store designs and definitions in a session at the
 * OPR1/CPX11/FCY111/YRD1111 yard. They then fetch the controller bean and find rows in its table
 * model by the definition's gkey. The scope tests switch the shared request user context to that
 * yard's system user scope and restore the login scope in finally. The last two tests call an
 * extractor's entity request by reflection and build an update panel whose xml factory makes no
 * widget, putting the finder's factory back afterwards.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.testharness.SessionBuilder;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.argo.ulc.server.application.controller.form.AbstractServicesEntityExtractorFormViewController;
import com.talbero.argo.ulc.server.application.controller.form.FieldUpdatePanelController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.DelegateByTypeFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
    // The millis suffix keeps the names of each run apart from those of earlier runs.
    final String name = "RDTBL" + System.currentTimeMillis();
    // This is a one-element array because the anonymous callback can only assign through an
    // effectively final local; it carries the gkey out of the transaction.
    final Serializable[] gkey = new Serializable[1];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // The last two scopes give the design's level range, FACILITY to YARD here, which includes
        // the yard level.
        ReportDesign design = ReportDesign.findOrCreateReportDesign("RDN" + name, "RDN" + name, "Unit", ScopeEnum.OPERATOR,
                ScopeEnum.FACILITY, ScopeEnum.YARD, "<jasperReport name=\"T\"/>", null);
        gkey[0] = ReportDefinition.createReportDefinition(name, name, design, ReportOutputTypeEnum.PDF, null).getRepdefGkey();
      }
    });
    // The controller is fetched only after the callback's transaction has finished.
    ReportDefinitionTableViewController controller =
            (ReportDefinitionTableViewController) getBeanFactory().getBean("reportDefinitionTableViewController");
    AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) controller.getTableView().getTable().getModel();
    assertTrue(model.getRowCount() > 0);
    // getRowIndex looks a row up by primary key and is negative when the key is not in the table,
    // which the scope test relies on.
    int row = model.getRowIndex(gkey[0]);
    assertTrue(row >= 0);
    // The column is found by its metafield, so the check does not depend on the column order.
    assertEquals(name, model.getValueAt(row, model.getColumnIndex(ArgoReportsField.REPDEF_NAME)));
    controller.dispose();
  }

  /**
   * At a yard scope, the desktop table and the manager that the table's variform names for the web
   * list a definition whose design spans the yard level, and not one whose design ends at the complex.
   */
  public void testYardScopeListsOnlyDefinitionsOfDesignsInRange() {
    final String name = "RDSCP" + System.currentTimeMillis();
    final Serializable[] gkeys = new Serializable[2];
    new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportDesign inRange = ReportDesign.findOrCreateReportDesign("IN" + name, "IN" + name, "Unit", ScopeEnum.OPERATOR,
                ScopeEnum.FACILITY, ScopeEnum.YARD, "<jasperReport name=\"T\"/>", null);
        // This range ends at COMPLEX, so it stops above the yard level and its definition must not
        // be listed at the yard.
        ReportDesign outOfRange = ReportDesign.findOrCreateReportDesign("OUT" + name, "OUT" + name, "Unit", ScopeEnum.OPERATOR,
                ScopeEnum.OPERATOR, ScopeEnum.COMPLEX, "<jasperReport name=\"T\"/>", null);
        gkeys[0] = ReportDefinition.createReportDefinition("IN" + name, name, inRange, ReportOutputTypeEnum.PDF, null).getRepdefGkey();
        gkeys[1] = ReportDefinition.createReportDefinition("OUT" + name, name, outOfRange, ReportOutputTypeEnum.PDF, null).getRepdefGkey();
      }
    });
    UserContext uc = getRequestContext().getUserContext();
    // The login scope is saved because the user context is shared with later tests; finally puts
    // it back even when an assertion fails.
    ScopeCoordinates loginScope = uc.getScopeCoordinate();
    // The scope of the yard's system user puts the table's query at the YRD1111 yard.
    uc.setScopeCoordinate(UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111").getScopeCoordinate());
    try {
      ReportDefinitionTableViewController controller =
              (ReportDefinitionTableViewController) getBeanFactory().getBean("reportDefinitionTableViewController");
      AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) controller.getTableView().getTable().getModel();
      assertTrue(model.getRowCount() > 0);
      assertTrue(model.getRowIndex(gkeys[0]) >= 0);
      // A negative index means the definition whose design ends at the complex was filtered out.
      assertTrue(model.getRowIndex(gkeys[1]) < 0);
      controller.dispose();

      // The same check is repeated through the manager that the table's variform names for the
      // web, which is read from the command's "uiManager" attribute.
      VariformUiCommand command = new VariformUiCommand("ARG110");
      command.initAttributes(null);
      ISharedUiTableManager manager = (ISharedUiTableManager) command.getAttribute("uiManager");
      manager.initialize(FrameworkPresentationUtils.findTable("ARG110"), null);
      // The manager builds the query, and the query is run in a transaction with uc, so it runs at
      // the yard scope set above.
      final DomainQuery query = (DomainQuery) manager.createQuery();
      final List[] keys = new List[1];
      new PersistenceTemplate(uc).invoke(new CarinaPersistenceCallback() {
        protected void doInTransaction() {
          // Arrays.asList wraps the returned key array so that contains can be used on it.
          keys[0] = Arrays.asList(HibernateApi.getInstance().findPrimaryKeysByDomainQuery(query));
        }
      });
      assertTrue(keys[0].contains(gkeys[0]));
      assertFalse(keys[0].contains(gkeys[1]));
    } finally {
      uc.setScopeCoordinate(loginScope);
    }
  }

  /**
   * A design of Global visibility saved at a yard scope through the create request is stored, and
   * the table at that scope lists a definition of it.
   */
  public void testGlobalDesignSavedAtYardListsItsDefinition() {
    String name = "RDGLB" + System.currentTimeMillis();
    UserContext uc = getRequestContext().getUserContext();
    ScopeCoordinates loginScope = uc.getScopeCoordinate();
    uc.setScopeCoordinate(UserContextTestCache.INSTANCE.getSystemUserForYard("OPR1", "CPX11", "FCY111", "YRD1111").getScopeCoordinate());
    try {
      // The design goes through the create request rather than the entity helper, so it is saved
      // as a request made at the yard scope.
      FieldChanges design = new FieldChanges();
      design.setFieldChange(ArgoReportsField.REPDES_NAME, name);
      design.setFieldChange(ArgoReportsField.REPDES_ENTITY, "Unit");
      design.setFieldChange(ArgoReportsField.REPDES_VISIBILITY_SCOPE, ScopeEnum.GLOBAL);
      // The level fields take getScopeLevel values, while the visibility field takes the enum
      // itself.
      design.setFieldChange(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, ScopeEnum.FACILITY.getScopeLevel());
      design.setFieldChange(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, ScopeEnum.YARD.getScopeLevel());
      design.setFieldChange(ArgoReportsField.REPDES_XML_CONTENT, "<jasperReport name=\"T\"/>");
      BizResponse response = CrudDelegate.requestCreate(uc, "ReportDesign", null, design);
      assertFalse(response.toString(), response.hasRequestFailed());
      FieldChanges definition = new FieldChanges();
      definition.setFieldChange(ArgoReportsField.REPDEF_NAME, name);
      definition.setFieldChange(ArgoReportsField.REPDEF_OUTPUT_TYPE, ReportOutputTypeEnum.PDF);
      // The definition points at the design by the primary key the first create returned.
      definition.setFieldChange(ArgoReportsField.REPDEF_REPORT_DESIGN, response.getCreatedPrimaryKey());
      // response is reassigned here, so getCreatedPrimaryKey below gives the definition's key, not
      // the design's.
      response = CrudDelegate.requestCreate(uc, "ReportDefinition", null, definition);
      assertFalse(response.toString(), response.hasRequestFailed());
      ReportDefinitionTableViewController controller =
              (ReportDefinitionTableViewController) getBeanFactory().getBean("reportDefinitionTableViewController");
      AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) controller.getTableView().getTable().getModel();
      assertTrue(model.getRowCount() > 0);
      assertTrue(model.getRowIndex(response.getCreatedPrimaryKey()) >= 0);
      controller.dispose();
    } finally {
      uc.setScopeCoordinate(loginScope);
    }
  }

  /**
   * An extractor made for serviceables asks for serviceables, not for logical entities.
   */
  public void testServiceableExtractorAsksForServiceables() throws Exception {
    // This records which target method the extractor chose, in order.
    final List<String> asked = new ArrayList<>();
    // The subclass overrides both setters only to record the call, and invokeController does
    // nothing, so only the choice of target is observed.
    AbstractServicesEntityExtractorFormViewController extractor = new AbstractServicesEntityExtractorFormViewController(
            new Serializable[0], "Unit", AbstractServicesEntityExtractorFormViewController.OUTPUT_TYPE_SERVICEABLE) {
      protected void setGetPossibleLogicalEntitiesTargetMethod(BizRequest inRequest) {
        asked.add("logical entities");
      }
      protected void setGetPossibleServiceablesTargetMethod(BizRequest inRequest) {
        asked.add("serviceables");
      }
      protected void invokeController() {
      }
    };
    // getPossibleEntities is reached by reflection; setAccessible lifts Java's access checks for
    // the call.
    Method getPossibleEntities = AbstractServicesEntityExtractorFormViewController.class.getDeclaredMethod("getPossibleEntities", BizRequest.class);
    getPossibleEntities.setAccessible(true);
    getPossibleEntities.invoke(extractor, new BizRequest(null));
    // The list must hold exactly one entry, so the logical entities setter must not have been
    // called as well.
    assertEquals(Collections.singletonList("serviceables"), asked);
  }

  /**
   * A field for which no widget is made is left out of the update panel, which still validates and
   * gives its values.
   */
  public void testFieldWithoutWidgetIsLeftOutOfUpdatePanel() throws BizViolation {
    DelegateByTypeFormWidgetFactoryFinder finder = getRequestContext().getBean("formWidgetFactoryFinder");
    MetafieldId field = MetafieldIdFactory.valueOf("extContents");
    // The factory the finder gives for the extContents field is kept so that it can be put back
    // under "xml" in finally.
    IFormWidgetFactory xmlFactory = finder.findFactory(new FormFieldItem(field, getRequestContext().getIMetafieldDictionary(), DisplayMode.EDITABLE));
    // The finder's factories are replaced by a single "xml" factory that returns null for every
    // field usage, so no widget is made.
    finder.setFactories(Collections.singletonMap("xml", (IFormWidgetFactory) inFieldUsage -> null));
    try {
      ValueObject effect = new ValueObject("EventEffect");
      effect.setFieldValue(ArgoBizMetafield.EVENT_EFFECT_METAFIELD_ID, field);
      FieldUpdatePanelController controller = new FieldUpdatePanelController(new ValueHolder[]{effect});
      // validateUpdateFields and getPanel must not throw even though the field has no widget.
      controller.validateUpdateFields();
      controller.getPanel();
      // With no widget, the field gives no value, so the update map is empty.
      assertTrue(controller.getUpdateFields().isEmpty());
    } finally {
      // The saved factory is restored under "xml" so that later tests get their xml widgets back.
      finder.setFactories(Collections.singletonMap("xml", xmlFactory));
    }
  }

  /**
   * In JUnit 3, the TestSuite built from the class runs every public test method by reflection.
   */
  public static Test suite() {
    return new TestSuite(ReportDefinitionTableViewControllerSaTestSuite.class);
  }
}
