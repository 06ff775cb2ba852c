/*
 * Widens nine varchar columns of the argo_general_reference table to length 255 during an upgrade
 * run. upgradeTask walks the static column set and asks the inherited _dbHelper to alter each
 * column in turn, logging a line before and after each change. One try block wraps the whole loop,
 * so the first failing column stops the columns still to come. That exception is logged and
 * registered on the returned MessageCollector rather than thrown, and the start and end lines are
 * force-logged at info either way.
 */
package com.talbero.argo.upgrade.actions;

import com.google.common.collect.Sets;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * UpgradeAction to increase the size of all column ending with ID and VALUE of “Argo_general_reference” to 255
 */
public class ArgoUpgradeAction330006 extends AbstractUpgradeAction {

	/**
	 * Reports the build number 330006 that identifies this action to the upgrade framework.
	 */
	public
			Integer
			getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Nullable
	public MessageCollector upgradeTask() {
		LogUtils.forceLogAtInfo(
				LOGGER,
				"ArgoUpgradeAction330006: Start...");
		MessageCollector messageCollector = MessageCollectorFactory
				.createMessageCollector();
		try {
			// The set is a HashSet, so columns are altered in hash order, not declaration order.
			// If one alter fails, the columns handled before it are already widened.
			for (String generalRefColumn : GENERAL_REFERENCE_COLUMN_SET) {
				LOGGER.info("Upgrade version= "
						+ getModuleName()
						+ "-"
						+ ArgoUpgradeAction330006.BUILD_NUMBER
						+ " end:  to increase "
						+ generalRefColumn
						+ " size to varchar "
						+ ArgoUpgradeAction330006.INCREASED_LENGTH);
				// Table name, column and new length all come from the constants below. Each column
				// is altered in its own helper call, not in one combined statement.
				_dbHelper.alterVarcharColumnLength(
						ArgoUpgradeAction330006.GENERAL_REFERENCE_TABLE_NAME,
						generalRefColumn,
						ArgoUpgradeAction330006.INCREASED_LENGTH);
				LOGGER.info("Upgrade version= "
						+ getModuleName()
						+ "-"
						+ ArgoUpgradeAction330006.BUILD_NUMBER
						+ " end:  to increase "
						+ generalRefColumn
						+ " size to varchar "
						+ ArgoUpgradeAction330006.INCREASED_LENGTH);
			}
		} catch (Exception inEx) {
			// Because Exception is caught here, the caller learns of a failure only through the
			// exceptions registered on the collector.
			LOGGER.error(inEx);
			messageCollector.registerExceptions(inEx);
		}
		LogUtils.forceLogAtInfo(
				LOGGER,
				"ArgoUpgradeAction330006: End!");
		return messageCollector;
	}

	private static final Logger LOGGER = Logger
			.getLogger(ArgoUpgradeAction330006.class);

	private static final String GENERAL_REFERENCE_TABLE_NAME = "argo_general_reference";

	private static final String REF_ID1 = "id1";
	private static final String REF_ID2 = "id2";
	private static final String REF_ID3 = "id3";
	private static final String REF_VALUE1 = "value1";
	private static final String REF_VALUE2 = "value2";
	private static final String REF_VALUE3 = "value3";
	private static final String REF_VALUE4 = "value4";
	private static final String REF_VALUE5 = "value5";
	private static final String REF_VALUE6 = "value6";

	private static final int INCREASED_LENGTH = 255;
	private static final int BUILD_NUMBER = 330006;

	/**
	 * Holds the three id columns and the six value columns. As a set it would collapse a name
	 * added twice.
	 */
	private static Set<String> GENERAL_REFERENCE_COLUMN_SET = Sets.newHashSet(REF_ID1, REF_ID2, REF_ID3, REF_VALUE1, REF_VALUE2, REF_VALUE3, REF_VALUE4, REF_VALUE5, REF_VALUE6);
}
