/*
 * Quartz job that starts the Mule context of each configuration type listed by
 * EsbConfigurationTypeEnum.getEnumList, through the esbManager bean. As a StatefulJob it is not
 * run concurrently with itself, and it reports itself as interruptable.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

/**
 * start Mule job
 */

public class StartMuleServerJob extends InterruptableQuartzJobBean implements StatefulJob {

  private static final Logger           LOGGER = Logger.getLogger(StartMuleServerJob.class);
  public static final String JOB_NAME ="StartMuleJob";

  @Override
  protected void executeInternal(JobExecutionContext jobExecutionContext) throws JobExecutionException {
     // The manager is looked up from the Roastery on each run.
     IESBManager esbManager =(IESBManager)Roastery.getBean("esbManager");
     List<EsbConfigurationTypeEnum> contexts = getMuleContextList();
     for (Iterator iterator = contexts.iterator(); iterator.hasNext(); ) {
       EsbConfigurationTypeEnum context = (EsbConfigurationTypeEnum)iterator.next();
       // Each context is started on its own. A failure is logged and the remaining contexts are
       // still attempted.
       try {
         esbManager.startMuleContext(context,false);
       } catch (Exception e) {
         LOGGER.error("Mule context cannot be started",e);
       }
     }

  }


  /**
   * @return the contexts whose mule servers are started by this job
   */

  public List<EsbConfigurationTypeEnum> getMuleContextList() {
    return EsbConfigurationTypeEnum.getEnumList();
  }

  @Override
  public boolean isInterruptable() {
    return true;
  }
}
