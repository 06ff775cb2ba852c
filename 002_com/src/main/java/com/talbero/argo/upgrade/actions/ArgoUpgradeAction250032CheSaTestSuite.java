/*
 * Tests the CHE upgrade logic given to the superclass. It saves test CHEs in yard 1111 and gives
 * each one numeric message, talk, operating-mode and status values by cycling through generated id
 * ranges. It then overwrites the four matching enum columns with 'JUNK' through plain SQL.
 * findUpgradeIssues reloads those CHEs and reports each one whose enum property disagrees with its
 * numeric value, failing at once on a numeric value out of range. The yard set in
 * startHibernateForTestCase and the key array shared by the create, delete and find steps tie the
 * methods together.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.CheTalkStatusEnum;
import com.talbero.argo.business.model.Argo35626TestHelper;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Level;
import org.jetbrains.annotations.NotNull;
import org.springframework.jdbc.core.JdbcTemplate;

public class ArgoUpgradeAction250032CheSaTestSuite extends AbstractArgo35626UpgradeActionTestCase {

  public ArgoUpgradeAction250032CheSaTestSuite(final String inTestName) {
    super(inTestName, new ArgoUpgradeAction250032CheLogic());
  }

  /**
   *  Sets logger levels before calling superclass's setUp().
   *
   * @throws Exception
   */
  @Override
  public void setUp() throws Exception {
    // Levels are set first so that logging from these four classes during the superclass setUp
    // already runs at INFO.
    configureLoggerLevels(Level.INFO, new Class[] {getClass(), Che.class, Argo35626TestHelper.class, ArgoUpgradeAction250032CheLogic.class});
    super.setUp();
  }

  @Override
  public void startHibernateForTestCase() {
    // _yard stays null until this runs, and both createTestData and findUpgradeIssues scope their
    // CHEs to it.
    startHibernateAtYard1111();
    _yard = getYrd1111();
  }

  /**
   * This method creates domain entity data in the database. When done at the domain entity level,
   * it allows for any internal logic in the domain entity business logic to be run.
   */
  @Override
  public void createTestData() {
    List<Che> testCheList = _testHelper.newKeyedEntities(_yard, Che.class, "Che", ArgoField.CHE_PKEY, _testChePkeyArray);
    // Each array is an id range sized from its enum list, but the operating-mode range stops one
    // value earlier than the other three.
    Long[] cheMessageStatusEnumValues = _testHelper.generateIdRange(0, CheMessageStatusEnum.getEnumList().size() - 1);
    Long[] cheTalkStatusEnumValues = _testHelper.generateIdRange(0, CheTalkStatusEnum.getEnumList().size() - 1);
    Long[] cheOperatingModeEnumValues = _testHelper.generateIdRange(0, CheOperatingModeEnum.getEnumList().size() - 2);
    Long[] cheStatusEnumValues = _testHelper.generateIdRange(0, CheStatusEnum.getEnumList().size() - 1);

    // cheIndex modulo each array length wraps shorter arrays around. For example, with a
    // three-element array the CHE at index 4 takes element 4 % 3 = 1.
    int cheIndex = 0;
    for (Che che : testCheList) {
      // Message and talk values are shifted up by one, so a range starting at 0 yields values from
      // 1, as the 1 - 3 checks in findUpgradeIssues expect. Operating mode and status keep the raw
      // 0-based values.
      che.setCheMessageStatus(cheMessageStatusEnumValues[cheIndex % cheMessageStatusEnumValues.length] + 1);
      che.setCheTalkStatus(cheTalkStatusEnumValues[cheIndex % cheTalkStatusEnumValues.length] + 1);
      che.setCheOperatingMode(cheOperatingModeEnumValues[cheIndex % cheOperatingModeEnumValues.length]);
      che.setCheStatus(cheStatusEnumValues[cheIndex % cheStatusEnumValues.length]);
      cheIndex++;
    }

    _testHelper.saveHibernateEntities(testCheList);

    // The JDBC updates below go straight to xps_che, so the saved rows must already be in the
    // database or there is nothing for them to overwrite.
    endHibernate(); // dang hibernate cache - force write to DB RIGHT NOW

    // Plain SQL bypasses the Che entity's own logic, so the enum columns can be left holding
    // 'JUNK', out of step with their numeric columns.
    DatabaseHelper dbHelper = ((DatabaseHelper) Roastery.getBean("dbHelper"));
    JdbcTemplate jt = new JdbcTemplate(dbHelper.getDataSource());
    String sqlString = "UPDATE " + "xps_che";
    sqlString += " SET message_status_enum = 'JUNK' ";
    // Rows whose numeric column is NULL are not updated, since != against NULL is never true in
    // SQL.
    sqlString += " WHERE message_status != -999";
    jt.update(sqlString);
    sqlString = "UPDATE " + "xps_che";
    sqlString += " SET talk_status_enum = 'JUNK' ";
    sqlString += " WHERE talk_status  != -999";
    jt.update(sqlString);
    sqlString = "UPDATE " + "xps_che";
    sqlString += " SET operating_mode_enum = 'JUNK' ";
    sqlString += " WHERE operating_mode  != -999";
    jt.update(sqlString);
    sqlString = "UPDATE " + "xps_che";
    sqlString += " SET status_enum = 'JUNK' ";
    sqlString += " WHERE status != -999";
    jt.update(sqlString);
  }

  @Override
  public void downgradeDatabase() {

  }

  @Override
  public void deleteTestData() {
    // The array's first and last keys serve as the range bounds, so every test key must lie
    // between them to be removed.
    _testHelper.deleteEntityDbTableRowsForColumnValueRange("Che", ArgoField.CHE_PKEY, _testChePkeyArray[0], _testChePkeyArray[_testChePkeyArray.length - 1]);
  }

  @Override
  @NotNull
  public Collection<String> findUpgradeIssues(final int inMaxIssues) {
    List<String> upgradeIssues = new ArrayList<String>();
    List<Che> testChes = new ArrayList<Che>();
    // Only CHEs in _yard whose pkey is in the test array are loaded, so other CHEs in the table
    // are not checked.
    _testHelper.loadHibernateEntitiesByDomainQuery(testChes,
        _testHelper.newSimpleDomainQuery("Che", ArgoField.CHE_YARD, _yard.getYrdGkey())
            .addDqPredicate(PredicateFactory.in(ArgoField.CHE_PKEY, _testChePkeyArray)));
    // A missing or extra CHE fails the test before any field is compared.
    assertEquals("incorrect number of test CHEs found", _testChePkeyArray.length, testChes.size());
    for (Che che : testChes) {
      // Each of the four chains adds at most one message per CHE, so one CHE can contribute up to
      // four issues. A value outside the handled range fails the test instead of adding a message.
      if (che.getCheMessageStatus() == 1 && che.getCheMessageStatusEnum() != CheMessageStatusEnum.WANTTALK) {
        upgradeIssues.add("Message Status Not Right, Should Be WANTTALK");
      } else if (che.getCheMessageStatus() == 2 && che.getCheMessageStatusEnum() != CheMessageStatusEnum.NOTALK) {
        upgradeIssues.add("Message Status Not Right, Should Be NOTALK");
      } else if (che.getCheMessageStatus() == 3 && che.getCheMessageStatusEnum() != CheMessageStatusEnum.NEEDSCONFIRM) {
        upgradeIssues.add("Message Status Not Right, Should Be NEEDSCONFIRM");
      } else if (che.getCheMessageStatus() > 3 || che.getCheMessageStatus() == 0) {
        assertTrue("Long Che Message Status should be between 1 - 3", false);
      }

      if (che.getCheTalkStatus() == 1 && che.getCheTalkStatusEnum() != CheTalkStatusEnum.WANTTALK) {
        upgradeIssues.add("Talk Status Not Right, Should Be WANTTALK");
      } else if (che.getCheTalkStatus() == 2 && che.getCheTalkStatusEnum() != CheTalkStatusEnum.NOTALK) {
        upgradeIssues.add("Talk Status Not Right, Should Be NOTALK");
      } else if (che.getCheTalkStatus() == 3 && che.getCheTalkStatusEnum() != CheTalkStatusEnum.NEEDSCONFIRM) {
        upgradeIssues.add("Talk Status Not Right, Should Be NEEDSCONFIRM");
      } else if (che.getCheTalkStatus() > 3) {
        assertTrue("Long Che Talk Status should be between 1 - 3", false);
      }
      // Status is 0-based, and each value from 0 through 12 names one enum constant.
      if (che.getCheStatus() == 0 && che.getCheStatusEnum() != CheStatusEnum.UNKNOWN) {
        upgradeIssues.add("Status Not Right, Should Be UNKNOWN");
      } else if (che.getCheStatus() == 1 && che.getCheStatusEnum() != CheStatusEnum.WORKING) {
        upgradeIssues.add("Status Not Right, Should Be WORKING");
      } else if (che.getCheStatus() == 2 && che.getCheStatusEnum() != CheStatusEnum.UNAVAIL) {
        upgradeIssues.add("Status Not Right, Should Be UNAVAIL");
      } else if (che.getCheStatus() == 3 && che.getCheStatusEnum() != CheStatusEnum.WANTTOQUIT) {
        upgradeIssues.add("Status Not Right, Should Be WANTTOQUIT");
      } else if (che.getCheStatus() == 4 && che.getCheStatusEnum() != CheStatusEnum.OUTOFSERVICE) {
        upgradeIssues.add("Status Not Right, Should Be OUTOFSERVICE");
      } else if (che.getCheStatus() == 5 && che.getCheStatusEnum() != CheStatusEnum.ONBREAK) {
        upgradeIssues.add("Status Not Right, Should Be ONBREAK");
      } else if (che.getCheStatus() == 6 && che.getCheStatusEnum() != CheStatusEnum.OFFLINEBREAKDOWN) {
        upgradeIssues.add("Status Not Right, Should Be OFFLINEBREAKDOWN");
      } else if (che.getCheStatus() == 7 && che.getCheStatusEnum() != CheStatusEnum.OFFLINEMAINTENANCE) {
        upgradeIssues.add("Status Not Right, Should Be OFFLINEMAINTENANCE");
      } else if (che.getCheStatus() == 8 && che.getCheStatusEnum() != CheStatusEnum.OFFLINESAFETY) {
        upgradeIssues.add("Status Not Right, Should Be OFFLINESAFETY");
      } else if (che.getCheStatus() == 9 && che.getCheStatusEnum() != CheStatusEnum.ONLINEREPAIR) {
        upgradeIssues.add("Status Not Right, Should Be ONLINEREPAIR");
      } else if (che.getCheStatus() == 10 && che.getCheStatusEnum() != CheStatusEnum.ONLINEINIT) {
        upgradeIssues.add("Status Not Right, Should Be ONLINEINIT");
      } else if (che.getCheStatus() == 11 && che.getCheStatusEnum() != CheStatusEnum.REHANDLE) {
        upgradeIssues.add("Status Not Right, Should Be REHANDLE");
      } else if (che.getCheStatus() == 12 && che.getCheStatusEnum() != CheStatusEnum.MANUAL) {
        upgradeIssues.add("Status Not Right, Should Be MANUAL");
      } else if (che.getCheStatus() > 12) {
        assertTrue("Long Status should be between 0 - 12", false);
      }

      if (che.getCheOperatingMode() == 0 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.UNKNOWN) {
        upgradeIssues.add("Status Not Right, Should Be UNKNOWN");
      } else if (che.getCheOperatingMode() == 1 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.REQUIREHANDLER) {
        upgradeIssues.add("Status Not Right, Should Be REQUIREHANDLER");
      } else if (che.getCheOperatingMode() == 2 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.SELFCOMPLETE) {
        upgradeIssues.add("Status Not Right, Should Be SELFCOMPLETE");
      } else if (che.getCheOperatingMode() == 3 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.TRUCK) {
        upgradeIssues.add("Status Not Right, Should Be TRUCK");
      } else if (che.getCheOperatingMode() == 4 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.CRANE) {
        upgradeIssues.add("Status Not Right, Should Be CRANE");
      } else if (che.getCheOperatingMode() == 5 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.TRUCKSHIFTCHASSIS) {
        upgradeIssues.add("Status Not Right, Should Be TRUCKSHIFTCHASSIS");
      } else if (che.getCheOperatingMode() == 6 && che.getCheOperatingModeEnum() != CheOperatingModeEnum.TRUCKCOUPLED) {
        upgradeIssues.add("Status Not Right, Should Be TRUCKCOUPLED");
      } else if (che.getCheOperatingMode() > 6) {
        assertTrue("Long Che Operating Mode should be between 0 - 6 ", false);
      }
    }
    // The list comes back empty when every CHE's enums match its numeric values.
    return upgradeIssues;
  }

  /**
   * This equals the size of the largest of the four enum lists. It is fixed once when the class
   * loads, because findLargestEnum is static.
   */
  private final static int NUM_TEST_CHES = findLargestEnum();
  private final static long TESTDATA_NEWCHE_RANGE_FIRSTPKEY = 111000L;
  private final static MetafieldId[] NEWCHE_FIELDS = {
      ArgoField.CHE_STATUS_ENUM,
      ArgoField.CHE_TALK_STATUS_ENUM,
      ArgoField.CHE_MESSAGE_STATUS_ENUM,
      ArgoField.CHE_OPERATING_MODE_ENUM,
      ArgoField.CHE_ASSIST_STATE_ENUM
  };

  /**
   * Starts from 0 and keeps a size only when it is strictly larger, so a tie leaves the earlier
   * value. The method returns 0 only if all four lists are empty.
   */
  public static int findLargestEnum() {
    int largestSize = 0;

    if (CheMessageStatusEnum.getEnumList().size() > largestSize) {
      largestSize = CheMessageStatusEnum.getEnumList().size();
    }
    if (CheTalkStatusEnum.getEnumList().size() > largestSize) {
      largestSize = CheTalkStatusEnum.getEnumList().size();
    }
    if (CheStatusEnum.getEnumList().size() > largestSize) {
      largestSize = CheStatusEnum.getEnumList().size();
    }
    if (CheOperatingModeEnum.getEnumList().size() > largestSize) {
      largestSize = CheOperatingModeEnum.getEnumList().size();
    }
    return largestSize;
  }

  /**
   * Instance fields initialize in textual order, so _testHelper must stay above _testChePkeyArray,
   * which is built with it.
   */
  private final Argo35626TestHelper _testHelper = new Argo35626TestHelper();
  /**
   * Keys run from 111000 to 111000 + NUM_TEST_CHES - 1. For example, with NUM_TEST_CHES of 13 the
   * last key is 111012.
   */
  private final Long[] _testChePkeyArray = _testHelper.generateIdRange(TESTDATA_NEWCHE_RANGE_FIRSTPKEY,
      TESTDATA_NEWCHE_RANGE_FIRSTPKEY + NUM_TEST_CHES - 1);
  private Yard _yard;
}
