/*
 * Quartz job that runs a stored report definition and hands either a download URL or a
 * BizViolation to a client callback. All inputs come from the job's JobDataMap under fixed string
 * keys: request context, security context, definition gkey, parameter values, UI values, parameter
 * list, sort fields, callback, base URL and name. It installs the security context on the worker
 * thread and has the reportManager bean build the report. It then resolves the report gkey and
 * asks the downloadManager which environment it runs in to form the URL. Once the context has been
 * installed, it is cleared on every exit path.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.reports.IDownloadManager;
import com.talbero.argo.presentation.reports.IReportManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.business.api.IClientUrlAware;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.security.authentication.context.ISecurityContext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.security.context.SecurityContextHolder;

/**
 * Results reach the callback only while QuartzHelper reports the run as not interrupted.
 */
public class ReportDefinitionJobByDefinitionKey extends InterruptableQuartzJobBean {
    /**
     * The Map and List values from the JobDataMap are cast as raw types, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
        JobDetail jobDetail = inContext.getJobDetail();
        // Without a JobDetail there is no data map, so the job only logs; it returns before any
        // security context is set.
        if (jobDetail == null) {
            LOGGER.error("JobDetail is null ");
            return;
        }
        JobDataMap jobDataMap = jobDetail.getJobDataMap();
        // Casts happen outside the try block, so a value of the wrong type ends the job with a
        // ClassCastException and no callback.
        UlcRequestContext ulcRequestContext = (UlcRequestContext) jobDataMap.get("reportRequestContext");
        ISecurityContext sc = (ISecurityContext) jobDataMap.get("reportSecurityContext");
        // Spring's SecurityContextHolder is thread-bound by default, so the context captured with
        // the job is installed on the Quartz worker thread. When none is present the job clears
        // any context left on the thread, warns and carries on.
        if (sc != null) {
            SecurityContextHolder.setContext(sc);
        } else {
            SecurityContextHolder.clearContext();
            LOGGER.warn("security context is null...");
        }

        // Only repDefGkey is checked for null; the other values go to the report manager as read.
        Serializable repDefGkey = (Serializable) jobDataMap.get("reportDefinitionGkey");
        Map enteredParamValues = (Map) jobDataMap.get("reportParamValues");
        Map paramUiValues = (Map) jobDataMap.get("reportParamUiValues");
        List allReportParams = (List) jobDataMap.get("reportAllParam");
        List sortFields = (List) jobDataMap.get("sortFields");

        IClientUrlAware iClientUrlAware = (IClientUrlAware) jobDataMap.get("ReportIClientUrlAware");
        StringBuffer url = (StringBuffer) jobDataMap.get("ReportUrl");
        // The context set or cleared above is cleared again before the early return.
        if (repDefGkey == null) {
            LOGGER.error("Job Definition has no Reports for processing defined! ");
            SecurityContextHolder.clearContext();
            return;
        }
        String repDefName = (String) jobDataMap.get("reportDefinitionName");

        // Sets this class's log level to INFO so the CodeTimer reports at INFO are written.
        LogUtils.setLogLevel(this.getClass(), Level.INFO);
        CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
        // ulcRequestContext must be present, because its user id is read here outside the try
        // block.
        ct.report("Running " + repDefName + " Report Definition by user:" + ulcRequestContext.getUserContext().getUserId());
        //Running Reports

        try {
            IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
            IResourceProvider resourceProv = repMngr.createReportByDefinitionKey(ulcRequestContext, repDefGkey, enteredParamValues, paramUiValues, allReportParams, sortFields);
            Serializable reportGkey = repMngr.getReportGkey(ulcRequestContext, resourceProv);

            IDownloadManager downlMng = (IDownloadManager) ulcRequestContext.getBean("downloadManager");

            String urlStr = null;
            // Development environment: the URL of the report's output file. Servlet container: the
            // report gkey appended to the base URL; append changes the StringBuffer held in the
            // job data. Any other environment leaves urlStr null, and setUrl receives null.
            if (downlMng.inDevelopmentEnvironment()) {
                urlStr = downlMng.getReportOutputFile(ulcRequestContext.getUserContext(), reportGkey).toURL().toString();
            } else if (downlMng.inServletContainerEnvironment()) {
                urlStr = url.append(reportGkey).toString();

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Resource url is :" + urlStr);
                }
            } else {
                LOGGER.error("Could not determine server runtime environment.");
            }

            // An interrupted run delivers nothing to the callback, whether the report succeeded or
            // failed.
            if (!QuartzHelper.isInterrupted(inContext)) {
                iClientUrlAware.setUrl(urlStr);
            }
            ct.report("Finished running the " + repDefName + " by user:" + ulcRequestContext.getUserContext().getUserId());
        } catch (BizViolation inBizViolation) {
            LOGGER.error("ReportDefinition Job: BizViolation ocured when creating report: ");
            if (!QuartzHelper.isInterrupted(inContext)) {
                iClientUrlAware.setBizViolation(inBizViolation);
            }

        } catch (Exception inExecption) {
            LOGGER.error("ReportDefinition Job: exception ocured when creating report: " + inExecption);
            if (!QuartzHelper.isInterrupted(inContext)) {
                iClientUrlAware.setBizViolation(BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RUNNING_REPORT, null, inExecption));
            }
        } finally {
            // The holder is thread-bound, so clearing it keeps the pooled worker thread from
            // carrying this user's context into its next job.
            SecurityContextHolder.clearContext();
        }
    }

    /**
     * Declares the job interruptable, which is why the interruption checks above can be reached.
     */
    public boolean isInterruptable() {
        return true;
    }

    private static final Logger LOGGER = Logger.getLogger(ReportDefinitionJobByDefinitionKey.class);

}
