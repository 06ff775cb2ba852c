/*
 * Widens the notes column of the invoice item and invoice tables to 1000 characters through the
 * inherited database helper. upgradeTask alters the two tables in order inside one try block. A
 * failure is logged and recorded in the returned message collector rather than thrown. If no
 * helper is present, nothing is altered and an empty collector is returned.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

public class BillingUpgradeAction203013 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask()
	{
		String tableName = null;
		String columnName = null;
		// The same target length applies to both tables.
		int appliedLength = 1000;
		LOGGER.warn("BillingUpgradeAction203013: increasing field size of 'notes' from (255) to (1000) for 'bil_invoice_items' and 'bil_invoices' tables - START !");

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// Without a helper the task skips all work but still logs START and END.
		if (null != _dbHelper) {

			try {
				tableName = "bil_invoice_items";
				columnName = "notes";
				// This call comes first, so if it fails the second table is never altered.
				_dbHelper.alterVarcharColumnLength(tableName,columnName,appliedLength);

				tableName = "bil_invoices";
				columnName = "notes";
				_dbHelper.alterVarcharColumnLength(tableName,columnName,appliedLength);

			} catch (BadSqlGrammarException e) {
				// Both catch branches do the same thing, so grammar errors and any other exception
				// are handled alike.
				LOGGER.warn("BillingUpgradeAction203013: Problem increasing size: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			} catch (Exception e) {
				LOGGER.warn("BillingUpgradeAction203013: Problem increasing size: " + e);
				messageCollector.appendMessage(BizFailure.wrap(e));
			}
		}
		LOGGER.warn("BillingUpgradeAction203013: increasing field size of 'notes' from (255) to (1000) for 'bil_invoice_items' and 'bil_invoices' tables - END !");
		// The caller sees failures only through this collector, because no exception leaves the
		// method.
		return messageCollector;
	}

	private Integer _buildNumber = 203013;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction203013.class);


}
