/*
 * Exercises the JDBC driver with statements that fail when the driver misbehaves, and reports the
 * driver name and version on failure. Every test returns at once unless the database type is
 * Oracle. The two update tests bind mixed-type parameters into prepared updates. The cursor test
 * calls a stored procedure that returns a result 2000 times. The manual velocity method times bulk
 * inserts and a full read, and tearDown drops its table after every test.
 */
package com.talbero.argo.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.time.CodeTimer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoJdbcDriverVersionSaTestSuite extends BaseTestCase {

  public ArgoJdbcDriverVersionSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  protected void tearDown() throws Exception {
    // Runs after every test, including those that returned early, and drops the table only if it
    // exists.
    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
    dbHelper.dropTableIfExists(VELOCITY_TEST_TABLE);
    super.tearDown();
  }

  public void testIfOracleDriverHasFix1() {
    final String query = "update inv_wq set pkey=?, cycle_companion_pkey=?, first_shift_pkey=?, qorder=?, " +
        "qfission=?, save_completed_moves=?, pos_loctype=?, pos_locid=?, qcode=?, qdeck=?, qrow=?, name=?, " +
        "t_delete_ready=?, doublecycle_from_sequence=?, doublecycle_to_sequence=?, note=?, computed_20_projection=?, " +
        "computed_40_projection=?, vessel_lcg=?, productivity_std=?, productivity_dual=?, productivity_twin=?, " +
        "max_teu_cap=?, pct_cap_start_prty=?, pnlty_exceed_cap=?, tls_sort_key=?, productivity_tandem=?, productivity_quad=?" +
        " where gkey=?";

    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
    // Both guards make the test return without failing where it cannot run.
    if (!dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      return;
    }
    if (!dbHelper.tableExists("inv_wq")) {
      return;
    }

    String driverName = dbHelper.getDriverName();
    String driverVersion = dbHelper.getDriverVersion();
    try (Connection conn = dbHelper.getDataSource().getConnection();
         PreparedStatement ps = conn.prepareStatement(query);) {

      // Placeholders are bound in order, 1 to 29, to match the column list, with the where-clause
      // gkey last. The test passes whenever execute throws no SQLException, whether or not a row
      // matches.
      ps.setLong(1, 123);
      ps.setLong(2, 123);
      ps.setLong(3, 123);
      ps.setFloat(4, 123);
      ps.setLong(5, 123);
      ps.setBoolean(6, true);
      ps.setString(7, "qwe");
      ps.setString(8, "asd");
      ps.setString(9, "wer");
      ps.setString(10, "w");
      ps.setString(11, "wer");
      ps.setString(12, "wer");
      ps.setTimestamp(13, new Timestamp(System.currentTimeMillis()));
      ps.setLong(14, 123);
      ps.setLong(15, 123);
      ps.setString(16, "qwe");
      ps.setLong(17, 123);
      ps.setLong(18, 123);
      ps.setLong(19, 123);
      ps.setLong(20, 123);
      ps.setLong(21, 123);
      ps.setLong(22, 123);
      ps.setLong(23, 123);
      ps.setLong(24, 123);
      ps.setLong(25, 123);
      ps.setLong(26, 123);
      ps.setLong(27, 123);
      ps.setLong(28, 123);
      ps.setLong(29, 59117);

      ps.execute();

    } catch (SQLException e) {
      fail("driver " + driverName + " version : " + driverVersion + " is not good due to the: " + e);
    }
  }

  public void testIfOracleDriverHasFix2() {
    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
    if (!dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      return;
    }

    String ddl = "CREATE TABLE JDBC_TEST (QORDER NUMBER(9,0),ELEMENT NUMBER(9,0))";

    final String query = "update JDBC_TEST set QORDER=?, ELEMENT=?";

    String driverName = dbHelper.getDriverName();
    String driverVersion = dbHelper.getDriverVersion();
    try (Connection conn = dbHelper.getDataSource().getConnection();
         PreparedStatement ps = conn.prepareStatement(query);) {

      // The table is created only when absent, and the finally block drops it whatever the
      // outcome.
      if (!dbHelper.tableExists(JDBC_TEST_TABLE)) {
        dbHelper.execute(ddl);
      }

      ps.setLong(1, 123);
      ps.setLong(2, 123);

      ps.execute();

    } catch (SQLException e) {
      fail("driver " + driverName + " version : " + driverVersion + " is not good due to the: " + e);
    } finally {
      dbHelper.execute("drop table " + JDBC_TEST_TABLE);
    }
  }

  public void testDriverCursorFix() {

    String procedure = "create or replace PROCEDURE test1 AS v_cursor sys_refcursor; BEGIN  OPEN v_cursor FOR  select 1 from DUAL;  DBMS_SQL.RETURN_RESULT(v_cursor); END;";

    // Uses the dbPerformanceHelper bean rather than dbHelper, as the manual velocity method also
    // does.
    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbPerformanceHelper");
    if (!dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      return;
    }
    // "create or replace" lets the procedure be redefined on each run without dropping it first.
    dbHelper.execute(procedure);

    // The failure message includes the iteration number, which shows how many calls succeeded
    // before a BizFailure. Only BizFailure is caught here.
    for (int i = 0; i < 2000; i++) {
      try {
        dbHelper.execute("begin test1(); end;");
      } catch (BizFailure e) {
        fail("on iteration number " + i + " exception occured: " + e);
      }
    }

  }

  /**
   * The name lacks the "test" prefix, so JUnit's reflective suite building does not pick this
   * method up.
   */
  public void manualTestDriverIOVelocity() {

    DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbPerformanceHelper");
    if (!dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
      return;
    }

    StringBuilder ddl = new StringBuilder();
    // An existing table is emptied rather than recreated, so the timings always start from zero
    // rows.
    if (dbHelper.tableExists(VELOCITY_TEST_TABLE)) {
      dbHelper.truncateTable(VELOCITY_TEST_TABLE);
    } else {
      ddl.append("CREATE TABLE VELOCITY_TEST(");
      // With COL_NUM at 20, this builds columns col0 to col19. The trailing comma after the last
      // column is removed below.
      for (int i = 0; i < COL_NUM; i++) {
        ddl.append(" col" + i + " varchar2(1000), ");
      }
      int index = ddl.lastIndexOf(",");
      ddl.deleteCharAt(index);
      ddl.append(")");
      dbHelper.execute(ddl.toString());
    }
    StringBuilder largeString = new StringBuilder();
    // 100 repeats of a 10-character block give a 1000-character value, which fills each
    // varchar2(1000) column exactly.
    for (int i = 0; i < 100; i++) {
      largeString.append("1234567890");
    }

    StringBuilder dml = new StringBuilder();
    dml.append("insert into VELOCITY_TEST values(");
    // The values are inlined into a single insert of 20 quoted strings, and the last comma is
    // stripped as in the DDL.
    for (int i = 0; i < COL_NUM; i++) {
      dml.append(" '" + largeString + "',");
    }
    int index = dml.lastIndexOf(",");
    dml.deleteCharAt(index);
    dml.append(")");
    // The first report covers the 10000 inserts, and the second covers the full-table read.
    CodeTimer ct = new CodeTimer(LOGGER);
    for (int i = 0; i < 10000; i++) {
      dbHelper.execute(dml.toString());
    }
    ct.report(Level.INFO, "writing takes", true);
    List result = dbHelper.queryForList("select * from VELOCITY_TEST");

    ct.report(Level.INFO, "reading of " + result.size() + "  takes", true);
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoJdbcDriverVersionSaTestSuite.class);
  private static final String JDBC_TEST_TABLE = "JDBC_TEST";
  private static final int COL_NUM = 20;
  private static final String VELOCITY_TEST_TABLE = "VELOCITY_TEST";

}
