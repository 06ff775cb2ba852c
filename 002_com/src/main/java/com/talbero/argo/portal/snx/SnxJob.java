package com.talbero.argo.portal.snx;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.ISnxJobListener;
import com.talbero.argo.business.snx.ISnxJobNameResolver;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.DeleteJobNotFoundException;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.triggers.TriggerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

/**
 * A SnxJob is a Job that is comprised of <b>chunks</b> of SnX xml elements, the child elements of a SnX xml root.
 * The elements are split among sub jobs, each of which is run as its own QuartzJob. <br/>
 * <ul>
 * <li>If more threads are requested than there are elements, the number of sub jobs is limited to the number of elements.</li>
 * <li>Zero or one thread results in a single sub job handling all elements.</li>
 * <li>No job is created if there are no elements.</li>
 * </ul>
 */
public class SnxJob{
  private SubJob[] _jobs;

  private List<ISnxJobListener> _listeners;
  private List<ISnxElementListener> _elementlisteners;

  public static final  String CHUNKS = "chunks";
  public static final String USER_CONTEXT = "uc";
  public static final String SECURITY_CONTEXT = "sc";
  public static final String SNX_JOB = "snxJob";
  public static final String SUB_JOB = "subJob";
  public static final String LOCALE = "locale";

  public static class SnxJobNameResolver implements ISnxJobNameResolver {
    public SnxJobNameResolver(String inFileName) {
        setFileName(inFileName);
    }

      /**
       * Builds the job name as
       * "Job:" + job number + ":File:" + xml file + ":Chunk:" + number of elements
       * @param inJobNum number of the job
       * @param inNoOfElements number of elements handled by the job
       * @return the job name
       */
      public String getJobName(int inJobNum, int inNoOfElements) {
        StringBuilder sbf = new StringBuilder();
        sbf.append("Job:").append(inJobNum).append(":File:").append(_fileName).append(":Chunk:").append(inNoOfElements);
        return sbf.toString();
      }

    public final void setFileName(String inFileName) {
      _fileName = inFileName;
    }

    private String _fileName;
  }

   /**
    * Takes the security context, user context and locale from the calling thread, so it must run
    * on a thread that has a user context.
    */
   @Nullable  public static SnxJob create(Element inRootElement, int inNumOfThreads, ISnxJobNameResolver inJobNameResolver,
                                          Class inSnxQuartzJobClass) {
      return create(inRootElement, inNumOfThreads, inJobNameResolver, inSnxQuartzJobClass,
              SecurityContextHolder.getContext(),
              ContextHelper.getThreadUserContext(),
              ContextHelper.getThreadUserContext().getUserLocale());
   }

   @Nullable public static SnxJob create(Element inRootElement, int inNumOfThreads, ISnxJobNameResolver inJobNameResolver,
                                        Class inSnxQuartzJobClass, SecurityContext inSc, UserContext inUc, Locale inLocale) {
    List<Element> listOfChunks = inRootElement.getChildren();
    if (listOfChunks.isEmpty()) return null;
    // Zero or one thread puts every element into one sub job, numbered 0.
    if (inNumOfThreads == 1 || inNumOfThreads == 0) {
      final SubJob[] singleJob = new SubJob[1];
      SnxJob snxJob = new SnxJob(singleJob);
      singleJob[0] = new SubJob(inJobNameResolver.getJobName(0, listOfChunks.size()),
              listOfChunks, inSnxQuartzJobClass, inSc, inUc, inLocale, snxJob);
      return snxJob;
    } else {
      //multi-threaded job decomposer
      int chunksize = listOfChunks.size() / inNumOfThreads;
      int chunkRemainder = listOfChunks.size() % inNumOfThreads;
      // Fewer elements than threads: one sub job per element. With 2 elements and 5 threads, 2 sub
      // jobs of one element each are made.
      if (chunksize == 0) {
        inNumOfThreads = listOfChunks.size();
        chunksize = 1;
      }
      final SubJob[] jobs = new SubJob[inNumOfThreads];
      // The SnxJob is created around the still-empty array, because each SubJob needs a reference
      // to it. The array is filled afterwards.
      SnxJob snxJob = new SnxJob(jobs);
      int fromIndex = 0,  toIndex = 0;
      for (int i = 0; i < jobs.length; i++) {
        if( i == jobs.length-1 && chunkRemainder != 0){
          toIndex = listOfChunks.size();
        } else {
          toIndex = fromIndex + chunksize;
        }
        jobs[i] = new SubJob(inJobNameResolver.getJobName(i, toIndex-fromIndex),
          listOfChunks.subList(fromIndex, toIndex), inSnxQuartzJobClass, inSc, inUc, inLocale, snxJob);
        fromIndex += chunksize;
      }
      return snxJob;
    }
  }
  
  private SnxJob(SubJob[] inSubJobs){
    if(inSubJobs == null){
      throw new IllegalArgumentException("null inSubJobs");
    }
    _jobs = inSubJobs;
  }

  
  public int getThreadCount(){
    return _jobs.length;
  }

  /**
   * Returns the name of the Quartz job of the given sub job
   * @param inJobNum index of the sub job
   * @return the job name
   */
  public String getName(int inJobNum){
    QuartzJobDetail job = getQuartzJob(inJobNum);
    return job.getName();
  }

