package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.PointCall;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.edi.upgrade.actions.EdiUpgradeAction250002;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.upgrade.actions.FrameworkUpgradeAction510023;
import com.talbero.services.upgrade.actions.ServicesUpgradeAction310005;
import com.talbero.services.upgrade.actions.ServicesUpgradeAction330004;

import java.io.Serializable;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class ArgoUpgradeActionSaTestSuite extends BaseArgoTestCase {
  public ArgoUpgradeActionSaTestSuite(String inS) {
    super(inS);
  }

  // Insert more test methods here; all method names must start with "test"

  /**
   * Sets a call order on the first point call of a test vessel visit's itinerary,
   * then runs upgrade action 310027 and expects it to succeed.
   */
  public void testArgoUpgradeAction310027() {
    // The expected value is boxed as a Long so that assertEquals compares it with getCallOrder()
    // as objects.
    final Long CALL_ORDER = 1L;
    String CV_ID = ArgoTestUtil.getUniqueId("AUA", 5);
    // Each endHibernate/startHibernateAtYard1111 pair below closes the session and opens a new
    // one. Later hydrate calls therefore read what was saved, not cached objects.
    startHibernateAtYard1111();

    CarrierVisit cv = createTestVesselVisit(CV_ID, "POPEYE");

    CarrierItinerary itinerary = cv.getCvCvd().getCvdItinerary();
    assertNotNull(itinerary);

    // Checks that the visit's itinerary has at least one point call, because
    // getFirstCallInItinerary is used on it below.
    assertTrue(!itinerary.ensurePointCallList().isEmpty());

    // Only the gkey is kept across the session boundary. The entity itself is hydrated again in
    // the next session.
    Serializable itinGkey = itinerary.getItinGkey();

    endHibernate();
    startHibernateAtYard1111();

    itinerary = CarrierItinerary.hydrate(itinGkey);

    PointCall call = itinerary.getFirstCallInItinerary();
    Serializable callGkey = call.getCallGkey();
    call.setFieldValue(ArgoRefField.CALL_ORDER, CALL_ORDER);
    _hibernateApi.save(call);

    endHibernate();
    startHibernateAtYard1111();

    // The call is re-read in a new session, so the assertion checks the saved call order rather
    // than the value set in memory.
    call = PointCall.hydrate(callGkey);
    assertEquals(CALL_ORDER, call.getCallOrder());

    endHibernate();
    startHibernateAtYard1111();

    // The action is taken from the bean container in its own session, after the call order change
    // has been saved.
    ArgoUpgradeAction310027 upgradeAction = (ArgoUpgradeAction310027) Roastery.getBean("argoUpgradeAction310027");
    assertTrueResponseSuccess(upgradeAction.upgradeTask());

    endHibernate();
  }

  /**
   * Upgrade 302509 gives a point of work without a life cycle state the state ACT, and keeps the
   * state of one that has one.
   */
  public void testArgoUpgradeAction302509() {
    ArgoUpgradeAction302509 upgradeAction = (ArgoUpgradeAction302509) Roastery.getBean("argoUpgradeAction302509");
    JdbcTemplate jt = new JdbcTemplate(upgradeAction.getDbHelper().getDataSource());
    String name = ArgoTestUtil.getUniqueId("UA", 5);
    jt.update("INSERT INTO xps_pointofwork (name, life_cycle_state) VALUES (?, NULL)", name + "N");
    jt.update("INSERT INTO xps_pointofwork (name, life_cycle_state) VALUES (?, 'OBS')", name + "O");
    try {
      assertTrueResponseSuccess(upgradeAction.upgradeTask());
      assertEquals("ACT", jt.queryForObject("SELECT life_cycle_state FROM xps_pointofwork WHERE name = ?", String.class, name + "N"));
      assertEquals("OBS", jt.queryForObject("SELECT life_cycle_state FROM xps_pointofwork WHERE name = ?", String.class, name + "O"));
    } finally {
      jt.update("DELETE FROM xps_pointofwork WHERE name IN (?, ?)", name + "N", name + "O");
    }
  }

  /**
   * Upgrade 310005 merges the stack status rows of a bin only within one yard: a bin of the same
   * name in another yard keeps its own row and status.
   */
  public void testArgoUpgradeAction310005() {
    ArgoUpgradeAction310005 upgradeAction = (ArgoUpgradeAction310005) Roastery.getBean("argoUpgradeAction310005");
    JdbcTemplate jt = new JdbcTemplate(upgradeAction.getDbHelper().getDataSource());
    String name = ArgoTestUtil.getUniqueId("UA", 5);
    jt.update("INSERT INTO argo_yard (id, name) VALUES (?, ?)", name + "A", name);
    jt.update("INSERT INTO argo_yard (id, name) VALUES (?, ?)", name + "B", name);
    Long yardA = jt.queryForObject("SELECT gkey FROM argo_yard WHERE id = ?", Long.class, name + "A");
    Long yardB = jt.queryForObject("SELECT gkey FROM argo_yard WHERE id = ?", Long.class, name + "B");
    String statusSql = "SELECT status_chars FROM xps_stackstatus WHERE yard = ? AND bin_name = ?";
    try {
      jt.update("INSERT INTO xps_stackstatus (yard, pkey, bin_name, status_chars) VALUES (?, 0, ?, ?)", yardA, name, "X  ");
      jt.update("INSERT INTO xps_stackstatus (yard, pkey, bin_name, status_chars) VALUES (?, 0, ?, ?)", yardB, name, " R6");
      assertTrueResponseSuccess(upgradeAction.upgradeTask());
      assertEquals("X  ", jt.queryForObject(statusSql, String.class, yardA, name));
      assertEquals(" R6", jt.queryForObject(statusSql, String.class, yardB, name));
    } finally {
      jt.update("DELETE FROM xps_stackstatus WHERE bin_name = ?", name);
      jt.update("DELETE FROM argo_yard WHERE id IN (?, ?)", name + "A", name + "B");
    }
  }

  /**
   * An upgrade whose statements fail on the database reports the failure in its collector, so the
   * upgrade is not marked done.
   */
  public void testUpgradeActionsReportDatabaseFailure() {
    DatabaseHelper failingDb = new DatabaseHelper(new DriverManagerDataSource("jdbc:none:"), DatabaseType.SQLSERVER, null, null, null, null, null, 0, null);
    AbstractUpgradeAction[] actions = {new ArgoUpgradeAction300120(), new ArgoUpgradeAction310021(), new FrameworkUpgradeAction510023(),
        new ServicesUpgradeAction310005(), new ServicesUpgradeAction330004(), new EdiUpgradeAction250002()};
    for (AbstractUpgradeAction action : actions) {
      action.setDbHelper(failingDb);
      assertTrue(action.getClass().getSimpleName(), action.upgradeTask().hasError());
    }
  }

  /**
   * Upgrade 202012 still adds the unique constraint of a later table when that of an earlier table
   * fails, and reports the failure.
   */
  public void testArgoUpgradeAction202012() {
    ArgoUpgradeAction202012 upgradeAction = (ArgoUpgradeAction202012) Roastery.getBean("argoUpgradeAction202012");
    DatabaseHelper db = upgradeAction.getDbHelper();
    String[] columns = {"pkey", "yard"};
    // An index already named as the constraint of xps_stackstatus makes that constraint fail.
    db.addIndex("xps_stackstatus", "stackstatus_py", new String[]{"pkey"}, null);
    try {
      assertTrue(upgradeAction.upgradeTask().hasError());
      assertNotNull(db.indexExists("xps_workassignment", columns));
    } finally {
      db.dropIndex("xps_stackstatus", "stackstatus_py");
      db.dropIndexIfExists("xps_workassignment", columns);
    }
  }

}
