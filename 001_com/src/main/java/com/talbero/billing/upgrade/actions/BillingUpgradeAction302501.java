/*
 * Makes the facility_gkey column of bil_discount_types nullable. The change is made only when the
 * helper reports the column as not nullable, so a repeated run just logs that nothing needs to
 * change. A BizFailure is logged and registered in the returned collector, while other exceptions
 * propagate to the caller.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class BillingUpgradeAction302501 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		LOGGER.info("Making a column nullable on SQL Server, Oracle or MySql Server");
		try{
			// Checking first keeps the action idempotent: a column that is already nullable is
			// left untouched.
			if(_dbHelper.isColumnNotNullable(TABLE_NAME, COLUMN_NAME)){
				_dbHelper.makeColumnNullable(TABLE_NAME, COLUMN_NAME);
			}
			else{
				LOGGER.info("Column <" + TABLE_NAME + ":" + COLUMN_NAME + "> is already nullable");
			}
		}
		catch (BizFailure e){
			LOGGER.error(e.getMessage());
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	private static final String TABLE_NAME = "bil_discount_types";
	private static final String COLUMN_NAME = "facility_gkey";
	private Integer _buildNumber = 302501;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction302501.class);
}
