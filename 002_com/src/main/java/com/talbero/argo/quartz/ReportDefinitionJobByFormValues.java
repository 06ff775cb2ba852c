/*
 * Runs a report under Quartz from values a user entered in a form. The design key, title, filter,
 * sort fields, output type and parameter values are read from the job data map. The report is
 * created through the report portal context and registered with the report manager. The download
 * url, or the error, is then handed to the client callback stored in the same map. The submitter's
 * security context is set on the worker thread for the run, and the interrupt flag checked after
 * generation decides whether the result is delivered or the output deleted.
 */
package com.talbero.argo.quartz;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.IClientUrlAware;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportPortalContext;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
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

public class ReportDefinitionJobByFormValues extends InterruptableQuartzJobBean{

  protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
    //Get the JobDetail from the execution context
    JobDetail jobDetail = inContext.getJobDetail();
    if (jobDetail == null) {
      LOGGER.error("JobDetail is null ");
      return;
    }
    // This lookup happens before the security context is set and outside the try block, so a
    // failure here goes to the scheduler instead of to the client callback.
    IReportPortalContext reportPortalContext = (IReportPortalContext) PortalApplicationContext.getBean("reportPortalContext");
    JobDataMap jobDataMap = jobDetail.getJobDataMap();
     RequestContext requestContext = (RequestContext) jobDataMap.get("reportRequestContext");
    ISecurityContext sc = (ISecurityContext) jobDataMap.get("reportSecurityContext");
    // Puts the submitter's authentication on this worker thread so the report calls below run as
    // that user; if the map holds none, any context left on the thread is cleared instead.
    if (sc != null) {
      SecurityContextHolder.setContext(sc);
    } else {
      SecurityContextHolder.clearContext();
      LOGGER.warn("security context is null...");
    }

    //get  reportDefinition
    Serializable repDefGkey = (Serializable) jobDataMap.get("reportDefinitionGkey");
    // createReport receives the design key, not the definition key; the definition key is only
    // checked for null below.
    Serializable designKey = (Serializable)jobDataMap.get("reportDesignGkey");
    String title = (String)jobDataMap.get("title");
    List sortFields = (List) jobDataMap.get("sortFields");
    ValueHolder filter = (ValueHolder)jobDataMap.get("filter");
    ReportOutputTypeEnum outputType =(ReportOutputTypeEnum)jobDataMap.get("outputType");
    Map enteredParamValues = (Map) jobDataMap.get("reportParamValues");
    Map paramUiValues = (Map) jobDataMap.get("reportParamUiValues");
    List allReportParams = (List) jobDataMap.get("reportAllParam");
    IClientUrlAware iClientUrlAware = (IClientUrlAware) jobDataMap.get("ReportIClientUrlAware");
    StringBuffer url = (StringBuffer) jobDataMap.get("ReportUrl");

    // The security context was already set above and the finally block is not reached from here,
    // so this return clears it itself.
    if (repDefGkey == null) {
      LOGGER.error("Job Definition has no Reports for processing defined! ");
      SecurityContextHolder.clearContext();
      return;
    }
    String repDefName = (String) jobDataMap.get("reportDefinitionName");

    LogUtils.setLogLevel(getClass(), Level.INFO);
    CodeTimer ct = new CodeTimer(LOGGER);
    String reportDetail ="Running "+repDefName+" Report Definition by user:" + requestContext.getUserContext().getUserId();
    ct.report(reportDetail);
    LogUtils.forceLogAtInfo(LOGGER, reportDetail);
    IResourceProvider resourceProv = null;
    try {
      IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager"); // Get the report manager.

      // Generates the report from the form values in the request's locale; the returned provider
      // is registered with the report manager to get the key used for download and deletion.
      resourceProv = reportPortalContext.createReport(requestContext,  designKey,
                title, filter, sortFields, outputType, enteredParamValues, paramUiValues, allReportParams,"InMemoryResProv",requestContext.getLocale());

      Serializable reportGkey = repMngr.getReportGkey(requestContext.getUserContext(), resourceProv);
      IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
      String urlStr = null;
      //Build the download url for the generated report depending on the runtime environment.
      if (downlMng.inDevelopmentEnvironment()) {
        // In a development setup the url points at the report's output file.
        urlStr = downlMng.getReportOutputFile(requestContext.getUserContext(), reportGkey).toURL().toString();
      }
      else if (downlMng.inServletContainerEnvironment()) {
        // In a servlet container the url is the base url from the job data with the report key
        // appended, e.g. base B and key 42 give B42; append changes the buffer held in the map.
        urlStr = url.append(reportGkey).toString();
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Resource url is :" + urlStr);
        }
      }
      else {
        // If neither environment is detected, urlStr stays null, and null is what the callback
        // receives when the job is not interrupted.
        LOGGER.error("Could not determine server runtime environment.");
      }

      // The interrupt is checked only after generation: a running job delivers the url, while an
      // interrupted one delivers nothing and has its output deleted under the system user context.
      if (!QuartzHelper.isInterrupted(inContext)) {
        iClientUrlAware.setUrl(urlStr);
      } else {
        if (reportGkey != null) {
          downlMng.deleteReportOutput(UserContextUtils.getSystemUserContext(), reportGkey);
        }

      }
      ct.report("Finished running the "+repDefName+" by user:" + requestContext.getUserContext().getUserId());
    } catch (BizViolation inBizViolation) {
    // On error set the BizViolation on the client callback.
      LOGGER.error("ReportDefinition Job: BizViolation ocured when creating report: ");

      // Only report the violation if the job was not interrupted.
      if (!QuartzHelper.isInterrupted(inContext)) {
        // Business violations reach the client unchanged.
        iClientUrlAware.setBizViolation(inBizViolation);
      }

    } catch (Exception inExecption) {
     // On error set the BizViolation on the client callback.
      LOGGER.error("ReportDefinition Job: exception ocured when creating report: "  + inExecption);

      // Only report the violation if the job was not interrupted.
      if (!QuartzHelper.isInterrupted(inContext)) {
        // Any other exception is wrapped in a BizViolation with the report-failure key, so the
        // client receives it through the same callback.
        iClientUrlAware.setBizViolation(BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RUNNING_REPORT, null, inExecption));
      }
    } finally {
      // Runs after success and after every caught error, so the pooled Quartz thread does not
      // carry this user's security context into its next job.
      SecurityContextHolder.clearContext();
    }


  }

    /**
     * Marks the job as interruptable; the isInterrupted checks in executeInternal are what act on
     * an interrupt.
     */
    public boolean isInterruptable() {
      return true;
    }


    private static final Logger LOGGER = Logger.getLogger(ReportDefinitionJobByFormValues.class);
}
