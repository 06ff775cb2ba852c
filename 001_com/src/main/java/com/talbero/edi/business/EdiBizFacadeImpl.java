/*
 * Answers whether batches hold a transaction in error, using one existence query, and starts EDI
 * file loads as background Quartz jobs. A load reads the whole file into memory on the caller's
 * thread. It then wraps the load, classify, map and post work in a task. The task and the caller's
 * user context are handed to a job as parameters, and the job passes its own user context into the
 * task when it runs.
 */
package com.talbero.edi.business;

import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.edimodel.EdiInboundManagerPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.BackgroundQuartzJob;
import com.talbero.framework.quartz.IBackgroundTask;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Business facade of EDI loading and batch handling.
 */
public class EdiBizFacadeImpl implements EdiBizFacade {

    @Override
    public Boolean hasErroredTransaction(UserContext inUserContext, MessageCollector inOutMessageCollector, List<Serializable> inBatchGkeys) {
        // A null or empty list answers FALSE without querying, so no IN predicate is ever built
        // over zero keys.
        if (inBatchGkeys == null || inBatchGkeys.isEmpty()) {
            return Boolean.FALSE;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("EdiTransaction")
                .addDqPredicate(PredicateFactory.in(EdiField.EDITRAN_BATCH, inBatchGkeys))
                .addDqPredicate(PredicateFactory.eq(EdiField.EDITRAN_STATUS, EdiStatusEnum.ERRORS));
        return Boolean.valueOf(HibernateApi.getInstance().existsByDomainQuery(dq));
    }

    /**
     * The file is read before the job starts, as the caller closes its stream on return. The job runs
     * under inJobName (the name its progress is shown under), with the user context of the caller.
     */
    @Override
    public void loadClassifyMapAndPostInBackground(UserContext inUserContext, final String inJobName, final String inFileName,
                                                   InputStream inInputStream, final Serializable inSessionGkey, final Boolean inPostImmediate,
                                                   final Boolean inAdditionsOnly, Boolean inPositionsOnly, Boolean inDischargesOnly) {
        final byte[] content;
        try {
            // A null stream gives null content, and the task later passes that on as a null
            // stream.
            content = inInputStream == null ? null : IOUtils.toByteArray(inInputStream);
        } catch (IOException e) {
            // A read failure surfaces as a BizFailure naming the file, before any job is created.
            throw BizFailure.create("cannot read EDI file " + inFileName + ": " + e.getMessage());
        }
        // The task captures the byte array and the final parameters. It builds a fresh
        // ByteArrayInputStream when it runs, so the caller's stream is never touched after this
        // method returns.
        IBackgroundTask task = (inJobExecutionContext, inJobUserContext) -> {
            // The manager bean is looked up inside the task, at run time, not when the job is set
            // up.
            EdiInboundManagerPea manager = (EdiInboundManagerPea) Roastery.getBean("EdiInboundManagerTarget");
            MessageCollector mc = manager.loadClassifyMapAndPost(inJobName, inJobUserContext, inFileName,
                    content == null ? null : new ByteArrayInputStream(content), inSessionGkey, inPostImmediate, inAdditionsOnly);
            // Errors the manager collects are only logged here; nothing reaches the caller, who
            // has already returned.
            if (mc.hasError()) {
                LOGGER.error("EDI job " + inJobName + " ended with errors: " + mc);
            }
        };
        QuartzJobDetail job = new QuartzJobDetail(inJobName, BackgroundQuartzJob.class);
        // Both parameters are set before fire is called, so BackgroundQuartzJob finds the task and
        // the context when it starts.
        job.setJobParm(JOB_TASK, task);
        job.setJobParm(JOB_REQUEST_CONTEXT, inUserContext);
        job.fire();
    }

    /** The parameters BackgroundQuartzJob reads its task and user context from. */
    private static final String JOB_TASK = "jobTask";
    private static final String JOB_REQUEST_CONTEXT = "jobRequestContext";
    private static final Logger LOGGER = Logger.getLogger(EdiBizFacadeImpl.class);
}
