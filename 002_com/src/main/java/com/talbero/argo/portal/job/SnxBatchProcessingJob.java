/*
 * Runs one SNX mailbox through SnxJobManager as a Quartz job and turns the outcome into a job
 * state and a note. The user context, job id and mailbox key are read from the job data map under
 * "UC", "JobDefinitionId" and SNX_MAILBOX, and processing runs under the system security context.
 * Errors give FAIL, warnings alone give WARNING, an interrupt with no errors gives CANCEL, and
 * otherwise the state stays SUCCESS.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.business.api.SnxJobManager;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.SystemSecureContext;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;

/**
 *
 * Class use to trigger SNX for batch processing of Mailbox input records
 *
 */

public class SnxBatchProcessingJob extends StatefulAbstractJob {

    /**
     * Processes the SNX mailbox given in the job data map through <code>SnxJobManager</code>.
     *
     * @return the job execution result with the resulting state and message.
     */
    @Override
    @SuppressWarnings("unchecked")
    public JobExecutionResult executeTargetTask() {
        JobDataMap jobDataMap = getJobExecutionContext().getJobDetail().getJobDataMap();
        UserContext uc = (UserContext) jobDataMap.get("UC");
        ISecurityContext sc = SystemSecureContext.getInstance();
        JobStateEnum state = JobStateEnum.SUCCESS;
        StringBuilder errMsgs = new StringBuilder();
        String jobName = (String) jobDataMap.get("JobDefinitionId");
        Serializable mbxGkey = (Serializable) jobDataMap.get(SNX_MAILBOX);
        try {
            SnxJobManager inMgr = (SnxJobManager) Roastery.getBean("SnxJobManager");
            MessageCollector mc = inMgr.processSnxMailbox(uc, sc, mbxGkey);
            // Errors take priority: severe messages come first, then any warnings, and the
            // interrupt check is skipped.
            if (mc.hasError()) {
                errMsgs.append(JobUtil.translateMessagesFromList(mc.getMessages(MessageLevel.SEVERE)));
                if (mc.containsMessageLevel(MessageLevel.WARNING)) {
                    errMsgs = errMsgs.append(JobUtil.translateMessagesFromList(mc.getMessages(MessageLevel.WARNING)));
                }
                state = JobStateEnum.FAIL;
            } else {
                // Without errors, warnings set WARNING; an interrupt seen afterwards overrides it
                // with CANCEL, and when the job name is known the warning text is then left out of
                // the note.
                if (mc.containsMessageLevel(MessageLevel.WARNING)) {
                    errMsgs.append(JobUtil.translateMessagesFromList(mc.getMessages(MessageLevel.WARNING)));
                    state = JobStateEnum.WARNING;
                }
                if (QuartzHelper.isInterrupted(getJobExecutionContext())) {
                    state = JobStateEnum.CANCEL;
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed bean lookup, ends in FAIL with the unwrapped
            // exception as the text.
            LOGGER.error("SnxJob is failed; ", e);
            errMsgs.append(CarinaUtils.unwrap(e));
            state = JobStateEnum.FAIL;
        }

        StringBuilder sb = null;
        // Builds the note. For FAIL, a header such as SnxJob "X" Failed. is followed directly by
        // the messages. SUCCESS and CANCEL keep only their header, WARNING gets no header, and
        // with no job name the collected messages are returned as they are.
        if (JobStateEnum.FAIL.equals(state)) {
            if (jobName != null) {
                sb = new StringBuilder();
                sb.append("SnxJob ").append("\"" + jobName + "\" Failed.");
            }
            if (sb == null) {
                sb = new StringBuilder();
            }
            sb.append(errMsgs);
        } else if (JobStateEnum.SUCCESS.equals(state)) {
            if (jobName != null) {
                sb = new StringBuilder();
                sb.append("SnxJob ").append("\"" + jobName + "\" Successfully Completed.");
            }
        } else if (JobStateEnum.CANCEL.equals(state)) {
            if (jobName != null) {
                sb = new StringBuilder();
                sb.append("SnxJob ").append("\"" + jobName + "\" was Cancelled.");
            }
        }
        return new JobExecutionResult(sb == null ? errMsgs.toString() : sb.toString(), state, null);
    }

    /**
     * Lets Quartz interrupt the job; the run notices this only through QuartzHelper.isInterrupted
     * after processing returns.
     */
    public boolean isInterruptable() {
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(SnxBatchProcessingJob.class);
    /**
     * Job data map key under which the mailbox key is read.
     */
    private static final String SNX_MAILBOX = "mailbox";
}
