/*
 * Converts large-object and long-text columns to new column types. On databases other than MySQL,
 * frm_extension.ext_contents is first changed from binary to blob. Five text columns are then
 * widened to nvarchar, each with its own length. Every change sits in its own try block, so a
 * failure is only logged and the later changes still run.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class FrameworkUpgradeAction510006 extends AbstractUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info("Upgrade FrameworkUpgradeAction510006 begin converting large objects.");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		// MySQL databases skip the binary-to-blob step entirely; only the nvarchar changes below
		// run for them.
		if (!_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
			try {
                _dbHelper.modifyBinaryToBlob("frm_extension", "ext_contents");
			} catch (Exception e) {
				LOGGER.error(BLOB_MODIFICATION_ERROR + e);
			}
		}


		// Each change below is independent: an exception is logged and then swallowed, so one
		// failing column never stops the next one.
		try {
			_dbHelper.modifyToNvarchar("frm_component_event_log", "comevtlog_status_errors", 10000);
		} catch (Exception e) {
			LOGGER.error(e);
		}

		try {
			// This column gets a length of 65536, while the other four columns get 10000.
			_dbHelper.modifyToNvarchar("config_settings", "cnfig_clob_value", 65536);
		} catch (Exception e) {
			LOGGER.error(e);
		}

		try {
			_dbHelper.modifyToNvarchar("config_variform", "cfgvar_variform_xml", 10000);
		} catch (Exception e) {
			LOGGER.error(e);
		}

		try {
			_dbHelper.modifyToNvarchar("frm_license", "lic_xml", 10000);
		} catch (Exception e) {
			LOGGER.error(e);
		}

		try {
			_dbHelper.modifyToNvarchar("frm_upgrade_log", "message", 10000);
		} catch (Exception e) {
			LOGGER.error(e);
		}


		LOGGER.info("Upgrade FrameworkUpgradeAction510006 end");
		// Nothing is ever added to this collector, so it reports no errors even when a change
		// failed; failures show up only in the log.
		return messageCollector;
	}

	private final Integer _buildNumber = 510006;
	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction510006.class);
}
