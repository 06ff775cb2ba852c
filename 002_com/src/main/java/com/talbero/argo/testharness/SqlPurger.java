/*
 * Runs a list of SQL statements as one JDBC batch against the data source of the dbHelper bean.
 * Integrity violations, uncategorized SQL errors and lock failures trigger a retry. doPurge builds
 * a fresh JdbcTemplate on each call and passes it to purgeWithRetry, whose callback adds every
 * statement to one Statement and calls executeBatch. Statements run in list order, so callers must
 * list child-table deletes and null-outs before the parent tables they refer to.
 */
package com.talbero.argo.testharness;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.springframework.dao.CannotAcquireLockException;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.jdbc.core.JdbcTemplate;

@SuppressWarnings("UnusedMethod")
public final class SqlPurger {

    private final static Logger LOGGER = Logger.getLogger(SqlPurger.class);

    private final List<String> _sqlStatements;

    public SqlPurger(final List<String> inSqlStatements) {
        _sqlStatements = inSqlStatements;
    }

    public void doPurge() {
        final DatabaseHelper helper = (DatabaseHelper) Roastery.getBean("dbHelper");
        final JdbcTemplate jdbcTemplate = new JdbcTemplate(helper.getDataSource());
        purgeWithRetry(jdbcTemplate);
    }

    private void purgeWithRetry(final JdbcTemplate inTemplate) {
        int remainingTries = 3;
        // The decrement happens after the check, so the catch block sees 2, 1 and then 0; the
        // failure that leaves 0 rethrows, which allows at most three attempts. Other exception
        // types propagate at once with no retry.
        while (remainingTries-- >= 0) {
            try {
                inTemplate.execute(this::issueBatchStatement);
                return; // success, no retry needed
            } catch (DataIntegrityViolationException | UncategorizedSQLException | CannotAcquireLockException e) {
                LOGGER.error("failed to purge, remaining tries: " + remainingTries +
                        "(" + e.toString() + ")");
                if (0 == remainingTries) {
                    LOGGER.error("while executing this batch of SQL statements...");
                    // Logs every statement of the failed batch on its own line before the last
                    // error is rethrown.
                    _sqlStatements.forEach(((Category) LOGGER)::error);
                    throw e;
                }
            }
        }
    }

    /**
     * Returns Void only to fit the connection-callback signature; try-with-resources closes the
     * Statement even when executeBatch throws.
     */
    private Void issueBatchStatement(final Connection inConnection) throws SQLException {
        try (Statement statement = inConnection.createStatement()) {
            for (final String sqlString : _sqlStatements) {
                statement.addBatch(sqlString);
            }
            statement.executeBatch();
        }
        return null;
    }
}