  /**
   * Returns the number of xml elements in the given sub job
   * @param inJobNum index of the sub job
   * @return number of elements, 0 if none
   */
  public int chunkSize(int inJobNum) {
    // The index must be in range, or IllegalArgumentException is thrown.
    SubJob subJob = getSnxSubJob(inJobNum);
    List<Element> chunk = subJob.getChunk();
    // A null chunk counts as zero, which covers a sub job whose chunks were removed by cleanUp.
    return chunk == null ? 0 : chunk.size();
  }

  /**
   * Actual fire up of Snx Jobs
   */
  public void fire(){
    // Each sub job's Quartz job is fired separately. They run independently and finish in no fixed
    // order.
    for(SubJob job : _jobs){
      job.getQuartzJob().fire();
    }
  }
  
  public static class SubJob{
    private QuartzJobDetail _job;
    private SnxJob _snxJob;
    private long _successElementsCount;
    private long _failureElementsCount;

    private SubJob(String inName, List<Element> inElements,
                   Class inSnxQuartzJobClass,
                   SecurityContext inSc, UserContext inUc,
                   Locale inLocale,
                   SnxJob inSnxJob) {
      // Each sub job stores itself and its parent in the job parameters, so the running Quartz job
      // can call back for notifications and cleanup.
      _job = new QuartzJobDetail(inName, inSnxQuartzJobClass);
      _job.setJobParm(CHUNKS, inElements);
      _job.setJobParm(USER_CONTEXT, inUc);
      _job.setJobParm(SECURITY_CONTEXT, inSc);
      _job.setJobParm(LOCALE, inLocale);
      _job.setJobParm(SNX_JOB, inSnxJob);
      _job.setJobParm(SUB_JOB, this);
      // A zero initial delay makes the trigger eligible as soon as the job is fired.
      _job.setTrigger(TriggerHelper.makeTriggerWithInitialDelay(0));
      _snxJob = inSnxJob;
    }

    public SnxJob getSnxJob() {
      return _snxJob;
    }

    public List<Element> getChunk() {
      return (List<Element>)_job.getJobParmValue(CHUNKS);
    }

    private QuartzJobDetail getQuartzJob(){
      return _job;
    }

    void cleanUp() {
        //delete the job from the database and release its elements
        final String name = _job.getFullName();
        boolean isDeleted = false;
        try {
          isDeleted = _job.deleteJob();
        } catch (DeleteJobNotFoundException e) {
           LOGGER.debug("Job already deleted from the database, ignoring the delete " + name, e);
           // A job that is already gone counts as deleted. Other delete failures are only logged
           // at debug level, and the chunks are still released.
           isDeleted = true;//returning true because the job was found already deleted
        } catch (DeleteJobException e) {
          LOGGER.debug("Failed to delete job "+name+" from the database due to an exception ", e);
        }
        LOGGER.debug("Job: " + name + "has been deleted " + isDeleted);
        // Removing the element list lets the parsed elements be collected even if the job detail
        // stays referenced.
        _job.getJobParm().remove(CHUNKS);
      }

      public void notifyElementProcessed(XmlLoaderResponse inResponse, Element inElement) {
        getSnxJob().notifyElementProcessed(inResponse, inElement);
        if(inResponse == null) return;
        // Counters are per sub job and appear only in the log line written when the sub job
        // finishes.
        if(inResponse.isSuccess())
          _successElementsCount++;
        else
          _failureElementsCount++;
      }

      public void notifyJobProcessed(List<XmlLoaderResponse> inResponse) {
        // Job listeners are called once per sub job, not once for the whole SnxJob. A
        // multi-threaded job therefore reports several times.
        getSnxJob().notifyJobProcessed(inResponse);
        LOGGER.warn(_job.getName() + ": success elements: " + _successElementsCount + " , failure elements: " + _failureElementsCount);
      }

    }

  private QuartzJobDetail getQuartzJob(int inJobNum){
    SubJob subJob = getSnxSubJob(inJobNum);
    return subJob.getQuartzJob();
  }

  private SubJob getSnxSubJob(int inJobNum) {
    if(inJobNum < 0 || inJobNum >= _jobs.length){
      throw new IllegalArgumentException("Invalid inJobNum");
    }
    return _jobs[inJobNum];
   }

  public synchronized void notifyJobProcessed(List<XmlLoaderResponse> inResponse) {
    // Listener lists are created on first registration, so null means no listener has been added.
    if(_listeners == null) return;
    for(ISnxJobListener listener : _listeners){
      listener.jobProcessed(inResponse);
    }
  }

  public synchronized void notifyElementProcessed(XmlLoaderResponse inResponse, Element inElement) {
    if(_elementlisteners == null) return;
    for(ISnxElementListener listener : _elementlisteners){
      listener.elementProcessed(inResponse, inElement);
    }
  }

  public final void addJobListener(ISnxJobListener inSnxJobListener) {
    if(_listeners == null){
      _listeners = new ArrayList<ISnxJobListener>();
    }
    _listeners.add(inSnxJobListener);
  }

   public final void addElementListener(ISnxElementListener inSnxElementListener) {
    if(_elementlisteners == null){
      _elementlisteners = new ArrayList<ISnxElementListener>();
    }
    _elementlisteners.add(inSnxElementListener);
  }
  private static final Logger LOGGER = Logger.getLogger(SnxJob.class);
}
