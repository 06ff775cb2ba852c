/*
 * Integration tests for the database purge bean and its purge-state records, run against a live
 * persistence layer through PersistenceTemplate callbacks or explicit start/end Hibernate calls.
 * Tests seed ArchivePurgeStateTable and PurgedFailedEntity rows, run the purge bean, the purge
 * facade or an upgrade action, and then read the states back to check status, order or aggregated
 * counters. Beans come from Roastery, PortalApplicationContext or a lazily cached
 * ListableBeanFactory. tearDown removes the fixed testId1 to testId5 states after every test, and
 * testPurgeQueryStatusChange restores the suspend threshold and clears failed entities in its own
 * finally block.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.business.model.PurgedFailedEntity;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.upgrade.actions.ArgoUpgradeAction360016;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.context.BeanFactoryLocation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/*
* This is to test the functionality in com.talbero.argo.business.ArgoDatabasePurgeBean
*/


public class ArgoDatabasePurgeBeanSaTestSuite extends BaseArgoTestCase {

  /**
   * Cached by getBeanFactory on first use and reused for the rest of this test instance.
   */
  private ListableBeanFactory _listableBeanFactory;
  /**
   * Roastery bean name of the BeanFactoryLocation that supplies the factory holding the purge
   * managers.
   */
  private static final String BEAN_FACTORY_LOCATION = "beanFactoryLocation";
  /**
   * Bean name of the purge manager looked up in the location's factory and used as the only entry
   * in the purge bean's ordered list.
   */
  protected static final String CONTROL_PURGE_MANAGER = "controlPurgeManager";
  /**
   * Query id of the work assignment purge query inside the control purge manager's query map; also
   * used as the state's domain query id.
   */
  protected static final String CONTROL_PURGE_OTHER_WORK_ASSIGNMENT = "ControlPurgeOtherWorkAssignment";
  protected static final String WORK_ASSIGNMENT = "WorkAssignment";

  public ArgoDatabasePurgeBeanSaTestSuite(String inS) {
    super(inS);
  }


  /**
   * Runs after each test and deletes the states seeded under testId1 to testId3 at cpx11 and
   * testId4 to testId5 at cpx21 in one transaction, so repeated runs start without them.
   */
  protected void tearDown() throws Exception {
    super.tearDown();
    UserContext uc = getTestUserContextAtYrd1111();
    DatabaseHelper dbHelper1 = (DatabaseHelper)Roastery.getBean("dbHelper");
    PersistenceTemplate pt = new PersistenceTemplate(uc);
    // throwIfError makes a failing delete surface as an exception instead of passing silently.
    pt.throwIfError().invoke(new CarinaPersistenceCallback<Integer>() {

      protected void doInTransaction() {
        ArchivePurgeStateTable.deleteArchivePurgeState("testId1",getCpx11().getCpxId());
        ArchivePurgeStateTable.deleteArchivePurgeState("testId2",getCpx11().getCpxId());
        ArchivePurgeStateTable.deleteArchivePurgeState("testId3",getCpx11().getCpxId());
        ArchivePurgeStateTable.deleteArchivePurgeState("testId4",getCpx21().getCpxId());
        ArchivePurgeStateTable.deleteArchivePurgeState("testId5",getCpx21().getCpxId());
       }
    });
  }

