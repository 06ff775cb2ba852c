/*
 * Converts the general_count column of bil_volume_discount_statistics from a long type to double
 * through the inherited helper. The logger is raised to INFO for the duration of the call and
 * restored afterwards. Unlike most actions here, failures are thrown to the caller, so the
 * returned collector is always empty.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.jdbc.BadSqlGrammarException;

public class BillingUpgradeAction360009 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public MessageCollector upgradeTask() {
		// Saves the current level so the finally block can put it back, even when an exception is
		// thrown.
		Level previousLevel = LOGGER.getLevel();
		LOGGER.setLevel(Level.INFO);
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			_dbHelper.alterLongToDouble("bil_volume_discount_statistics", "general_count");
		} catch (BadSqlGrammarException e) {
			LOGGER.error(e);
			// A grammar error is rethrown unchanged, whereas other exceptions are wrapped below.
			throw e;
		} catch (Exception e) {
			LOGGER.error("Problem in changing the bil_volume_discount_statistics general_count field to double : " + e);
			throw new RuntimeException("Problem in changing the bil_volume_discount_statistics general_count field to double", e);
		} finally {
			// If no level had been set explicitly, previousLevel is null, and restoring null
			// returns the logger to its inherited level.
			LOGGER.setLevel(previousLevel);
		}
		return messageCollector;
	}

	private static final Integer BUILD_NUMBER = 360009;
	private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction360009.class);
}
