/*
 * Converts five EDI columns to nvarchar through the database helper, each with its own length, and
 * returns an empty message collector. Every conversion has its own try block, so a failure is only
 * logged and the remaining columns are still attempted.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Converts the EDI map, transaction document, error parameter and sample data columns to nvarchar.
 *
 */
public class EdiUpgradeAction203003 extends AbstractUpgradeAction {

  public EdiUpgradeAction203003() {
  }

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  /**
   * Upgrades existing data to be compatible with this build.
   * @return MessageCollector with messages indicating how the upgrade performed
   */
  public MessageCollector upgradeTask() {
    LOGGER.info(" :Upgrade 203003 begin: ");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // If the helper is null, each call throws inside its try, so all five conversions are logged
    // and skipped.
    try {
      _dbHelper.modifyToNvarchar("edi_message_map", "dic_file", 1048576);
    } catch (Exception e) {
      LOGGER.error(e);
    }
    try {
      _dbHelper.modifyToNvarchar("edi_message_map", "map_file", 1048576);
    } catch (Exception e) {
      LOGGER.error(e);
    }
    try {
        // The transaction document column gets the largest length, 16777215; the two map file
        // columns get 1048576, and the error and sample columns get 10000.
        _dbHelper.modifyToNvarchar("edi_transaction", "edi_doc", 16777215);
    } catch (Exception e) {
      LOGGER.error(e);
    }
    try {
      _dbHelper.modifyToNvarchar("edi_error", "msg_parms", 10000);
    } catch (Exception e) {
      LOGGER.error(e);
    }
    try {
      _dbHelper.modifyToNvarchar("edi_sample", "xml_data", 10000);
    } catch (Exception e) {
      LOGGER.error(e);
    }
    LOGGER.info(" :Upgrade 203003 end: ");
    return messageCollector;
  }

  private Integer _buildNumber = new Integer(203003);
  //-----------------------------Logger-----------------------------
  private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction203003.class);
}
