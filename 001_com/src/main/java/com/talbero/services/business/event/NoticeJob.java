/*
 * Runs one Quartz job that generates notices for a single event on a scheduler thread. The event
 * gkey, user context and security context are read from the job's data map. The work then runs
 * inside a persistence transaction opened for that user context. In it, the security context is
 * installed on the thread, the notice manager generates notices, and the session is flushed. The
 * security context is cleared again in a finally block, so it does not stay on the pooled thread.
 */
package com.talbero.services.business.event;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.services.business.api.NoticeManager;

import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class NoticeJob implements  Job  {


  public static final String JOB_NAME_PREFIX = "notice";

  //EventGKey
  public static final String EVENT_GKEY = "EVENT_GKEY";

  //UserContext
  public static final String USER_CONTEXT = "USER_CONTEXT";


  /**
   * Job data map key for the caller's security context, which the transaction callback installs on
   * this thread.
   */
  public static final String SECURITY_CONTEXT = "SECURITY_CONTEXT";

  //Number of seconds we should wait before notice scheduled after triggering event
  public static final int WAIT_SECONDS = 10;


  /**
   * Executes the NoticeManager
   *
   * @param inJobExecutionContext
   * @throws JobExecutionException
   */
  public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {

    try {
      LOGGER.info("Notice: Starting job " + inJobExecutionContext.getJobDetail().getKey().toString());
    }
    catch (Exception e) {
      //Continue on Don't fail job
      LOGGER.warn("Error reading JobDetail: " + e.getMessage());
    }

    Map jobDataMap = inJobExecutionContext.getJobDetail().getJobDataMap();

    // A missing entry yields null, and a value that is not a Long throws ClassCastException before
    // any transaction starts.
    final Long eventGkey = (Long) jobDataMap.get(EVENT_GKEY);

    final UserContext userContext = (UserContext) jobDataMap.get(USER_CONTEXT);

    final ISecurityContext sContext = (ISecurityContext) jobDataMap.get(SECURITY_CONTEXT);

    // Resolved here, outside the callback, so the anonymous class can capture it as a final local.
    final ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");


    // The transaction runs under the user context stored with the job, not the scheduler thread's
    // own context.
    PersistenceTemplate pt = new PersistenceTemplate(userContext);
    pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        //security context will be gone by now, because we are doing it in a quartz thread

        securityContextManager.setSecureContext(sContext);

        final NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
        try {

          // Exceptions from generating notices are not caught here; they pass through the finally
          // block and out of invoke.
          noticeManager.generateNotices(eventGkey);
          try {
            // Flush failures are only logged, so the job still completes normally.
            HibernateApi.getInstance().flush();
          }
          catch (BizFailure bf) {
            LOGGER.error("Notice: had exception during flush:\n" + bf.getStackTraceString());
          }
          catch (Exception e) {
            String st = CarinaUtils.getCompactStackTrace(e);
            LOGGER.error("Notice: had exception during flush:\n" + e + "\n" + st);
          }
        }
        finally {
          //clear the security context again
          securityContextManager.setSecureContext(null);
        }

      }
    });


    // Reached only when invoke returns without throwing.
    LOGGER.info("Notice: End of job " + inJobExecutionContext.getJobDetail().getKey().toString());
  }


  private static final Logger LOGGER = Logger.getLogger(NoticeJob.class);
}