  /**
   * Checks that a purge run leaves a SUSPENDED query suspended when its failure count reaches the
   * threshold: the threshold is set to 3 and exactly three failed entities (ids 101, 102, 103) are
   * attached to the state.
   */
  public void testPurgeQueryStatusChange() {
    startHibernateAtYard1111();
    UserContext uc = getTestUserContextAtCpx11();
    // The current threshold is read first so the finally block can put it back.
    final Object oldSetting = getSetting(ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND);
    endHibernate();
    // Called after endHibernate; the query text comes from the control purge manager with date
    // parameters stripped, matching the text the state is keyed with.
    String workAssignmentPurgeQuery = getWorkAssignmentPurgeQuery(uc);
    try {
      startHibernateWithUser(uc);
      setSetting(ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND, 3);
      ArchivePurgeStateTable workAssignmentPurgeQueryState = ArchivePurgeStateTable.findOrCreateArchivePurgeState(WORK_ASSIGNMENT, CONTROL_PURGE_OTHER_WORK_ASSIGNMENT,
            workAssignmentPurgeQuery, getCpx11().getCpxId());
      workAssignmentPurgeQueryState.setArchStatus(ArchivePurgeStatusEnum.SUSPENDED);
      PurgedFailedEntity.findOrCreateFailedPurgedEntity(WORK_ASSIGNMENT, 101L, "Failed for test", workAssignmentPurgeQueryState);
      PurgedFailedEntity.findOrCreateFailedPurgedEntity(WORK_ASSIGNMENT, 102L, "Failed for test", workAssignmentPurgeQueryState);
      PurgedFailedEntity.findOrCreateFailedPurgedEntity(WORK_ASSIGNMENT, 103L, "Failed for test", workAssignmentPurgeQueryState);
      // The session is ended before the purge, so the purge bean is not called inside this test's
      // open session.
      endHibernate();
      ArgoDatabasePurgeBean purgeBean = getArgoDatabasePurgeBean();
      // The purge runs with the bean's ordered list set to the control purge manager only, by
      // getArgoDatabasePurgeBean.
      purgeBean.purgeDatabaseWithoutJobContext(uc, null, null);
      startHibernateWithUser(uc);
      ArchivePurgeStateTable workAssignmentPurgeState = ArchivePurgeStateTable.findArchivePurgeState(CONTROL_PURGE_OTHER_WORK_ASSIGNMENT,
        getCpx11().getCpxId());
      // The Java assert checks only when assertions are enabled; assertTrue on the next line
      // checks the status in every run.
      assert workAssignmentPurgeState != null;
      assertTrue(ArchivePurgeStatusEnum.SUSPENDED.equals(workAssignmentPurgeState.getArchStatus()));
      endHibernate();
    } finally {
      // back to previous status
      startHibernateWithUser(uc);
      setSetting(ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND, oldSetting);
      // Deletes every PurgedFailedEntity row, not only the three created above.
      deleteAllPurgedFailedEntities();
      endHibernate();
    }
  }

  /**
   * Runs setOrUpdateStates twice and checks that the list of query ids for cpx11, read after a
   * purge each time, is identical in content and order.
   */
  public void testQueryTextAfterUpdate() {
    UserContext uc = getTestUserContextAtYrd1111();

    ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
    IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // The same collector is reused for the second call, so the second assertion also sees any
    // messages left from the first.
    archPurgeBizFacade.setOrUpdateStates(uc, mc , Boolean.TRUE);
    assertTrueResponseSuccess("cannot update states ", mc);

    PersistenceTemplate<List<String>> pt = getStates(uc, purgeBean);
    List<String> before = pt.getResult();

    //Calling again the setOrUpdateStates should not drop the states and replace them with the states with the same texts
    //in a different order
    archPurgeBizFacade.setOrUpdateStates(uc, mc , Boolean.TRUE);
    assertTrueResponseSuccess("cannot update states ", mc);

    pt = getStates(uc, purgeBean);
    List<String> after = pt.getResult();
    // The query ids are compared in order, so an update that drops states and recreates them
    // in a different order fails.
    assertEquals("expected: " + before + ", got: " + after, before, after);
  }

