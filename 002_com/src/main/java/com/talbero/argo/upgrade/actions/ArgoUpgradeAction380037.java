/*
 * Fills a null yrd_gkey on job step projection rows. The value is the yard of the work assignment
 * each row points to, copied with one UPDATE statement. The SQL is built in a different form for
 * Oracle, SQL Server and Postgres. Any other database type is logged and skipped, and the
 * collector comes back empty. Errors from the update are registered in the collector, and the
 * outcome is logged at the end.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * ArgoUpgradeAction for default yrd_gkey update on projection records
 * </p>
 *
 */
public class ArgoUpgradeAction380037 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Nullable
	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Starting Argo Upgrade Action " + BUILD_NUMBER);

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		try {
			String yardUpdateQuery = "";
			// On Oracle a correlated subquery gives each row its assignment's yard; a row with no
			// matching assignment gets null, so it stays empty.
			if (_dbHelper.isDatabaseType(DatabaseType.ORACLE)) {
				yardUpdateQuery =
						"UPDATE " + ARGO_JOB_STEP_PROJECTION + " t1 SET t1." + PROJ_YRD + " = " +
								"(select t2." + XPS_WORKASSIGNMENT_YARD + " from " + XPS_WORKASSIGNMENT + " t2 " +
								"WHERE t2.gkey = t1.work_assignment_gkey) WHERE t1.yrd_gkey IS NULL ";
			} else if (_dbHelper.isDatabaseType(DatabaseType.SQLSERVER)) {
				// On SQL Server, UPDATE with FROM and INNER JOIN changes only the rows that have a
				// matching work assignment.
				yardUpdateQuery =
						"UPDATE " + ARGO_JOB_STEP_PROJECTION +
								" SET " + PROJ_YRD + " = t2." + XPS_WORKASSIGNMENT_YARD +
								" FROM "  + ARGO_JOB_STEP_PROJECTION + " t1 INNER JOIN XPS_WORKASSIGNMENT" +
								" t2 ON t1.work_assignment_gkey = t2.gkey where t1.yrd_gkey IS NULL";
			} else if (_dbHelper.isDatabaseType(DatabaseType.POSTGRES)) {
				// On Postgres, UPDATE with FROM joins the assignment, so rows without a match are
				// not touched.
				yardUpdateQuery =
						"UPDATE " + ARGO_JOB_STEP_PROJECTION + " t1 SET " + PROJ_YRD + " = t2." + XPS_WORKASSIGNMENT_YARD +
								" FROM " + XPS_WORKASSIGNMENT + " t2 " +
								"WHERE t2.gkey = t1.work_assignment_gkey AND t1.yrd_gkey IS NULL";
			} else {
				_dbHelper.databaseType();
				LOGGER.error(String.format("...unsupported database type >%s<", _dbHelper.databaseType()));
				// An unsupported database returns the empty collector, so the caller sees no
				// error.
				return mc;
			}
			_dbHelper.jtUpdate(yardUpdateQuery);
		} catch (Exception e) {
			mc.registerExceptions(e);
		}

		// The collector's error flag sets which completion message is logged.
		if (mc.hasError()) {
			LOGGER.error("ArgoUpgradeAction380037: Completed with errors");
		} else {
			LOGGER.info("ArgoUpgradeAction380037: Completed successfully");
		}
		return mc;
	}

	private static final Integer BUILD_NUMBER = 380037;

	private static final String ARGO_JOB_STEP_PROJECTION = "argo_job_step_projection";
	private static final String PROJ_YRD = "yrd_gkey";

	private static final String XPS_WORKASSIGNMENT = "xps_workassignment";
	private static final String XPS_WORKASSIGNMENT_YARD = "yard";

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction380037.class);
}
