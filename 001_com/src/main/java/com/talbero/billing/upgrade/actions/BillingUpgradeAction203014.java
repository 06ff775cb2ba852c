/*
 * Widens the notes column of the credit item and credit tables to 1000 characters using the
 * inherited database helper. The two alterations run in order inside one try block. Any exception
 * is logged and added to the returned message collector instead of being thrown. When the helper
 * is null, the method only logs and returns an empty collector.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

/**
 *
 * Upgrade action to increase notes length in CreditItems and Credit to 1000
 */
public class BillingUpgradeAction203014 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber()	{
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		String tableName = null;
		String columnName = null;
		int appliedLength = 1000;
		LOGGER.warn("BillingUpgradeAction203014: increasing field size of 'notes' to (1000) for 'bil_credit_items' and 'bil_credit' tables - START !");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// A missing helper makes this task a no-op rather than an error.
		if (null != _dbHelper) {

			try {
				tableName = "bil_credit_items";
				columnName = "notes";
				// If this alteration throws, the credits table below is left unchanged.
				_dbHelper.alterVarcharColumnLength(tableName, columnName, appliedLength);

				tableName = "bil_credits";
				columnName = "notes";
				_dbHelper.alterVarcharColumnLength(tableName, columnName, appliedLength);

			} catch (BadSqlGrammarException e) {
				// Grammar errors and all other exceptions are logged and wrapped the same way.
				LOGGER.warn("BillingUpgradeAction203014: Problem increasing size: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("BillingUpgradeAction203014: Problem increasing size: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
		}
		// The text says 'bil_credit', but the table altered above is bil_credits.
		LOGGER.warn("BillingUpgradeAction203014: increasing field size of 'notes' to (1000) for 'bil_credit_items' and 'bil_credit' tables - END !");
		return messageCollector;
	}

	private Integer _buildNumber = 203014;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203014.class);
}
