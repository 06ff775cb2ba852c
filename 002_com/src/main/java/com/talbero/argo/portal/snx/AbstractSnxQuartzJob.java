/*
 * Quartz job base class that runs one SnxJob sub job. executeInternal reads the chunk list, sub
 * job, security context, user context and locale from the job data map under SnxJob's keys, and
 * keeps the three contexts for subclasses to read through getters. It then runs executeSnxJob.
 * That method passes each element to the abstract processChunk and reports each result to the sub
 * job. In a finally block the sub job's listeners are notified and the sub job is cleaned up, so
 * the Quartz job is deleted and its chunks released even when processing throws.
 */
package com.talbero.argo.portal.snx;

import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.quartz.QuartzHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.security.context.SecurityContext;

public abstract class AbstractSnxQuartzJob extends InterruptableQuartzJobBean {

  public AbstractSnxQuartzJob(){
     super();
  }
  @Override
  protected final void executeInternal(JobExecutionContext inContext) throws JobExecutionException {
    JobDataMap dataMap = inContext.getJobDetail().getJobDataMap();
    List<Element> chunkList = (List<Element>) dataMap.get(SnxJob.CHUNKS);
    SnxJob.SubJob subJob = (SnxJob.SubJob) dataMap.get(SnxJob.SUB_JOB);
    _sc = (SecurityContext) dataMap.get(SnxJob.SECURITY_CONTEXT);
    _uc = (UserContext) dataMap.get(SnxJob.USER_CONTEXT);
    _locale = (Locale) dataMap.get(SnxJob.LOCALE);
    // Starting with an empty list means that if executeSnxJob throws, the finally block still
    // notifies listeners, using an empty list.
    List<XmlLoaderResponse> responses = new ArrayList<XmlLoaderResponse>();
    try {
      responses = executeSnxJob(subJob, chunkList, inContext);
    } finally {
        // Listeners are notified before cleanUp deletes the job and removes the chunk list from
        // its parameters.
        subJob.notifyJobProcessed(responses);
        subJob.cleanUp();
    }
  }

  protected List<XmlLoaderResponse> executeSnxJob(SnxJob.SubJob inSnxSubJob, List<Element> inChunkList, JobExecutionContext inContext) throws JobExecutionException {
      LOGGER.warn("snx import: about to process elements of size: " + inChunkList.size() + ", job:" + inContext.getJobDetail().getKey().getName());
      List<XmlLoaderResponse> responseList = new ArrayList<XmlLoaderResponse>();

      for (Element chunk : inChunkList) {
        //when job is interrupted we'll AVOID processing the remaining chunks
        if(QuartzHelper.isInterrupted(inContext)) {
           break;
        }
        final XmlLoaderResponse response = processChunkAndNotify(inSnxSubJob, chunk);
        // A null response is still reported to the sub job, which passes it on to element
        // listeners but does not count it. It is left out of the returned list.
        if (response != null) responseList.add(response);
      }

    return responseList;
  }


  public boolean isInterruptable() {
    return true;
  }

  /**
   * The three getters return null until executeInternal has run.
   */
  public SecurityContext getSecurityContext() {
    return _sc;
  }

  public UserContext getUserContext() {
    return _uc;
  }

   public Locale getLocale() {
    return _locale;
  }

  private XmlLoaderResponse processChunkAndNotify(SnxJob.SubJob inSnxSubJob, Element inChunk) {
    XmlLoaderResponse response = processChunk(inChunk);
    inSnxSubJob.notifyElementProcessed(response, inChunk);
    return response;
  }

  /**
   * Process a single JDom Element as parsed from Snx Xml
   * @param inChunk the element to process
   * @return the loader response for the element, may be null
   */
  protected abstract XmlLoaderResponse processChunk(Element inChunk);

  private SecurityContext _sc;
  private UserContext _uc;
  private Locale _locale;
  private static final Logger LOGGER = Logger.getLogger(AbstractSnxQuartzJob.class);
}