  /**
   * Runs a purge in a transaction, then collects the domain query id of each state for cpx11 in
   * the order getAllArchivePurgeStates returns them; the caller reads the list through getResult.
   */
  @NotNull
  private PersistenceTemplate<List<String>> getStates(UserContext inUc, ArgoDatabasePurgeBean inPurgeBean) {
    PersistenceTemplate<List<String>> pt = new PersistenceTemplate<>(inUc);
    pt.throwIfError().invoke(new CarinaPersistenceCallback<List<String>>() {

      protected void doInTransaction() {
        final ArgoDatabasePurgeBean inPurgeBean1 = inPurgeBean;
        // The purge runs first so the ids read below reflect the states after a purge pass.
        inPurgeBean1.purgeDatabaseWithoutJobContext(inUc, null, null);
        List<ArchivePurgeStateTable> states = ArchivePurgeStateTable.getAllArchivePurgeStates(getCpx11().getCpxName());
        List<String> queryIds = new ArrayList<>();
        for (ArchivePurgeStateTable state : states) {
          queryIds.add(state.getArchDomainQueryId());
        }
        setResult(queryIds);
      }
    });
    return pt;
  }
  /**
   * Counts query ids against distinct query texts, where two queries count as the same when their
   * text matches after ArgoUtils strips date parameters.
   */
  public void testQueryUniqueness() {
    IArchivePurgeBizFacade facade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    Map<String, PurgeQuery> allPurgeManagerQueries = facade.getAllPurgeQueriesFromPurgeManagers(UserContextUtils.getSystemUserContext(), mc);
    // claim: the purge query list has exactly one pair of queries with the same text
    assertTrueResponseSuccess("failed to get queries from managers", mc);
    List<String> queryIds = new ArrayList<>();
    for(Map.Entry<String,PurgeQuery> entry : allPurgeManagerQueries.entrySet() ) {
      queryIds.add(entry.getKey());
    }
    // Sorting only makes the failure message readable; the assertion compares sizes.
    queryIds.sort(Comparator.naturalOrder()) ;
    Map<String, String> uniqueQueries = new HashMap<>();
    for(Map.Entry<String,PurgeQuery> entry : allPurgeManagerQueries.entrySet() ) {
      DomainQuery dq = entry.getValue().getDomainQuery();
      // A later entry with the same text overwrites the earlier key, so the map keeps one id per
      // distinct text.
      uniqueQueries.put(ArgoUtils.getQueryTextWithoutDatePars(dq), entry.getKey());
    }
    List<String> uniqueIds = uniqueQueries.values().stream().sorted(Comparator.naturalOrder()).collect(Collectors.toList());
    // Passes when ids exceed distinct texts by exactly one: for example 10 ids with one shared
    // text give 9 map entries and 10 equals 9 + 1, while two shared pairs or three queries with
    // one text give a difference of 2 and fail.
    assertEquals("\nexpected: " + queryIds + "\n     got: " + uniqueIds + "\n", queryIds.size(), uniqueIds.size()+1);

  }
  /**
   * The name does not start with test, so a JUnit 3 style runner does not pick it up; it must be
   * run by hand.
   */
  public void doNotTestUpgradeAction360016() {
    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
    // The check is skipped on MySQL.
    if (dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
      return;
    }
    // Query text that no other seeded state shares; its state is expected to keep its own id and
    // counters.
    final String notDuplicated = "from EquipmentDeliveryOrder as e " +
      "where e.eqoLatestDate < ? and (select count(*) from TruckingCompany as sube where sube.trkcDefaultEdo = e.eqboGkey ) = 10 12 = 0 1234";
    UserContext uc = getTestUserContextAtYrd1111();
    final Date now = new Date();
    // Epoch milliseconds ten days before now, taking the local date-time as UTC; used as the older
    // last run date.
    Long oldRun = LocalDateTime.now().minusDays(10).toInstant(ZoneOffset.UTC).toEpochMilli();
    final Date old = new Date();
    old.setTime(oldRun);
    PersistenceTemplate pt = new PersistenceTemplate(uc);
    pt.throwIfError().invoke(new CarinaPersistenceCallback<Integer>() {

      protected void doInTransaction() {
        // State values at cpx11: rec1 is unique, while rec2 (all counters null) and rec3
        // (3000/30000/300/30000, run ten days ago) use the same query shape with different horizon
        // numbers.
        ArchivePurgeStateTable rec1 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("test", "testId1", notDuplicated, getCpx11().getCpxName());
        rec1.setArchLastCount(1000L);
        rec1.setArchTotalPurged(10000L);
        rec1.setArchLastDuration(100L);
        rec1.setArchTotalDuration(10000L);
        rec1.setArchLastRun(now);

        ArchivePurgeStateTable rec2 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("test", "testId2", getDuplicatedQuery(1603151933, "EXPRT"), getCpx11().getCpxName());
        rec2.setArchLastCount(null);
        rec2.setArchTotalPurged(null);
        rec2.setArchLastDuration(null);
        rec2.setArchTotalDuration(null);
        rec2.setArchLastRun(null);

        ArchivePurgeStateTable rec3 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("test", "testId3", getDuplicatedQuery(1603151900, "EXPRT"), getCpx11().getCpxName());
        rec3.setArchLastCount(3000L);
        rec3.setArchTotalPurged(30000L);
        rec3.setArchLastDuration(300L);
        rec3.setArchTotalDuration(30000L);
        rec3.setArchLastRun(old);
      }
    });
    // State values at cpx21: rec4 (run now) and rec5 (run ten days ago) again share the query
    // shape with different horizon numbers.
    UserContext uc2 = getTestUserContextAtYrd2111();
    PersistenceTemplate pt2 = new PersistenceTemplate(uc2);
    pt2.throwIfError().invoke(new CarinaPersistenceCallback<Integer>() {

      protected void doInTransaction() {
        ArchivePurgeStateTable rec4 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("test", "testId4", getDuplicatedQuery(22220000, "EXPRT"), getCpx21().getCpxName());
        rec4.setArchLastCount(4000L);
        rec4.setArchTotalPurged(40000L);
        rec4.setArchLastDuration(400L);
        rec4.setArchTotalDuration(40000L);
        rec4.setArchLastRun(now);

        ArchivePurgeStateTable rec5 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("test", "testId5", getDuplicatedQuery(22330000, "EXPRT"), getCpx21().getCpxName());
        rec5.setArchLastCount(5000L);
        rec5.setArchTotalPurged(50000L);
        rec5.setArchLastDuration(500L);
        rec5.setArchTotalDuration(50000L);
        rec5.setArchLastRun(old);
      }
    });
    ArgoUpgradeAction360016 upgradeAction = (ArgoUpgradeAction360016)Roastery.getBean("argoUpgradeAction360016");
    MessageCollector mc = upgradeAction.upgradeTask();
    assertTrueResponseSuccess("upgrade action failed", mc);
    ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
    // Reuses the first template, so the checks run in the cpx11 user context.
    pt.throwIfError().invoke(new CarinaPersistenceCallback<Integer>() {

      protected void doInTransaction() {
        ArchivePurgeStateTable state1 = ArchivePurgeStateTable.findArchivePurgeState("testId1",getCpx11().getCpxId());
        assertNotNull(state1);
        // The unique state keeps its id and all four counters.
        assertTrue(1000 == state1.getArchLastCount());
        assertTrue(100 == state1.getArchLastDuration());
        assertTrue(10000 == state1.getArchTotalDuration());
        assertTrue(10000 == state1.getArchTotalPurged());
        ArchivePurgeStateTable state2 = ArchivePurgeStateTable.findArchivePurgeState("testId2",getCpx11().getCpxId());
        assertNull(state2);
        // rec2 and rec3 are expected under one state with the fixed id below; totals are 30000
        // since rec2 contributes nothing, and last values come from rec3, the only one with a last
        // run.
        state2 = ArchivePurgeStateTable.findArchivePurgeState("InventoryPurgeUnitExportDepartedAdvised", getCpx11().getCpxId());
        assertNotNull(state2);
        assertTrue(30000 == state2.getArchTotalDuration());
        assertTrue(30000 == state2.getArchTotalPurged());
        assertTrue(3000 == state2.getArchLastCount());
        assertTrue(300 == state2.getArchLastDuration());

        ArchivePurgeStateTable state3 = ArchivePurgeStateTable.findArchivePurgeState("testId3",getCpx11().getCpxId());
        assertNull(state3);

        ArchivePurgeStateTable state4 = ArchivePurgeStateTable.findArchivePurgeState("testId4",getCpx21().getCpxId());
        assertNull(state4);
        // rec4 and rec5 are expected merged at cpx21: totals add to 40000 + 50000 = 90000, and
        // last count and duration come from rec4, whose last run is the newer one.
        state4 = ArchivePurgeStateTable.findArchivePurgeState("InventoryPurgeUnitExportDepartedAdvised", getCpx21().getCpxId());
        assertNotNull(state4);
        assertTrue(90000 == state4.getArchTotalDuration());
        assertTrue(90000 == state4.getArchTotalPurged());
        assertTrue(4000 == state4.getArchLastCount());
        assertTrue(400 == state4.getArchLastDuration());

        ArchivePurgeStateTable state5 = ArchivePurgeStateTable.findArchivePurgeState("testId5",getCpx21().getCpxId());
        assertNull(state5);


      }
    });
  }
  /**
   * Seeds 250000 iterations times two complexes times two states, one million states, then times
   * the upgrade action and expects one export and one import state per complex.
   */
  public void doNotTestUpgradeAction360016Performance() {
    UserContext uc = getTestUserContextAtYrd1111();
    final Date now = new Date();
    PersistenceTemplate pt = new PersistenceTemplate(uc);
    pt.throwIfError().invoke(new CarinaPersistenceCallback<Integer>() {

      protected void doInTransaction() {

        String cpxName = getCpx11().getCpxName();
        for (int i = 0; i <  250000; i++) {
          createStates(cpxName, i);
          createStates("CPX2", i);
        }
      }
    });
    // CodeTimer measures from here, so only the upgrade task and its success check are in the
    // reported time.
    CodeTimer ct = new CodeTimer(LOGGER);
    ArgoUpgradeAction360016 upgradeAction = (ArgoUpgradeAction360016)Roastery.getBean("argoUpgradeAction360016");
    MessageCollector mc = upgradeAction.upgradeTask();
    assertTrueResponseSuccess("upgrade action failed", mc);
    ct.report(Level.INFO, "a million was aggregated", true);
    ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
    List aggregatedResult = dbHelper.queryForList("select gkey from archive_purge_state");
    assertEquals(4, aggregatedResult.size()); // 2 same per cpx
  }

