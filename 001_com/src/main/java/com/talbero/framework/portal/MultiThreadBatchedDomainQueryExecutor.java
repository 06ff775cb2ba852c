/*
 * Fetches the rows of a domain query in parallel. It first reads every matching primary key in one
 * transaction. It then hands the keys to BatchKeys and runs each yielded key array as a separate
 * task on a fixed thread pool, each task with its own PersistenceTemplate and its own clone of the
 * query. Futures are read back in submission order, so rows come out in key order. Key-fetch
 * errors and task failures, interrupts or timeouts are registered on the caller's MessageCollector
 * rather than thrown, with an empty result. For ordered queries the keys are read again afterwards
 * and compared with the first read.
 */
package com.talbero.framework.portal;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.util.concurrent.NamedThreadFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiThreadBatchedDomainQueryExecutor implements IMultiThreadBatchedDomainQueryExecutor {

	/**
	 * Defaults: each future may wait up to 120 seconds, the pool has 4 threads, and 1000 is the
	 * batch size passed to BatchKeys.
	 */
	public MultiThreadBatchedDomainQueryExecutor() {
	    _maxQueryDurationInSeconds = 120; //default is 2 min
	    _threadNumber = 4; //default is 4 threads
        _batchSize = 1000; //default batch size
    }

    /**
     * A null argument takes the same default as the no-argument constructor. Out-of-range values
     * are still stored and only register a BizViolation on inOutMc, so the caller must check
     * inOutMc before using the executor. Allowed ranges are timeout 0..360 seconds, 2..16 threads
     * and batch size 2..1000; for example, 17 threads registers MT_THREAD_SIZE_VIOLATION.
     */
    public MultiThreadBatchedDomainQueryExecutor(@NotNull MessageCollector inOutMc, @Nullable Integer inMaxQueryDurationInSeconds, @Nullable Integer inThreadNumber, @Nullable Integer inBatchSize) {
        _maxQueryDurationInSeconds = (inMaxQueryDurationInSeconds == null) ? 120 : inMaxQueryDurationInSeconds;
        if (_maxQueryDurationInSeconds < 0 || _maxQueryDurationInSeconds > 360) {
            inOutMc.registerExceptions(BizViolation.create(FrameworkUiPropertyKeys.MT_TIMEOUT_VIOLATION, null));
        }
        _threadNumber = (inThreadNumber == null) ? 4 : inThreadNumber;
        if (_threadNumber < 2 || _threadNumber > 16) {
            inOutMc.registerExceptions(BizViolation.create(FrameworkUiPropertyKeys.MT_THREAD_SIZE_VIOLATION, null));
        }
        _batchSize = (inBatchSize == null) ? 1000 : inBatchSize;
        if (_batchSize < 2 || _batchSize > 1000) {
            inOutMc.registerExceptions(BizViolation.create(FrameworkUiPropertyKeys.MT_BATCH_SIZE_VIOLATION, null));
        }
    }

    @Override
    @NotNull
    public List<ValueHolder> executeDomainQuery(@NotNull UserContext inUc, @NotNull MessageCollector inOutMc, @NotNull String inThreadGroupName, @NotNull MetafieldId inPkMetafieldId, @NotNull DomainQuery inDomainQuery) {
        // A failed key fetch leaves an error on inOutMc and an empty array. The hasError check
        // also returns early if inOutMc already held an error before this call.
        Serializable[] gkeys = getGkeys(inUc, inOutMc, inDomainQuery);
        if (inOutMc.hasError()) {
            LOGGER.error("Cannot fetch primary keys due to: " + inOutMc.toLoggableString(inUc));
            return Collections.emptyList();
        }
        // Having no matching rows is not an error, and this path returns before any thread pool is
        // created.
        if (gkeys.length == 0) {
            return Collections.emptyList();
        }
        return executeBatches(inUc, inOutMc, inThreadGroupName, inPkMetafieldId, inDomainQuery, gkeys);
    }


    /**
     * Runs the primary-key lookup inside a PersistenceTemplate transaction and returns the array
     * the callback stored with setResult. It is package-private, and the test suite in this
     * package calls it directly. On error the template's messages are wrapped in one BizFailure on
     * inOutMc, and an empty array is returned instead of null.
     */
    @NotNull
    Serializable[] getGkeys(@NotNull UserContext inUc, MessageCollector inOutMc, @NotNull DomainQuery inDomainQuery) {
        CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inDomainQuery);
                setResult(gkeys);
            }
        };
        PersistenceTemplate pt = new PersistenceTemplate(inUc);
        MessageCollector mc = pt.invoke(callback);
        if (mc.hasError()) {
             inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_FOR_FAILED, null, mc.getMessages()));
             return new Serializable[0];
        }
        return (Serializable[]) pt.getResult();
    }

    @NotNull
    List<ValueHolder> executeBatches(@NotNull UserContext inUc, @NotNull MessageCollector inOutMc, @NotNull String inThreadGroupName, @NotNull MetafieldId inPkMetafieldId, @NotNull DomainQuery inDomainQuery, @NotNull Serializable[] inGkeys) {
        List<ValueHolder> results = new ArrayList<ValueHolder>();
        List<Future<QueryResult>> resultsOfAllThreads = new ArrayList<Future<QueryResult>>();
        BatchKeys batch = new BatchKeys(inGkeys, _batchSize);
        ThreadFactory threadFactory = new NamedThreadFactory(inThreadGroupName);
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(_threadNumber, threadFactory);
        PersistenceTemplate pt = null;
        try {
            Iterator<Serializable[]> batchIterator = batch.getIterator();
            while (batchIterator.hasNext()) {
                Serializable[] gkeysInBatch = batchIterator.next();
                // Every task gets its own query clone and its own PersistenceTemplate, so no two
                // tasks share either object.
                DomainQuery queryClone = (DomainQuery) inDomainQuery.createEnhanceableClone();
                assert queryClone != null;
                pt = new PersistenceTemplate(inUc);
                Future<QueryResult> result = fixedThreadPool.submit(new QueryResultCallable(pt, gkeysInBatch, inPkMetafieldId, queryClone));
                resultsOfAllThreads.add(result);
            }
            // shutdown refuses new tasks but lets queued ones run; when there are more batches
            // than threads, the extra batches wait in the pool's queue.
            fixedThreadPool.shutdown();
            // Reading futures in submission order keeps batch order no matter which thread
            // finishes first. The timeout applies to each get separately, so the total wait can
            // exceed it, and with a timeout of 0 any task not already done raises
            // TimeoutException.
            for (Future<QueryResult> result : resultsOfAllThreads) {
                QueryResult queryResult = result.get(_maxQueryDurationInSeconds, TimeUnit.SECONDS);
                // Both bounds are inclusive.
                for(int i = queryResult.getFirstResult(); i <= queryResult.getLastResult(); i++) {
                    ValueHolder vh = queryResult.getValueHolder(i);
                    results.add(vh);
                }
            }
        } catch (ExecutionException e) {
            // Any failure discards the rows already merged from earlier batches, and the return
            // still runs the finally block.
            inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_FOR_FAILED, e, inPkMetafieldId));
            return Collections.EMPTY_LIST;
        } catch (InterruptedException ie) {
            inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_INTERRUPTED, ie, inPkMetafieldId));
            return Collections.EMPTY_LIST;
        } catch (TimeoutException te) {
            inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_TIMEOUT, te));
            return Collections.EMPTY_LIST;
        }finally {
            pt = null;
            // shutdownNow interrupts tasks still running after an early return. The wait below can
            // add up to one more full timeout.
            fixedThreadPool.shutdownNow();
            try {
                if (!fixedThreadPool.awaitTermination(_maxQueryDurationInSeconds, TimeUnit.SECONDS)) {
                    LOGGER.error("some tasks are still running on threads: " + inThreadGroupName);
                }
            } catch (InterruptedException outerException) {
                inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_INTERRUPTED, outerException, inPkMetafieldId));
            }
        }
        // Reached only when every batch succeeded and the pool has been shut down.
        validateConsistency(inOutMc, inGkeys, inPkMetafieldId, inDomainQuery, inUc);
        return results;
    }

    /**
     * Issues a second key query and compares it with the keys the batches used. Length is checked
     * first, so a missing row reports ICONSISTENT_SIZE even if the order differs too. For example,
     * keys [a,b,c] first and [a,c,b] now give ICONSISTENT_ORDER at index 1. Only the first
     * mismatch is reported.
     */
    private void validateConsistency(@NotNull MessageCollector inOutMc, @NotNull Serializable[] inGkeys, @NotNull MetafieldId inPkMetafieldId, @NotNull DomainQuery inDomainQuery, @NotNull UserContext inUc) {
        //Let's see if the order of the gkeys changed during when multiple threads were fetching the data.
        // If it did, the order returned for the current query is inconsistent and the final result is not reliable.
        if (inDomainQuery.getOrderings() != null && inDomainQuery.getOrderings().size() > 0) {
            Serializable[] currentGkeys = getGkeys(inUc, inOutMc, inDomainQuery);
            if (currentGkeys.length != inGkeys.length) { //the number of rows returned before and after the batched fetch differs
                inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_ICONSISTENT_SIZE, null, inPkMetafieldId));
                return;
            }
            for (int i = 0; i < currentGkeys.length; i++) {
                if (!currentGkeys[i].equals(inGkeys[i])) {
                    inOutMc.registerExceptions(BizFailure.create(FrameworkUiPropertyKeys.MT_CALLBACK_ICONSISTENT_ORDER, null, inPkMetafieldId));
                    return;
                }
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(MultiThreadBatchedDomainQueryExecutor.class);

    /**
     * Used both as the wait for each future and as the final wait for pool termination.
     */
    private int _maxQueryDurationInSeconds;
    private int _threadNumber;
    private int _batchSize;
}
