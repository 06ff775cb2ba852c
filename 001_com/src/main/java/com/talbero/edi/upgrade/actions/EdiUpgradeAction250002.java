/*
 * Converts five text columns across four EDI tables to nvarchar of the given lengths through
 * _dbHelper.modifyToNvarchar, logging at the start and the end. The changes run in a fixed order,
 * from edi_message_map down to edi_sample. The returned collector holds the exceptions of the
 * changes that failed and is empty when all of them succeed.
 */
package com.talbero.edi.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class EdiUpgradeAction250002 extends AbstractUpgradeAction {

	@Override
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	@Override
	public MessageCollector upgradeTask() {
		LOGGER.info(" :Upgrade 250002 begin: ");
        final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // Each column change has its own try, so one failure does not stop the rest. Failures are
        // added to the returned collector, so the upgrade is not marked done.
        try{
        	_dbHelper.modifyToNvarchar("edi_message_map", "dic_file", 1048576);
        } catch(Exception ex){
        	// Each failure is logged at error level before it is registered, so a failed column
        	// shows in the log even when later ones succeed.
        	LOGGER.error(ex);
        	messageCollector.registerExceptions(ex);
        }

        try{
        	_dbHelper.modifyToNvarchar("edi_message_map", "map_file", 1048576);
        } catch(Exception ex){
        	LOGGER.error(ex);
        	messageCollector.registerExceptions(ex);
        }

        try{
        	_dbHelper.modifyToNvarchar("edi_transaction", "edi_doc", 16777215);
        } catch(Exception ex){
        	LOGGER.error(ex);
        	messageCollector.registerExceptions(ex);
        }

        try{
        	_dbHelper.modifyToNvarchar("edi_error", "msg_parms", 10000);
        } catch(Exception ex){
        	LOGGER.error(ex);
        	messageCollector.registerExceptions(ex);
        }

        try{
        	_dbHelper.modifyToNvarchar("edi_sample", "xml_data", 10000);
        } catch(Exception ex){
        	LOGGER.error(ex);
        	messageCollector.registerExceptions(ex);
        }

        LOGGER.info(" :Upgrade 250002 end: ");
        return messageCollector;
	}

	/**
	 * Build number 250002 is what getBuildNumber reports for this action.
	 */
	private Integer _buildNumber = new Integer(250002);
    private static final Logger LOGGER = Logger.getLogger(EdiUpgradeAction250002.class);
}
