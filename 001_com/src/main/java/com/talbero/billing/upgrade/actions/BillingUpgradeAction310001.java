/*
 * Strips leading and trailing spaces from every non-null invoice final number with a single SQL
 * UPDATE. upgradeTask builds the statement with updateUniqueByScope and runs it through a
 * JdbcTemplate on the helper's data source. Exceptions are recorded in the returned collector, and
 * nothing is done when no helper is available.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

public class BillingUpgradeAction310001  extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber()
	{
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask()
	{
		LOGGER.warn("BillingUpgradeAction310001: trim invoice final number !");

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		if (_dbHelper != null) {
			// The statement runs directly on the data source through JDBC, outside any Hibernate
			// session.
			JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());

			try {
				String tableName = "BIL_INVOICES";
				String colName = "FINAL_NBR";
				String updateSql = updateUniqueByScope(tableName, colName, colName);
				jt.update(updateSql);

			} catch (BadSqlGrammarException e) {
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("BillingUpgradeAction310001: Problem occured when trim final nbr column: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
		}
		LOGGER.warn("BillingUpgradeAction310001: END !");
		return messageCollector;
	}

	/**
	 * Concatenates the arguments into UPDATE SQL without quoting them. For example, BIL_INVOICES
	 * with FINAL_NBR twice gives "UPDATE BIL_INVOICES SET FINAL_NBR= LTRIM(RTRIM(FINAL_NBR)) WHERE
	 * FINAL_NBR IS NOT NULL".
	 */
	private String updateUniqueByScope(String inTableName, String inColName, String inWhereConditionCol) {
		return "UPDATE " + inTableName + " SET " + inColName + "= LTRIM(RTRIM(" + inColName + ")) WHERE " + inWhereConditionCol + " IS NOT NULL";

	}

	private Integer _buildNumber = 310001;

	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction310001.class);

}
