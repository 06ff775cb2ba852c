/*
 * Runs a scheduled Quartz job that builds one report from stored form values and hands its
 * download location back to the requesting client. The request context, security context, design
 * key, title, filter, sort fields, output type and parameter maps all come from the job's data map
 * under fixed keys. The security context is bound to the worker thread for the run and cleared
 * again by the finally block or the early return for a missing definition key. The report manager
 * builds the report, and the download manager's environment checks decide how its location string
 * is formed. The location or a BizViolation then goes to the stored IClientUrlAware, unless the
 * job was interrupted.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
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

/**
 *
 *  Execute report definition Job.
 *
 */
public class ReportDefinitionJobByFormValues extends InterruptableQuartzJobBean {

  @Override
  protected void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
    JobDetail jobDetail = inContext.getJobDetail();
    if (jobDetail == null) {
      LOGGER.error("JobDetail is null ");
      return;
    }
    JobDataMap jobDataMap = jobDetail.getJobDataMap();
    // Each value is cast as read, so an entry stored under one of these keys with a different type
    // throws ClassCastException here, before any report work starts.
    UlcRequestContext ulcRequestContext = ((UlcRequestContext)jobDataMap.get("reportRequestContext"));
    ISecurityContext sc = ((ISecurityContext)jobDataMap.get("reportSecurityContext"));
    // Puts the requesting user's security context on this thread so the report manager calls run
    // under it. Without one any context left on this thread is cleared, and the job still runs and
    // logs a warning.
    if(sc != null) {
      SecurityContextHolder.setContext(sc);
    } else {
      SecurityContextHolder.clearContext();
      LOGGER.warn("security context is null...");
    }
    // Only the design key reaches createReport; the definition key is just checked for null below.
    Serializable repDefGkey = ((Serializable)jobDataMap.get("reportDefinitionGkey"));
    Serializable designKey = (Serializable)jobDataMap.get("reportDesignGkey");
    String title = (String) jobDataMap.get("title");
    List sortFields = (List) jobDataMap.get("sortFields");
    ValueHolder filter = (ValueHolder) jobDataMap.get("filter");
    ReportOutputTypeEnum outputType = (ReportOutputTypeEnum) jobDataMap.get("outputType");
    Map enteredParamValues = (Map) jobDataMap.get("reportParamValues");
    Map paramUiValues = (Map)jobDataMap.get("reportParamUiValues");
    List allReportParams = (List)jobDataMap.get("reportAllParam");
    IClientUrlAware iClientUrlAware = ((IClientUrlAware)jobDataMap.get("ReportIClientUrlAware"));
    StringBuffer url = ((StringBuffer)jobDataMap.get("ReportUrl"));

    if (repDefGkey == null) {
      // Context was already bound above, so it is cleared before this early return.
      LOGGER.error("Job Definition has no Reports for processing defined! ");
      SecurityContextHolder.clearContext();
      return;
    }

    String repDefName = ((String)jobDataMap.get("reportDefinitionName"));

    LogUtils.setLogLevel(getClass(), Level.INFO);
    CodeTimer ct = new CodeTimer(LOGGER);
    // The request context is dereferenced here, outside the try, so a missing one throws out of
    // the method without reaching the finally block.
    ct.report("Running " + repDefName + " Report Definition by user:" + ulcRequestContext.getUserContext().getUserId());

    IResourceProvider resourceProv = null;

    try {
      IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");


      // The report is built under the request's locale, with "InMemoryResProv" passed as the
      // provider name.
      resourceProv = repMngr.createReport(ulcRequestContext, designKey, title, filter, sortFields, outputType,
							              enteredParamValues, paramUiValues, allReportParams,
							              "InMemoryResProv", ulcRequestContext.getLocale());
      Serializable reportGkey = repMngr.getReportGkey(ulcRequestContext, resourceProv);

      IDownloadManager downlMng = (IDownloadManager)ulcRequestContext.getBean("downloadManager");
      String urlStr = null;
      // In development the URL of the output file is used. In a servlet container the report key
      // is appended to the stored base, so a base ending "key=" with key 42 gives "...key=42".
      if (downlMng.inDevelopmentEnvironment()) {
        urlStr = downlMng.getReportOutputFile(ulcRequestContext.getUserContext(), reportGkey).toURL().toString();
      } else if (downlMng.inServletContainerEnvironment()) {
        // append changes the StringBuffer held in the data map, not a copy.
        urlStr = url.append(reportGkey).toString();
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("Resource url is :" + urlStr);
        }
      } else {
        // urlStr stays null here and that null is still passed to setUrl.
        LOGGER.error("Could not determine server runtime environment.");
      }

      // An interrupted run still builds the report but does not notify the client.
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
      SecurityContextHolder.clearContext();
    }
  }

  public boolean isInterruptable(){
    return true;
  }


  private static final Logger LOGGER = Logger.getLogger(ReportDefinitionJobByFormValues.class);

}
