/*
 * Runs a scheduled Quartz job that builds a report from a stored SQL report definition and passes
 * its download location back to the requesting client. The request context, security context,
 * definition key and entered parameter values come from the job's data map. The security context
 * is bound to the thread for the run and cleared in the finally block or on the early return when
 * no definition key is stored. The report manager creates the report from the definition key and
 * entered values, and the download manager's environment checks decide whether the location is a
 * local file URL or the stored base URL plus the report key. The location, or a BizViolation on
 * failure, goes to the stored IClientUrlAware unless the job was interrupted.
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
 *
 * Execute sql report definition Job.
 *
 */
public class SqlReportJob extends InterruptableQuartzJobBean {

  @Override
  protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
    JobDetail jobDetail = inContext.getJobDetail();
    if (jobDetail == null) {
      LOGGER.error("JobDetail is null ");
      return;
    }
    JobDataMap jobDataMap = jobDetail.getJobDataMap();
    UlcRequestContext ulcRequestContext = ((UlcRequestContext)jobDataMap.get("reportRequestContext"));
    ISecurityContext sc = ((ISecurityContext)jobDataMap.get("reportSecurityContext"));
    // The stored security context is bound to this thread so the report runs as the requesting
    // user. Without one the job still runs with no bound context and logs a warning.
    if(sc != null) {
      // The bound context lasts until the finally block clears it.
      SecurityContextHolder.setContext(sc);
    } else {
      SecurityContextHolder.clearContext();
      LOGGER.warn("security context is null...");
    }

    // The definition key itself identifies the SQL report to build and is passed straight to the
    // report manager.
    Serializable repDefGkey = ((Serializable)jobDataMap.get("reportDefinitionGkey"));
    Map enteredParamValues = (Map) jobDataMap.get("reportParamValues");
	  Map paramUiValues = (Map)jobDataMap.get("reportParamUiValues");
    List allReportParams = (List)jobDataMap.get("reportAllParam");
	  List sortFields = (List) jobDataMap.get("sortFields");
    IClientUrlAware iClientUrlAware = ((IClientUrlAware)jobDataMap.get("ReportIClientUrlAware"));
    StringBuffer url = ((StringBuffer)jobDataMap.get("ReportUrl"));


    if (repDefGkey == null) {
      LOGGER.error("Job Definition has no Reports for processing defined! ");
      // The context bound above is cleared before this early return.
      SecurityContextHolder.clearContext();
      return;
    }

    String repDefName = ((String)jobDataMap.get("reportDefinitionName"));

    LogUtils.setLogLevel(getClass(), Level.INFO);
    // The timer logs at INFO, and the level set just above makes sure those lines are written.
    CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
    ct.report("Running " + repDefName + " Sql Report Definition by user:" + ulcRequestContext.getUserContext().getUserId());

    try {
      IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");

	  IResourceProvider resourceProv = repMngr.createSQLReportByDefinitionKey(ulcRequestContext, repDefGkey, enteredParamValues);

      // The report key obtained here is what both location forms below are built from.
      Serializable reportGkey = repMngr.getReportGkey(ulcRequestContext, resourceProv);

      IDownloadManager downlMng = (IDownloadManager)ulcRequestContext.getBean("downloadManager");
      String urlStr = null;
      if (downlMng.inDevelopmentEnvironment()) {
        urlStr = downlMng.getReportOutputFile(ulcRequestContext.getUserContext(), reportGkey).toURL().toString();
      } else if (downlMng.inServletContainerEnvironment()) {
        // The report key is appended onto the StringBuffer from the data map itself, so a base
        // ending "key=" with key 7 becomes "...key=7".
        urlStr = url.append(reportGkey).toString();
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Resource url is :" + urlStr);
        }
      } else {
        // With neither environment detected, urlStr remains null and is passed on as null.
        LOGGER.error("Could not determine server runtime environment.");
      }

      // Once interrupted, the job skips notifying the client even though the report exists.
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
        iClientUrlAware.setBizViolation(BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RUNNING_REPORT,
          null, inExecption));
      }
    } finally {
      SecurityContextHolder.clearContext();
    }
  }

  /**
   * Returns true, so an interrupted run still finishes building the report and only the client
   * notification above is skipped.
   */
  public boolean isInterruptable(){
    return true;
  }


  private static final Logger LOGGER = Logger.getLogger(SqlReportJob.class);

}
