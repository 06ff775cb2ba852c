/*
 * Tests upgrade action 310005 against rows in xps_stackstatus. setUp seeds duplicate and
 * blank-status rows with no bin, and tearDown removes them again. Each test runs the upgrade
 * obtained from the bean container and reads the table back through getStacks. getStacks fails on
 * any repeated bin name, so every test also checks that at most one row per stack remains. Oracle
 * rows get explicit gkey and yard values, SQL Server and MySQL rows do not, and other database
 * types get no seeded rows.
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

  public ArgoUpgradeAction310005SaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Expects the two STACK1 rows seeded as "X  " and " R6" to end up as one row with status "XR6",
   * and the all-blank STACK2 row to be removed.
   */
  public void testUpgrade(){
    ArgoUpgradeAction310005 upgrade = (ArgoUpgradeAction310005) Roastery.getBean( "argoUpgradeAction310005");
    MessageCollector mc = upgrade.upgradeTask();
    TestUtils.assertTrueResponseSuccess( mc );
    List<Map<String, Object>> stackStatuses = _dbHelper.queryForList("select * from xps_stackstatus");
    Map<String, StackCache> stacks = getStacks(stackStatuses);
    StackCache myStack = stacks.get(STACK1);
    assertEquals("XR6", myStack.getStatus());
    assertNull("stack should be deleted " + STACK2, stacks.get(STACK2));
  }

  public void testStackStatusUpgradeAction() {
    ArgoUpgradeAction310005 upgrade = (ArgoUpgradeAction310005) Roastery.getBean("argoUpgradeAction310005");
    MessageCollector mc = upgrade.upgradeTask();
    TestUtils.assertTrueResponseSuccess(mc);

    List<Map<String, Object>> stackStatuses = _dbHelper.queryForList("select * from xps_stackstatus");
    Map<String, StackCache> stacks = getStacks(stackStatuses);
    StackCache stack3 = stacks.get(STACK3);
    // Expects the first STACK3 row's status " 4     " unchanged; getStacks has already failed if
    // the " 3    " row survived next to it.
    assertEquals(" 4     ", stack3.getStatus());
  }

  private Map<String, StackCache> getStacks(List<Map<String, Object>> inStackStatuses) {
    Map<String, StackCache> stacks = new HashMap<String, StackCache>();
    for (Map<String, Object> entry : inStackStatuses) {
      // StackCache stores primitive longs, so if getLong yields null here, unboxing in setGkey or
      // setYard throws NullPointerException.
      Long gkey = SqlQueryUtil.getLong(entry.get("gkey"));
      Long yard = SqlQueryUtil.getLong(entry.get("yard"));
      String binName = (String) entry.get("bin_name");
      String status = (String) entry.get("status_chars");

      // Fails as soon as a second row carries the same bin name, since put would otherwise quietly
      // replace the first.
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

  public void setUp() throws Exception{
    super.setUp();
    _ct = new CodeTimer( LOGGER, Level.DEBUG );

    // Clears rows with a null bin before seeding; the inserts below leave bin unset, so the same
    // delete in tearDown is what removes them.
    String deleteSql = "delete from xps_stackstatus where bin is null";
    _dbHelper.execute(deleteSql);

    String[][] data = {
        // tests some but not all duplicates
        {STACK1, "X  "},
        {STACK1, " R6"},
        // tests blank status chars is deleted.
        {STACK2, "          "},
        // tests that status chars get trimmed and trailing is deleted
        {STACK3, " 4     "},
        {STACK3, " 3    "}
    };

    DatabaseType dbType = _dbHelper.databaseType();
    // SQL Server and MySQL rows omit gkey and all use yard 1.
    if(DatabaseType.SQLSERVER.equals(dbType) || DatabaseType.MYSQL.equals(dbType)){
      for (String[] row : data) {
        String insertSql = "insert into xps_stackstatus(yard, pkey, bin_name, status_chars) VALUES(1, 0, '%s', '%s')";
        _dbHelper.execute(String.format(insertSql, row[0], row[1]));
      }
    } else if (DatabaseType.ORACLE.equals(dbType)) {
      // The gkey is incremented before each insert, so the five rows get 2000 through 2004; all
      // share the yard key from getYardGkey.
      Long gkeyValue = 1999L;
      Long yardKeyValue = getYardGkey();


      for(String[] row : data){
        gkeyValue = gkeyValue + 1;
        String insertSql = "insert into xps_stackstatus(gkey, yard, pkey, bin_name, status_chars) VALUES(" +
            gkeyValue + "," + yardKeyValue + ", 0, '%s', '%s')";
        _dbHelper.execute(String.format(insertSql, row[0], row[1]));
      }
    }
  }

  /**
   * Returns the value of the first map entry of the first argo_yard row; which column that is
   * depends on the map's iteration order, and an empty argo_yard table makes get(0) throw
   * IndexOutOfBoundsException.
   */
  private Long getYardGkey() {
    List<Map<String, Object>> yardKeys = _dbHelper.queryForList("select * from argo_yard");

    List<Long> yardKeyList = new ArrayList<Long>(yardKeys.size());
    for(Map<String,Object> mp : yardKeys) {
      Iterator<Map.Entry<String, Object>> iterator = mp.entrySet().iterator();
      if(iterator.hasNext()) {
        Map.Entry<String, Object> mapEntry = iterator.next();
        yardKeyList.add(SqlQueryUtil.getLong(mapEntry.getValue()));
      }
    }
    assertNotNull("yard key is not null " + yardKeyList.get(0));
    return yardKeyList.get(0);
  }

  public void tearDown() throws Exception{
    super.tearDown();
    String deleteSql = "delete from xps_stackstatus where bin is null";
    _dbHelper.execute(deleteSql);

    _ct.report("Test completed");
  }



  /**
   * Looked up from the bean container when each test instance is constructed, before setUp runs.
   */
  protected DatabaseHelper _dbHelper = (DatabaseHelper)Roastery.getBean( "dbHelper" );
  protected CodeTimer _ct;
  private static final String XPS_STACKSTATUS = "xps_stackstatus";
  private static final String STACK1 = "1234567890";
  private static final String STACK2 = "1234567891";
  private static final String STACK3 = "1234567892";
  private static final Logger LOGGER = Logger.getLogger( ArgoUpgradeAction310005SaTestSuite.class );

  /**
   * Holds one xps_stackstatus row as read by getStacks; the tests assert only on its status.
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
}
