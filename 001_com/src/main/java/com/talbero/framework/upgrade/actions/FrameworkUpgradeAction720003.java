/*
 * Runs only on PostgreSQL. First it probes four casts by running test statements through _dbHelper
 * and records each failure in a flag. Then, for each flagged cast, it creates a conversion
 * function or edits pg_catalog.pg_cast through _dbPerformanceHelper, and runs the probe again. The
 * performance helper does the DDL and catalog updates, and its datasource user name becomes the
 * owner of the new functions. Probe failures only set flags. A failure while fixing throws
 * BizFailure and stops the upgrade.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Adds missing PostgreSQL casts. The system user name is used as owner of the new functions.
 * Four cases are checked:
 *  cast from bigint to text
 *  cast from int to text
 *  cast from boolean to varchar
 *  cast from int to boolean
 */

public class FrameworkUpgradeAction720003 extends AbstractUpgradeAction {

  private static final Integer BUILD_NUMBER = 720003;
  private final static Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction720003.class);

  /**
   * This must be set through setDbPerformanceHelper before upgradeTask runs, because the type
   * check uses it at once.
   */
  private DatabaseHelper _dbPerformanceHelper;

  @Override
  public Integer getBuildNumber() {
    return BUILD_NUMBER;
  }

  public void setDbPerformanceHelper(DatabaseHelper inDbPerformanceHelper) {
    this._dbPerformanceHelper = inDbPerformanceHelper;
  }

  @Override
  public MessageCollector upgradeTask() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Other database types get an empty collector and no probes.
    if (!_dbPerformanceHelper.isDatabaseType(DatabaseType.POSTGRES)) {//shouldn't be run if not POSTGRES
      return messageCollector;
    }
    LOGGER.info(" :Upgrade " + BUILD_NUMBER + " begin: ");
    String systemUserName;
    boolean isIntegerToVarcharCastNeeded;
    boolean isBigintToVarcharCastNeeded;
    boolean isBooleanToVarcharCastNeeded;
    boolean isIntegerToBooleanCastNeeded;
    // The catch always rethrows, so the compiler treats systemUserName and the four flags as
    // assigned after this block.
    try {
      systemUserName = _dbPerformanceHelper.getDatasourceUserName();
      isIntegerToVarcharCastNeeded = false;
      isBigintToVarcharCastNeeded = false;
      isBooleanToVarcharCastNeeded = false;
      isIntegerToBooleanCastNeeded = false;
      String bigintQuery = "select count(*) from frm_carina_dual where dummy = 1::bigint";
      String intQuery = "select count(*) from frm_carina_dual where dummy = 1::integer";
      String boolInsert = "insert into frm_carina_dual values(555, true)";
      String boolDelete = "delete from frm_carina_dual where dual_gkey = 555";
      String intBoolQuery = "select count(*) from frm_extension where ext_sys_seeded=1::integer limit 1";
    } catch (Exception e) {
      LOGGER.fatal("system datasource is not configured properly");
      throw BizFailure.wrap(e);
    }

    //checking if casts in place
    try {
      // Any exception here, whatever its cause, is read as a missing bigint-to-text cast.
      _dbHelper.queryForObject("select count(*) from frm_carina_dual where dummy = 1::bigint", Long.class);
    } catch (Exception e) {
      isBigintToVarcharCastNeeded = true;
    }
    
    try {
      _dbHelper.queryForObject("select count(*) from frm_carina_dual where dummy = 1::integer", Long.class);
    } catch (Exception e) {
      isIntegerToVarcharCastNeeded = true;
    }
    
    try {
      // The row with key 555 is inserted and then deleted, so the table is left unchanged when
      // both succeed.
      _dbHelper.updateForObject("insert into frm_carina_dual values(555, true)");
      _dbHelper.updateForObject("delete from frm_carina_dual where dual_gkey = 555");
    } catch (DataIntegrityViolationException dive) {
      if (dive.getMessage().contains("insert into frm_carina_dual values(555, true)")) {
        //this stacktrace is expected in case if cast is not in place, we don't want to see it again in logs since we will apply this problem fix
        LOGGER.info("##########################################");
        LOGGER.info("Please ignore exception above.This upgrade action is supposed to fix this problem and you should never see it again.");
        LOGGER.info("##########################################");
        isBooleanToVarcharCastNeeded = true;
      }
    }

    try {
      // A failure means no implicit integer-to-boolean cast was available for this comparison.
      _dbHelper.queryForObject("select count(*) from frm_extension where ext_sys_seeded=1::integer limit 1", Long.class);
    } catch (Exception e) {
      isIntegerToBooleanCastNeeded = true;
    }
    
    

    //apply fixes if needed
    if (isBigintToVarcharCastNeeded) {
      try {
        String createLongToTextFunction = "CREATE OR REPLACE FUNCTION pg_catalog.text(bigint) RETURNS text STRICT IMMUTABLE LANGUAGE SQL AS 'SELECT textin(int8out($1));'";
        _dbPerformanceHelper.execute(createLongToTextFunction);
        // systemUserName is joined into the SQL unquoted, as returned by the datasource.
        _dbPerformanceHelper.execute("ALTER FUNCTION pg_catalog.text(bigint) OWNER TO " + systemUserName);
        _dbPerformanceHelper.execute("COMMENT ON FUNCTION pg_catalog.text(bigint) IS 'convert bigint to text'");
        // The cast is IMPLICIT so the probe can run without a cast written in the query; the same
        // probe is then run again to confirm the fix.
        _dbPerformanceHelper.execute("CREATE CAST (bigint AS text) WITH FUNCTION pg_catalog.text(bigint) AS IMPLICIT ");
        //let's validate once more
        _dbHelper.queryForObject("select count(*) from frm_carina_dual where dummy = 1::bigint", Long.class);
      } catch (Exception e) {
        // This also catches a failed re-probe, so the cast still not working aborts the upgrade.
        LOGGER.fatal("cannot adjust postgres database to work with N4");
        throw BizFailure.wrap(e);
      }
    }

    if (isIntegerToVarcharCastNeeded) {
      try {
        String createIntegerToTextFunction = "CREATE OR REPLACE FUNCTION pg_catalog.text(integer) RETURNS text STRICT IMMUTABLE LANGUAGE SQL AS 'SELECT textin(int4out($1));'";
        _dbPerformanceHelper.execute(createIntegerToTextFunction);
        _dbPerformanceHelper.execute("ALTER FUNCTION pg_catalog.text(integer) OWNER TO " + systemUserName);
        _dbPerformanceHelper.execute("COMMENT ON FUNCTION pg_catalog.text(integer) IS 'convert integer to text'");
        // This mirrors the bigint case, with int4out in place of int8out.
        _dbPerformanceHelper.execute("CREATE CAST (integer AS text) WITH FUNCTION pg_catalog.text(integer) AS IMPLICIT ");
        //let's validate once more
        _dbHelper.queryForObject("select count(*) from frm_carina_dual where dummy = 1::integer", Long.class);
      } catch (Exception e) {
        LOGGER.fatal("cannot adjust postgres database to work with N4");
        throw BizFailure.wrap(e);
      }
    }

    if (isBooleanToVarcharCastNeeded) {
        //create a boolean to varchar function and point the existing cast at it
        try {
        String createBooleanToVarcharFunction = "CREATE OR REPLACE FUNCTION pg_catalog.varchar(boolean) RETURNS character varying STRICT IMMUTABLE LANGUAGE SQL AS 'SELECT textin(boolout($1));'";
        _dbPerformanceHelper.execute(createBooleanToVarcharFunction);
        _dbPerformanceHelper.execute("ALTER FUNCTION pg_catalog.varchar(boolean) OWNER TO " + systemUserName);
        _dbPerformanceHelper.execute("COMMENT ON FUNCTION pg_catalog.varchar(boolean) IS 'convert boolean to character varying'");
        // The LEFT JOIN returns d.objoid, which is null unless the function has a pg_description
        // row. The COMMENT just above creates that row, so it must run first.
        String findNewFunctionOid = "SELECT d.objoid FROM pg_catalog.pg_proc c    LEFT JOIN pg_catalog.pg_description d ON (c.oid = d.objoid)    WHERE proname like 'varchar%' and c.prosrc like '%textin(boolout($1))%'";
        Long functionOid = _dbPerformanceHelper.queryForObject(findNewFunctionOid, Long.class);
        // The existing bool-to-character-varying row is updated in place, and its castfunc is set
        // to the new function's oid.
        String updateCast = "UPDATE pg_catalog.pg_cast SET    castfunc = "+functionOid+" WHERE  castsource = 'bool'::regtype and casttarget = 'character varying'::regtype ";
        _dbPerformanceHelper.execute(updateCast);
        //let's validate once more
        _dbHelper.updateForObject("insert into frm_carina_dual values(555, true)");
        _dbHelper.updateForObject("delete from frm_carina_dual where dual_gkey = 555");
      } catch (Exception e) {
        LOGGER.fatal("cannot adjust postgres database to work with N4");
        throw BizFailure.wrap(e);
      }
    }

    if (isIntegerToBooleanCastNeeded) {
      try {
        // In pg_cast, castcontext 'i' marks a cast as implicit. This lets integer values compare
        // with boolean columns, as in the probe.
        String updateCast = "UPDATE pg_catalog.pg_cast SET castcontext = 'i' WHERE  casttarget = 'bool'::regtype  and castsource = 'integer'::regtype ";
        _dbPerformanceHelper.execute(updateCast);
        //let's validate once more
        _dbHelper.queryForObject("select count(*) from frm_extension where ext_sys_seeded=1::integer limit 1", Long.class);
      } catch (Exception e) {
        LOGGER.fatal("cannot adjust postgres database to work with N4");
        throw BizFailure.wrap(e);
      }

    }

    // Reaching this line means every flagged cast passed its re-probe, and the collector is still
    // empty.
    LOGGER.info(" :Upgrade " + BUILD_NUMBER + " end: ");
    return messageCollector;
  }

}
