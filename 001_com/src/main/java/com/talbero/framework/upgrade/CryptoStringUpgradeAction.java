/*
 * Encrypts one column of a table, or decrypts it again on rollback, using each row's key column to
 * address it, inside a Spring transaction. upgradeTask and rollback differ only in the function
 * and filter they pass to performAction. performAction reads all rows, computes the new values in
 * memory and writes them back in one batch update. A value counts as encrypted when it decrypts,
 * so a second run in the same direction leaves already converted rows alone. Failures are logged
 * and returned in a message collector, not thrown.
 */
package com.talbero.framework.upgrade;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.CryptoException;
import com.talbero.commons.security.crypto.utils.ICryptoManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Base class for upgrade actions that encrypt the values of a password column of a table,
 * identified by a gkey column. Rollback decrypts the values again.
 */
public class CryptoStringUpgradeAction extends AbstractUpgradeAction implements IRollbackAction {
  private static final Logger LOGGER = Logger.getLogger(CryptoStringUpgradeAction.class);
  private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();

  private Integer _buildNumber;
  private String _table;
  private String _passwordColumn;
  private String _gkeyColumn;


  // a value counts as encrypted if it can be decrypted
  private static final Predicate<String> IS_ENCRYPTED = new Predicate<String>(){
    @Override
    public boolean test(String inText) {
      try {
        CRYPTO_MANAGER.decrypt(inText);
        return true;
      } catch (CryptoException inE) {
        return false;
      }
    }
  };

  /**
   * Table and column names go into the SQL text unchanged; only the values and keys are bound as
   * parameters.
   */
  protected CryptoStringUpgradeAction(Integer inBuildNumber, String inTable, String inPasswordColumn, String inGkeyColumn) {
    _buildNumber = inBuildNumber;
    _table = inTable;
    _passwordColumn = inPasswordColumn;
    _gkeyColumn = inGkeyColumn;
  }

  @Override
  public Integer getBuildNumber() {
    return _buildNumber;
  }

  @Nullable
  @Override
  public MessageCollector upgradeTask() {
    return
        performAction(
            new UnaryOperator<String>() {
              @Override
              public String apply(String inText) {
                return CRYPTO_MANAGER.encrypt(inText);
              }
            },
            IS_ENCRYPTED.negate(),
            "Upgrade");
  }

  @Override
  public MessageCollector rollback() {
    return
        performAction(
            new UnaryOperator<String>() {
              @Override
              public String apply(String inText) {
                // A CryptoException here must be unchecked, since apply declares none, so it
                // leaves the callback and the template rolls the transaction back.
                return CRYPTO_MANAGER.decrypt(inText);
              }
            },
            IS_ENCRYPTED,
            "Fallback");
  }

  private MessageCollector performAction(final UnaryOperator<String> inCryptoFunction,
                                         final Predicate<String> inShouldApplyCryptoFn,
                                         String inActionType) {

    final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

    TransactionTemplate txnTemplate = new TransactionTemplate(
        new DataSourceTransactionManager(getDbHelper().getDataSource()));

    // With module name core and build 42 this yields "Upgrade version=core-42 ", which starts the
    // started, failed and completed log lines.
    String action = String.format(
        "%s version=%s-%s ",
        inActionType,
        getModuleName(),
        _buildNumber);

    try {
      LOGGER.info(action + "started");
      txnTemplate.execute(new TransactionCallbackWithoutResult() {
        @Override
        protected void doInTransactionWithoutResult(TransactionStatus inTransactionStatus) {
          JdbcTemplate jt = new JdbcTemplate(getDbHelper().getDataSource());

          String selectQuery = String.format("select %s, %s from %s", _gkeyColumn, _passwordColumn, _table);
          SqlRowSet rowSet = jt.queryForRowSet(selectQuery);
          List<Object[]> params = new ArrayList<Object[]>();
          while(rowSet.next()) {
            Long key = rowSet.getLong(_gkeyColumn);
            String password = rowSet.getString(_passwordColumn);
            // Null values stay as they are, and the filter decides row by row, so a table with
            // both plain and encrypted values converts only the rows that need it.
            if (password != null && inShouldApplyCryptoFn.test(password)) {
              // Each entry follows the update's placeholders in order: new value first, then the
              // key.
              params.add(new Object[]{inCryptoFunction.apply(password), key});
            }
          }

          String updateSql = String.format(
              "update %s set %s = ? where %s = ?",
              _table,
              _passwordColumn,
              _gkeyColumn
          );
          // Runs only after every row has been read, so all changes are written in one batch.
          jt.batchUpdate(updateSql, params);
        }
      });

    } catch (Exception e) {
      // Nothing is rethrown; the caller learns of a failure only through the returned collector.
      LOGGER.error(e);
      messageCollector.registerExceptions(e);
    } finally {
      if(messageCollector.hasError()) {
        LOGGER.info(action + "failed");
      } else {
        LOGGER.info(action + "completed successfully");
      }
    }
    return messageCollector;
  }
}
