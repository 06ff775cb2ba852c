/*
 * Converts password-type settings in the config_settings table between plain and encrypted form:
 * it encrypts them on upgrade and decrypts them on rollback. Both entry points call perfomAction.
 * It reads every row and asks the config provider whether the id names a password StringConfig. It
 * then collects the rows that need changing and writes them back in one batch inside a single
 * transaction. The returned MessageCollector reports the outcome and any exception.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.CryptoException;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.upgrade.IRollbackAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FrameworkUpgradeAction860013 extends AbstractUpgradeAction implements IRollbackAction {

	private static final Integer BUILD_NUMBER = 860013;
	/**
	 * One instance does every isEncrypted, encrypt and decrypt call, so a value counts as
	 * encrypted only if this same manager can decrypt it.
	 */
	private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();
	private static final String UPGRADE_ACTION = "FrameworkUpgradeAction860013";
	private static final String ROLLBACK_ACTION = "FrameworkRollbackAction860013";


	/**
	 * A value is treated as encrypted when decryption finishes without a CryptoException; any
	 * other exception from decrypt reaches the caller.
	 */
	private static boolean isEncrypted(String inText) {
		try {
			CRYPTO_MANAGER.decrypt(inText);
			return true;
		} catch (CryptoException e) {
			return false;
		}
	}


	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}


	@Override
	public MessageCollector upgradeTask() {
		return perfomAction(UPGRADE_ACTION);
	}


	@Override
	public MessageCollector rollback() {
		return perfomAction(ROLLBACK_ACTION);
	}


	/**
	 * The action name chooses the direction: any name other than UPGRADE_ACTION runs as a
	 * rollback. Exceptions do not escape; they are logged and registered on the returned
	 * collector.
	 */
	public MessageCollector perfomAction(final String inAction) {
		final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		final DatabaseHelper databaseHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
		final ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
		final boolean isUpgrade = inAction.equals(UPGRADE_ACTION);

		// The transaction manager wraps the same data source that the JdbcTemplate below uses, so
		// Spring binds one connection and the read and the batch update commit or roll back
		// together. A runtime exception thrown in the callback rolls back every update.
		TransactionTemplate txTemplate = new TransactionTemplate(new DataSourceTransactionManager(databaseHelper.getDataSource()));
		try {

			LOGGER.info(inAction + " started");

			txTemplate.execute(new TransactionCallbackWithoutResult() {

				@Override
				protected void doInTransactionWithoutResult(TransactionStatus inTransactionStatus) {

					String cfgId = null;
					String cnfigValue = null;
					Config config = null;

					JdbcTemplate jt = new JdbcTemplate(databaseHelper.getDataSource());
					SqlRowSet queryResult = jt.queryForRowSet("select cfg_id,cnfig_value from config_settings ");

					List<Object[]> params = new ArrayList<Object[]>();

					while (queryResult.next()) {
						cfgId = queryResult.getString("cfg_id");
						cnfigValue = queryResult.getString("cnfig_value");

						// Rows whose id the provider does not resolve to a password StringConfig
						// are left unchanged.
						config = configProvider.findConfigById(cfgId);

						// Each branch checks isEncrypted, so running an action again is harmless.
						// A second upgrade skips values that already decrypt, and a second
						// rollback skips values that do not.
						if ((isUpgrade) && (config instanceof StringConfig) && (((StringConfig) config).isPassword()) && (!isEncrypted(cnfigValue))) {
							params.add(new Object[] { CRYPTO_MANAGER.encrypt(cnfigValue), cfgId });
						} else if ((!isUpgrade) && (config instanceof StringConfig) && (((StringConfig) config).isPassword()) && isEncrypted(cnfigValue)) {
							params.add(new Object[] { CRYPTO_MANAGER.decrypt(cnfigValue), cfgId });
						}
					}

					// All changes are written in one batch after the scan finishes, so rows are
					// not updated while the row set is still being read.
					jt.batchUpdate("update config_settings  set cnfig_value =? where cfg_id = ?", params);
				}
			});

		}

		catch (Exception e) {
			LOGGER.error(e);
			messageCollector.registerExceptions(e);
		} finally {

			// This runs whether or not an exception was caught, so every call logs one outcome
			// line.
			if (messageCollector.hasError()) {

				LOGGER.info(inAction + " failed due to " + messageCollector.getMessages());

			} else {
				LOGGER.info(inAction + " completed successfully");
			}

		}

		return messageCollector;
	}

	private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction860013.class);
}