  /**
   * Creates one export and one import state for a complex, with ids built from the complex name
   * and inI + 1000, and attaches one failed entity with id inI to the export state.
   */
  private static void createStates(String inCpxName, int inI) {
    ArchivePurgeStateTable state = ArchivePurgeStateTable.findOrCreateArchivePurgeState("perfTest", "perfTestId" + inCpxName + (inI + 1000), getDuplicatedQuery(inI + 1000, "EXPRT"), inCpxName);
    PurgedFailedEntity.findOrCreateFailedPurgedEntity("perfTest", Integer.toUnsignedLong(inI), "test", state);
    state.setArchComplex(inCpxName);
    state.setArchLastCount(100L);
    state.setArchTotalDuration(2L);
    state.setArchTotalPurged(300L);
    state.setArchLastRun(ArgoUtils.timeNow());
    // The extra 1 after perfTestId keeps the import id apart from the export id for the same
    // complex and number.
    ArchivePurgeStateTable state1 = ArchivePurgeStateTable.findOrCreateArchivePurgeState("perfTest", "perfTestId1" + inCpxName + (inI + 1000), getDuplicatedQuery(inI + 1000, "IMPRT"), inCpxName);
    state1.setArchComplex(inCpxName);
    state1.setArchLastCount(100L);
    state1.setArchTotalDuration(2L);
    state1.setArchTotalPurged(300L);
    state1.setArchLastRun(ArgoUtils.timeNow());
  }

