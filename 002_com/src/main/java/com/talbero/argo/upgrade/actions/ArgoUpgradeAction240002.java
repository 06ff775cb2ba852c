package com.talbero.argo.upgrade.actions;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The UPGRADE makes sure that any existing Report design or Report definition records that have report_type
 * as NULL get report_type set to N4HQL.
 */
public class ArgoUpgradeAction240002 extends AbstractArgoUpgradeAction {

	
	@Override
	public Logger getLogger() {
		return LOGGER; 
	}
	
	/**
	 * The actual workhorse of the upgrade, this updates the report design and definition tables to populate the report type
	 * @throws Exception 
	 */
	@Override
	public void doUpgrade() throws Exception {
		
		// In case there already is a column named report_type
		Boolean isColumnAvailable = _dbHelper.columnExists("argo_report_designs", "report_type");
		
		// The update is skipped rather than failing when the column does not exist yet. Only NULL
		// rows change, so existing report types are kept and a rerun changes nothing.
		if (isColumnAvailable) {
						
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			String updateSql = "UPDATE argo_report_designs SET report_type = 'N4HQL' WHERE report_type is NULL";
			//Update the existing element
			jt.update(updateSql);
		}
			
		// In case there already is a column named report_type
		isColumnAvailable = _dbHelper.columnExists("argo_report_definitions", "report_type");
		
		// Definitions are checked separately from designs, so either table can be updated without
		// the other.
		if (isColumnAvailable) {
						
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
			String updateSql = "UPDATE argo_report_definitions SET report_type = 'N4HQL' WHERE report_type is NULL";
			//Update the existing element
			jt.update(updateSql);
		}
	}
		
	/**
	 * Return the build of the applications database that this applies for. 
	 */
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}
	
	/**
	 * The build number this applies to... 
	 */
	private Integer _buildNumber = 240002; 
	
	/**
	 * Logger for this object. 
	 */
	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction240002.class);
}
