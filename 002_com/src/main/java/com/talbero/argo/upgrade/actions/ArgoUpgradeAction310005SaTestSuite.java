/*
 * Runs the upgrade action against rows seeded in setUp and then checks the table. setUp inserts a
 * duplicate pair for one bin, a single blank row and a second duplicate pair. Each test runs
 * upgradeTask, requires a successful collector, then reads the whole table and expects each bin
 * name at most once. Both tests run the same upgrade on the same seed data and check different
 * stacks. tearDown deletes rows where bin is null and reports the timer started in setUp.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoUpgradeAction310005SaTestSuite extends BaseTestCase {
  /**
   * Created in setUp and reported in tearDown, so setUp must run first.
   */
  protected CodeTimer _ct;

  public ArgoUpgradeAction310005SaTestSuite(String inS) {
    super(inS);
  }

  public void testUpgrade() {
    ArgoUpgradeAction310005 upgrade = (ArgoUpgradeAction310005) Roastery.getBean(ArgoUpgradeAction310005.BEAN_ID);
    MessageCollector mc = upgrade.upgradeTask();
    TestUtils.assertTrueResponseSuccess(mc);

    // make sure one stack per row
    List<Map<String, Object>> stackStatuses = _dbHelper.queryForList("select * from xps_stackstatus");
    Map<String, StackCache> stacks = getStacks(stackStatuses);

    StackCache myStack = stacks.get(STACK1);
    // "X  " merged with " R6" fills both blanks of the first row, giving "XR6".
    assertEquals("XR6", myStack.getStatus());

    // make sure stack with blank is deleted
    assertNull("stack should be deleted " + STACK2, stacks.get(STACK2));
  }

  /**
   * Checks that duplicate rows of a stack are merged into one row, keeping
   * the characters of the first row where they are not blank.
   */
  public void testStackStatusUpgradeAction(){
    ArgoUpgradeAction310005 upgrade = (ArgoUpgradeAction310005) Roastery.getBean(ArgoUpgradeAction310005.BEAN_ID);
    MessageCollector mc = upgrade.upgradeTask();
    TestUtils.assertTrueResponseSuccess(mc);
    List<Map<String, Object>> stackStatuses = _dbHelper.queryForList("select * from xps_stackstatus");
    Map<String, StackCache> stacks = getStacks(stackStatuses);
    StackCache stack3 = stacks.get(STACK3);
    assertEquals(" 4     ", stack3.getStatus());
  }

  /**
   * Keys by bin name alone, unlike the upgrade, which keys by yard and bin name; it fails the test
   * if any bin name appears twice anywhere in the table.
   */
  private Map<String, StackCache> getStacks(List<Map<String, Object>> inStackStatuses) {
    Map<String, StackCache> stacks = new HashMap<>();
    for (Map<String, Object> entry : inStackStatuses) {
      Long gkey = SqlQueryUtil.getLong(entry.get("gkey"));
      Long yard = SqlQueryUtil.getLong(entry.get("yard"));
      String binName = (String) entry.get("bin_name");
      String status = (String) entry.get("status_chars");

      assertNull("stack should not have duplicate " + binName, stacks.get(binName));

      StackCache stack = new StackCache();
      stack.setGkey(gkey);
      stack.setYard(yard);
      stack.setBinName(binName);
      stack.setStatus(status);
      stacks.put(binName, stack);
    }
    return stacks;
  }

  public void setUp() throws Exception {
    super.setUp();
    _ct = new CodeTimer(LOGGER, Level.DEBUG);

    // Clears rows left from an earlier run, using the same condition as tearDown.
    String deleteSql = "delete from xps_stackstatus where bin is null";
    _dbHelper.execute(deleteSql);

    // Each pair is a bin name and a status; STACK1 and STACK3 get two rows each, and STACK2 gets
    // only the blank status.
    String[][] data = {
        {STACK1, "X  "},
        {STACK1, " R6"},
        {STACK2, "          "},
        {STACK3," 4     "},
        {STACK3, " 3    "},
    };
    String insertSql = null;
    DatabaseType dbType = _dbHelper.databaseType();
    // On SQL Server and MySQL no gkey is supplied and yard is fixed at 1.
    if (DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)) {
      for (String[] row : data) {
        insertSql = "insert into xps_stackstatus(yard, pkey, bin_name, status_chars) VALUES(1, 0, '%s', '%s')";
        _dbHelper.execute(String.format(insertSql, row[0], row[1]));
      }
    } else if (DatabaseType.ORACLE.equals(dbType)){
      Long gkeyValue = 1999L;
      Long yardKeyValue = getYardGkey();
      for (String[] row : data) {
        gkeyValue = gkeyValue+1;
        insertSql = "insert into xps_stackstatus(gkey, yard, pkey, bin_name, status_chars) VALUES(" + gkeyValue + "," +
            yardKeyValue + ", 0, '%s', '%s')";
        _dbHelper.execute(String.format(insertSql, row[0], row[1]));
      }
    }
  }

  /**
   * Takes the first entry of each argo_yard row's map as the yard key and returns the first row's
   * value; if argo_yard is empty, get(0) throws IndexOutOfBoundsException.
   */
  private Long getYardGkey(){
    List<Map<String, Object>> yardKeys= _dbHelper.queryForList("select * from argo_yard");
    List<Long> yardKeyList = new ArrayList<>(yardKeys.size());
    for (Map<String,Object> mp:yardKeys){
      for (Iterator<Map.Entry<String, Object>> iterator = mp.entrySet().iterator(); iterator.hasNext(); ) {
        Map.Entry<String, Object> mapEntry = iterator.next();
          yardKeyList.add(SqlQueryUtil.getLong(mapEntry.getValue()));
        break;
      }
    }

    //only one key expected.
    assertNotNull("yard key is not null " + yardKeyList.get(0));
    return  yardKeyList.get(0);
  }

  public void tearDown() throws Exception {
    super.tearDown();
    // Uses the same condition as setUp's cleanup, after the superclass tear-down has run.
    String deleteSql = "delete from xps_stackstatus where bin is null";
    _dbHelper.execute(deleteSql);
    _ct.report("Test completed");
  }

  /**
   * Same shape as the upgrade's private cache; here it only holds one row's values for assertions.
   */
  private static class StackCache {
    private long _gkey;
    private long _yard;
    private String _binName;
    private String _status;

    public long getGkey() {
      return _gkey;
    }

    public void setGkey(long inGkey) {
      _gkey = inGkey;
    }

    public long getYard() {
      return _yard;
    }

    public void setYard(long inYard) {
      _yard = inYard;
    }

    public String getBinName() {
      return _binName;
    }

    public void setBinName(String inBinName) {
      _binName = inBinName;
    }

    public String getStatus() {
      return _status;
    }

    public void setStatus(String inStatus) {
      _status = inStatus;
    }
  }

  /**
   * Initialized when the test instance is built, so it is ready before setUp runs.
   */
  protected DatabaseHelper _dbHelper =  (DatabaseHelper) Roastery.getBean("dbHelper");
  private static final String XPS_STACKSTATUS = "xps_stackstatus";
  /**
   * The three bin names seeded in setUp; all seeded rows share one yard.
   */
  private static final String STACK1 = "1234567890";
  private static final String STACK2 = "1234567891";
  private static final String STACK3 = "1234567892";
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction310005SaTestSuite.class);
}
