/*
 * Widens one varchar column of a table to a given length through the database helper. Start and
 * end are logged with the module name and build number, and any exception is logged and registered
 * in the returned message collector instead of being thrown.
 */
package com.talbero.framework.upgrade;

import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Increase the length of the text column.
 *
 */
@SuppressWarnings({"UnusedDeclaration"})
public class IncreaseTextColumnUpgradeAction extends AbstractUpgradeAction {

  protected IncreaseTextColumnUpgradeAction(Integer inBuildNumber, String inTable, String inColumn, int inIncreasedLength) {
    _buildNumber = inBuildNumber;
    _table = inTable;
    _column = inColumn;
    _increasedLength = inIncreasedLength;
  }

  public MessageCollector upgradeTask() {
    String field = _table + "." + _column;
    LOGGER.info("Upgrade version=" + getModuleName() + "-" + _buildNumber + " begin to increase "
                + field + " size to varchar " + _increasedLength);
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    try {
      // Reads the _dbHelper field directly rather than through getDbHelper, so setDbHelper must
      // have been called first; otherwise the resulting exception ends up in the collector.
      _dbHelper.alterVarcharColumnLength(_table, _column, _increasedLength);
      LOGGER.info("Upgrade version= " + getModuleName() + "-" + _buildNumber + " end:  to increase "
                  + field + " size to varchar " + _increasedLength);
    } catch (Exception e) {
      LOGGER.error(e);
      messageCollector.registerExceptions(e);
    }
    return messageCollector;
  }

  public Integer getBuildNumber() {
    return _buildNumber;
  }

  private String _table;
  private String _column;
  private int _increasedLength;
  // Set once in the constructor and returned by getBuildNumber.
  private final Integer _buildNumber;
  private static final Logger LOGGER = Logger.getLogger(IncreaseTextColumnUpgradeAction.class);
}