  @NotNull
  private static String getDuplicatedQuery(int inNumber, @NotNull String inCategory) {
    return "from Unit as e " +
      "where not exists ( " +
      "from ChargeableUnitEvent as sube " +
      "where sube.bexuStatus in ( QUEUED , PARTIAL , DRAFT ) " +
      "and sube.bexuEventType in ( STORAGE , LINE_STORAGE , REEFER ) " +
      "and sube.bexuUnitGkey = e.unitGkey " +
      ") " +
      "and not exists ( " +
      "from UnitFacilityVisit as sube " +
      "where sube.ufvHorizon >  " + inNumber + "  " +
      "and sube.ufvVisitState =  UnitVisitStateEnum[3DEPARTED]  " +
      "and sube.ufvUnit = e.unitGkey " +
      ") " +
      "and not exists ( " +
      "from UnitFacilityVisit as sube " +
      "where sube.ufvCreateTime >  UnitVisitStateEnum[2ADVISED]  " +
      "and sube.ufvVisitState =  UnitVisitStateEnum[2ADVISED]  " +
      "and sube.ufvUnit = e.unitGkey " +
      ") " +
      "and e.unitVisitState in ( " +
      "UnitVisitStateEnum[3DEPARTED] , " +
      "UnitCategoryEnum["+ inCategory+"] " +
      ") " +
      "and e.unitCategory = ? ";
  }

