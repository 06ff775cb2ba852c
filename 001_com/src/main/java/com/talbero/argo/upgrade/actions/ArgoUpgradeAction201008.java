/*
 * Widens ref_carrier_itinerary.id to 255 characters through the base-class helper. No exception
 * leaves upgradeTask. A BadSqlGrammarException is wrapped and appended to the returned collector,
 * and any other exception is logged as a warning and then appended the same way. The caller learns
 * of a failure only through the collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

public class ArgoUpgradeAction201008 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}
	@Override
	public MessageCollector upgradeTask(){
		final String tableName = "ref_carrier_itinerary";
		final String column = "id";
		final int newLength = 255;

		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		LOGGER.info("Increasing length of ref_carrier_itinerary.id");
		try {

			// _dbHelper is not null-checked here. If it were null, the resulting exception would
			// be caught below and reported through the collector.
			_dbHelper.alterVarcharColumnLength(tableName, column, newLength);

		}catch(BadSqlGrammarException e){
			// SQL grammar errors are recorded in the collector without a log line.
			messageCollector.appendMessage(BizFailure.wrap(e));
		}catch(Exception e) {
			LOGGER.warn("addIndex: Problem in increasing column size : " + e);
			messageCollector.appendMessage(BizFailure.wrap(e));
		}
		return messageCollector;
	}

	/**
	 * Build number 201008 returned by getBuildNumber.
	 */
	private Integer _buildNumber = 201008;
	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction201008.class);
}
