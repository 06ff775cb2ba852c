/*
 * Measures database write and read speed for a set number of minutes and stores the figures in an
 * existing diagnostic result record. Each pass of call saves 100 rows of 4000 characters in one
 * transaction, reads them back by key in another and times both. It then adds the table's byte
 * count to a running total and truncates the table. A failed or over-limit step stops the loop,
 * and persistResult turns the accumulated millisecond and byte totals into sizes, times and
 * throughputs. Both methods share these totals as instance fields.
 */
package com.talbero.carina.diagnostic.persistence;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.persistence.CarinaDatabaseDiagnosticTable;
import com.talbero.framework.persistence.CarinaDiagnosticResult;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class NodeDatabaseWriterReader implements Callable {

    public NodeDatabaseWriterReader(Integer inMinutes, Serializable inResultGkey) {
        _durationInMinutes = inMinutes;
        _resultGkey = inResultGkey;
        // The helper is looked up once from the bean registry and then serves both the byte count
        // and the truncation.
        _dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
    }

    @Override
    public Object call() {
        boolean hasErrors = false;
        PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // One 4000-character payload is built up front and copied into each row as a new String.
        final char value[] = new char[4000];
        Arrays.fill(value, 'a');

        Long startTime = System.currentTimeMillis();
        MessageCollector mc;
        // Elapsed time is cut to whole minutes, so a 1-minute run keeps starting passes until
        // 60000 ms have elapsed, and the last pass may run past that.
        while ((System.currentTimeMillis() - startTime)/(1000 * 60) < _durationInMinutes) {
            try {
                Long startWriteTime = System.currentTimeMillis();
                mc = cb.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        // Keys 0 to 99 are reused on every pass, which relies on the truncation in
                        // the finally block having emptied the table.
                        for (int i = 0; i < ITERATION_NUMBER; i++) {
                            CarinaDatabaseDiagnosticTable record = new CarinaDatabaseDiagnosticTable();
                            record.setDiagGkey(Long.valueOf(new Integer(i)));
                            record.setName("name" + i);
                            record.setValue(new String(value));
                            HibernateApi.getInstance().save(record);
                        }
                    }
                });
                if (mc.hasError()) {
                    LOGGER.warn(mc.getMessages());
                    hasErrors = true;
                    break;
                }
                //amount of time needed to write data to the data source
                Long transactionTime = System.currentTimeMillis() - startWriteTime;
                // The limit is compared in milliseconds, so any pass longer than the limit fails.
                if (transactionTime > ONE_ITERATION_LIMIT_MINUTES * 1000L * 60) {
                    LOGGER.warn("Test failed. Took too long to write data to the database. Network troubleshooting is required.");
                    hasErrors = true;
                    break;
                }
                // Only a write that stayed within the limit adds to the write total.
                _writeDurationMillis += transactionTime;
                //amount of time needed to read data from the data source
                Long startReadTime = System.currentTimeMillis();
                mc = cb.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                        for (int i = 0; i < ITERATION_NUMBER; i++) {
                            // The read pass loads the same 100 keys; the returned entities are not
                            // checked, and only the elapsed time and any transaction error count.
                            HibernateApi.getInstance().get(CarinaDatabaseDiagnosticTable.class, Long.valueOf(new Integer(i)));
                        }
                    }
                });
                if (mc.hasError()) {
                    LOGGER.warn(mc.getMessages());
                    hasErrors = true;
                    break;
                }
                transactionTime = System.currentTimeMillis() - startReadTime;
                if (transactionTime > ONE_ITERATION_LIMIT_MINUTES * 1000L * 60) {
                    LOGGER.warn("Test failed. Took too long to read data from the database. Network troubleshooting is required.");
                    hasErrors = true;
                    break;
                }
                _readDurationMillis += transactionTime;
                //database volume processed on both "read" and "write" operations
                Long bytes = _dbHelper.queryForObject(_dbHelper.buildCountBytesInTableQuery(), Long.class);
                // A null from the byte-count query adds nothing; the count is taken while the rows
                // are still present, before the finally block empties the table.
                bytes = bytes == null ? 0 : bytes;
                _processedBytes+=bytes;
            } catch (Exception e) {
                LOGGER.error(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, e);
                hasErrors = true;
                break;
            } finally {
                try {
                    // Truncation runs after every pass, even one that failed or broke out, so the
                    // table is left empty; if truncation itself fails, the run is marked failed
                    // and the loop stops.
                    _dbHelper.truncateTable("frm_carina_diag");
                } catch (Exception e) {
                    LOGGER.warn(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_WARN, e);
                    hasErrors = true;
                    break;
                }
            }
        }
        // The stored duration is the real elapsed time in whole minutes, so a run that stops after
        // 30 seconds records 0.
        Long realDuration = (System.currentTimeMillis() - startTime)/(1000 * 60);
        persistResult(hasErrors, realDuration.intValue());
        return null;
    }

    private void persistResult(boolean inHasError, Integer inDuration) {
        PersistenceTemplate cb = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mc = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                CarinaDiagnosticResult result =
                        (CarinaDiagnosticResult) HibernateApi.getInstance().get(CarinaDiagnosticResult.class, _resultGkey);
                if (result == null) {
                    LOGGER.warn("Cannot find diagnostic info" + _resultGkey);
                    return;
                }
                // Bytes are stored in whole mebibytes: 52428800 bytes become 50, and anything
                // under 1048576 becomes 0.
                result.setDiagresBytes(_processedBytes / (1024 * 1024));
                result.setDiagresDuration(inDuration);
                result.setDiagresTargetNodeName("database");
                // Times are stored in whole seconds, and the remainder is dropped.
                result.setDiagresDownloadTime(_readDurationMillis / 1000);
                result.setDiagresUploadTime(_writeDurationMillis / 1000);
                // Throughput is bytes per millisecond, and one byte total serves both directions:
                // 52428800 bytes over 10000 ms of writes gives 5242; a zero duration gives 0 and
                // avoids a division by zero.
                result.setDiagresUploadThroughput(_writeDurationMillis == 0L ? 0L : _processedBytes / _writeDurationMillis);
                result.setDiagresDownThroughput(_readDurationMillis == 0L ? 0L : _processedBytes / _readDurationMillis);
                if (inHasError) {
                    result.setDiagresComment(NetworkTestResEnum.ERROR);
                } else {
                    result.setDiagresComment(NetworkTestResEnum.SUCCESS);
                }
            }
        });
        if (mc.hasError()) {
            LOGGER.warn("Cannot record diagnostic info" + mc.getMessages());
        }
    }

    private static final Logger LOGGER = Logger.getLogger(NodeDatabaseWriterReader.class);

    private Integer _durationInMinutes;
    private static final int ITERATION_NUMBER = 100;
    /**
     * Running totals across passes; a pass adds bytes only when both its write and its read stayed
     * within the limit.
     */
    private Long _writeDurationMillis = 0L;
    private Long _readDurationMillis = 0L;
    private Long _processedBytes = 0L;
    private Serializable _resultGkey;
    private DatabaseHelper _dbHelper;

    /**
     * Per-transaction time limit, applied separately to the write and to the read of each pass.
     */
    private static final int ONE_ITERATION_LIMIT_MINUTES = 1;
}