  @NotNull
  private static ArgoDatabasePurgeBean getArgoDatabasePurgeBean() {
    ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean)Roastery.getBean("argoDatabasePurgeBean");
    purgeBean.setOrderedList(new String[]{CONTROL_PURGE_MANAGER});
    return purgeBean;
  }

  /**
   * Fetches the control purge manager's queries as of now, picks the work assignment query, and
   * returns its text with date parameters stripped; this throws if that query id is absent from
   * the map.
   */
  private String getWorkAssignmentPurgeQuery(UserContext inUc) {
    ListableBeanFactory beanFactory = getBeanFactory();
    IPurgeManager controlPurgeManager = (IPurgeManager)beanFactory.getBean(CONTROL_PURGE_MANAGER);
    Map<String, PurgeQuery> controlPurgeQueries = controlPurgeManager.getPurgeQueries(inUc, ArgoUtils.timeNowMillis());
    PurgeQuery workAssignmentPurgeQuery = controlPurgeQueries.get(CONTROL_PURGE_OTHER_WORK_ASSIGNMENT);
    DomainQuery dq = workAssignmentPurgeQuery.getDomainQuery();
    return ArgoUtils.getQueryTextWithoutDatePars(dq);
  }

  private ListableBeanFactory getBeanFactory() {
    if (_listableBeanFactory == null) {
      BeanFactoryLocation location = (BeanFactoryLocation)Roastery.getBean(BEAN_FACTORY_LOCATION);
      _listableBeanFactory = location.getBeanFactory();
    }
    return _listableBeanFactory;
  }

  /**
   * Deletes all PurgedFailedEntity rows through a domain query and flushes so the deletes are sent
   * before the caller ends the session.
   */
  private static void deleteAllPurgedFailedEntities() {
    DomainQuery domainQuery = QueryUtils.createDomainQuery("PurgedFailedEntity");
    HibernateApi.getInstance().deleteByDomainQuery(domainQuery);
    HibernateApi.getInstance().flush();
  }


  /**
   * Logger passed to CodeTimer in the performance check.
   */
  private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeBeanSaTestSuite.class);
}
