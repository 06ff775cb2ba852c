/*
 * Drops the ediseg_segment_idx index on edi_segment when it exists, then changes the length of the
 * edisegSegment varchar column to 3500, all through the inherited _dbHelper. Without a helper it
 * logs an error and returns an empty collector. Any exception from the index or column step is
 * logged and registered on the returned collector.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class EdiUpgradeAction250001 extends AbstractUpgradeAction  {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

	@Nullable
	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Upgrade EdiUpgradeAction250001 begin");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		if (null == _dbHelper) {
			LOGGER.error("EdiUpgradeAction250001 upgradeTask: Unable to do upgrade. dbHelper not available.");
			return messageCollector;
		}
		final String tableName = "edi_segment";
		final String indexName = "ediseg_segment_idx";
		final String columnName = "edisegSegment";
		try {
			if (_dbHelper.indexExists(tableName, indexName)) {
				// The index is dropped before the column change and is not recreated here.
				_dbHelper.dropIndex(tableName, indexName);
			}
			_dbHelper.alterVarcharColumnLength(tableName, columnName, 3500);
			LOGGER.warn("EdiUpgradeAction250001 upgradeTask: completed !");
		} catch (Exception e) {
			LOGGER.warn("upgradeTask for action EdiUpgradeAction250001: failed upgrade - " + e);
			messageCollector.registerExceptions(e);
		}
		return messageCollector;
	}

	private Integer _buildNumber = 250001;
	private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction250001.class);
}
