/*
 * Outside MySQL, turns six binary columns into BLOBs and four text columns into nvarchar with
 * larger lengths, through the database helper. Nothing happens when the helper is missing or the
 * database is MySQL. Each conversion has its own try, so a failure is logged and the next
 * conversion still runs. Errors are only logged, never added to the collector, so the caller
 * always receives an empty one.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

/**
 * Converting binary columns to blob and some text columns to nvarchar, except on MySQL
 */
public class ArgoUpgradeAction203004 extends AbstractUpgradeAction {

    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    public MessageCollector upgradeTask() {

        LOGGER.info(" :Upgrade 203004 begin: ");

        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

        // A null helper short-circuits the check before isDatabaseType is called.
        if (_dbHelper != null && !_dbHelper.isDatabaseType(DatabaseType.MYSQL)) {
            try {
                // The logged message treats a failure here as expected when the column already has
                // BLOB type, so a repeated run can leave errors in the log that the message says
                // may be ignored after checking the column type.
                _dbHelper.modifyBinaryToBlob("argo_yard", "compiled_yard");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                		"In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            try {
                _dbHelper.modifyBinaryToBlob("argo_digital_assets", "byte_array");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                    "In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            try {
                _dbHelper.modifyBinaryToBlob("argo_integration_error", "byte_array");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                    "In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            try {
                _dbHelper.modifyBinaryToBlob("argo_report_output", "byte_array");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                    "In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            try {
                _dbHelper.modifyBinaryToBlob("argo_user_key_set", "stored_keys");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                    "In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            try {
                _dbHelper.modifyBinaryToBlob("xps_object", "object_data");
            } catch (Exception e) {
                LOGGER.error("Unsuccessful column modification. It may happen if the column has BLOB type already. " +
                    "In this case the error could be ignored. Please check the actual type of the column.\n" + e);
            }

            // Allow greater length for long texts
            try {
                // The third argument is the new length: 1000000 here, 50000 for exception_log and
                // 10000 for both frm_job_log columns.
                _dbHelper.modifyToNvarchar("argo_yard", "sparcs_settings_file", 1000000);
            } catch (Exception e) {
                // Only the exception itself is logged, without the explanatory text that the BLOB
                // conversions use.
                LOGGER.error(e);
            }

            try {
                _dbHelper.modifyToNvarchar("argo_integration_error", "exception_log", 50000);
            } catch (Exception e) {
                LOGGER.error(e);
            }

            try {
                _dbHelper.modifyToNvarchar("frm_job_log", "note", 10000);
            } catch (Exception e) {
                LOGGER.error(e);
            }

            try {
                String columnName = "xml_design_content";
                String tableName = "frm_job_log";
                // xml_design_content is converted only if the column is present, so a table
                // without it is skipped with no error; the other three nvarchar targets have no
                // such check.
                if (_dbHelper.columnExists(tableName, columnName)) {
                    _dbHelper.modifyToNvarchar(tableName, columnName, 10000);
                }
            } catch (Exception e) {
                LOGGER.error(e);
            }
        }

        // Written on every path, including when the whole block was skipped for MySQL or a missing
        // helper.
        LOGGER.info(" :Upgrade 203004 end: ");
        return messageCollector;
    }

    //Attributes
    private Integer _buildNumber = new Integer(203004);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction203004.class);

}
