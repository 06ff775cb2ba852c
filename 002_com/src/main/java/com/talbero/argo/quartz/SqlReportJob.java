/*
 * Runs a SQL report definition under Quartz. The definition key and entered parameter values are
 * read from the job data map, the report is created through the report portal context and
 * registered with the report manager, and the download url or an error goes to the client callback
 * from the same map. The submitter's security context is set on the worker thread for the run and
 * cleared afterwards. When the job is interrupted, the url and errors are withheld, but no output
 * is deleted.
 */
package com.talbero.argo.quartz;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.IClientUrlAware;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportPortalContext;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.quartz.QuartzHelper;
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

public class SqlReportJob extends InterruptableQuartzJobBean {

  private static final Logger LOGGER = Logger.getLogger(SqlReportJob.class);

  protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {

    JobDetail jobDetail = inContext.getJobDetail();
    if (jobDetail == null) {
      LOGGER.error("JobDetail is null ");
      return;
    }
    JobDataMap jobDataMap = jobDetail.getJobDataMap();
    RequestContext requestContext = (RequestContext) jobDataMap.get("reportRequestContext");
    ISecurityContext sc = (ISecurityContext) jobDataMap.get("reportSecurityContext");
    // Puts the submitter's authentication on this worker thread for the report calls below; if the
    // map holds none, any leftover context is cleared.
    if (sc != null) {
      SecurityContextHolder.setContext(sc);
    } else {
      SecurityContextHolder.clearContext();
      LOGGER.warn("security context is null...");
    }

    //get  reportDefinition
    Serializable repDefGkey = (Serializable) jobDataMap.get("reportDefinitionGkey");
    Map enteredParamValues = (Map) jobDataMap.get("reportParamValues");
    Map paramUiValues = (Map) jobDataMap.get("reportParamUiValues");
    List allReportParams = (List) jobDataMap.get("reportAllParam");
    List sortFields = (List) jobDataMap.get("sortFields");
    IClientUrlAware iClientUrlAware = (IClientUrlAware) jobDataMap.get("ReportIClientUrlAware");
    StringBuffer url = (StringBuffer) jobDataMap.get("ReportUrl");

    // The context was already set above and the finally block is not reached from here, so this
    // return clears it itself.
    if (repDefGkey == null) {
      LOGGER.error("Job Definition has no Reports for processing defined! ");
      SecurityContextHolder.clearContext();
      return;
    }
    String repDefName = (String) jobDataMap.get("reportDefinitionName");

    LogUtils.setLogLevel(getClass(), Level.INFO);
    CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
    String reportDetail = "Running " + repDefName + " Sql Report Definition by user:" + requestContext.getUserContext().getUserId();
    ct.report(reportDetail);
    LogUtils.forceLogAtInfo(LOGGER, reportDetail);

    try {
      IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager"); // Get the report manager.
      IReportPortalContext reportPortalContext = (IReportPortalContext) PortalApplicationContext.getBean("reportPortalContext");
      // SQL report creation is driven by the user context, the definition key and the entered
      // parameter values.
      IResourceProvider resourceProv = reportPortalContext.createSQLReportByDefinitionKey(
              requestContext.getUserContext(), repDefGkey,
              enteredParamValues);
      // The report manager turns the provider into the key that both url branches below use.
      Serializable reportGkey = repMngr.getReportGkey(requestContext.getUserContext(), resourceProv);
      IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
      String urlStr = null;
      // In a development setup the url points at the report's output file.
      if (downlMng.inDevelopmentEnvironment()) {
        urlStr = downlMng.getReportOutputFile(requestContext.getUserContext(), reportGkey).toURL().toString();

      } else if (downlMng.inServletContainerEnvironment()) {
        // In a servlet container the base url from the job data gets the report key appended, e.g.
        // base B and key 42 give B42; this also changes the buffer stored in the map.
        urlStr = url.append(reportGkey).toString();
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Resource url is :" + urlStr);
        }
      } else {
        // If neither environment is detected, urlStr stays null and is passed to the callback as
        // null.
        LOGGER.error("Could not determine server runtime environment.");

      }


      // An interrupted run only withholds the url; unlike the other report jobs, it does not
      // delete the generated output.
      if (!QuartzHelper.isInterrupted(inContext)) {
        iClientUrlAware.setUrl(urlStr);
      }
      ct.report("Finished running the " + repDefName + " by user:" + requestContext.getUserContext().getUserId());
    } catch (BizViolation inBizViolation) {
      // On error set the BizViolation on the client callback.
      LOGGER.error("ReportDefinition Job: BizViolation ocured when creating report: ");

      // Only report the violation if the job was not interrupted.
      if (!QuartzHelper.isInterrupted(inContext)) {
        // Business violations reach the client unchanged, unless the job was interrupted.
        iClientUrlAware.setBizViolation(inBizViolation);
      }

    } catch (Exception inExecption) {
      // On error set the BizViolation on the client callback.
      LOGGER.error("ReportDefinition Job: exception ocured when creating report: " + inExecption);

      // Only report the violation if the job was not interrupted.
      if (!QuartzHelper.isInterrupted(inContext)) {
        // Other exceptions are wrapped with the report-failure key so the client gets them through
        // the same callback.
        iClientUrlAware.setBizViolation(BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RUNNING_REPORT, null, inExecption));
      }

    } finally {
      // Clears the thread's security context after success or any caught error, so the pooled
      // thread does not keep this user's identity.
      SecurityContextHolder.clearContext();
    }


  }

  /**
   * Allows the job to be interrupted; executeInternal checks the flag only after the report is
   * generated.
   */
  public boolean isInterruptable() {
    return true;
  }

}
