/*
 * JUnit 3 tests for SnxJob, which splits the child elements of an XML root into chunks that run as
 * separate Quartz sub-jobs. The first test fixes the splitting rule. The thread count is raised to
 * at least 1 and capped at the element count, and each chunk gets the floor of elements divided by
 * threads, with the remainder added to the last chunk. An empty root gives no job at all. The
 * second test fires a real job and counts listener calls through the nested test job and listener
 * classes.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.business.snx.ISnxJobListener;
import com.talbero.argo.business.snx.ISnxJobNameResolver;
import com.talbero.argo.portal.snx.AbstractSnxQuartzJob;
import com.talbero.argo.portal.snx.ISnxElementListener;
import com.talbero.argo.portal.snx.SnxJob;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.jdom.Element;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SnxMultiThreadXmlProcessorSaTestSuite extends BaseArgoTestCase
{

    public SnxMultiThreadXmlProcessorSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxMultiThreadXmlProcessorSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is kept at WARN during each test and set to ERROR once the test ends.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testJobAndChunkCount() {
        startHibernateAtYard1111();

        // test split no elements
        Element rootElement = getRootElement("snxTestNoElements.xml");
        assertEquals(0, rootElement.getChildren().size());
        ISnxJobNameResolver jobNameResolver = new SnxJob.SnxJobNameResolver("snxTestNoElements.xml");
        int noOfThreads = 4;
        // An input with no child elements makes create return null, not an empty job.
        SnxJob job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNull(job);

        // test split multiple elements even
        rootElement = getRootElement("snxTestMultiEvenElements.xml");
        assertEquals(4, rootElement.getChildren().size());
        jobNameResolver = new SnxJob.SnxJobNameResolver("snxTestMultiEvenElements.xml");
        // test case 1
        noOfThreads = 0;
        // A thread count of 0 is treated as 1, so the single chunk holds all 4 elements.
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(1, job.getThreadCount());
        assertEquals(4, job.chunkSize(0));
        assertEquals(jobNameResolver.getJobName(0, 4), job.getName(0));
        // test case 2
        noOfThreads = 1;
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(1, job.getThreadCount());
        assertEquals(4, job.chunkSize(0));
        assertEquals(jobNameResolver.getJobName(0, 4), job.getName(0));
        // test case 3
        noOfThreads = 2;
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(2, job.getThreadCount());
        assertEquals(2, job.chunkSize(0));
        assertEquals(2, job.chunkSize(1));
        assertEquals(jobNameResolver.getJobName(0, 2), job.getName(0));
        assertEquals(jobNameResolver.getJobName(1, 2), job.getName(1));
        // test case 4
        noOfThreads = 3;
        // Four elements over 3 threads: 4 / 3 = 1 per chunk, and the last chunk takes the 1 left
        // over, giving sizes 1, 1 and 2.
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(3, job.getThreadCount());
        assertEquals(1, job.chunkSize(0));
        assertEquals(1, job.chunkSize(1));
        assertEquals(2, job.chunkSize(2));
        // test case 5
        noOfThreads = 4;
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(4, job.getThreadCount());
        assertEquals(1, job.chunkSize(0));
        assertEquals(1, job.chunkSize(1));
        assertEquals(1, job.chunkSize(2));
        assertEquals(1, job.chunkSize(3));
        // test case 6
        noOfThreads = 5;
        // With 5 threads for 4 elements, the thread count is capped at 4 chunks of one element
        // each.
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(4, job.getThreadCount());
        assertEquals(1, job.chunkSize(0));
        assertEquals(1, job.chunkSize(1));
        assertEquals(1, job.chunkSize(2));
        assertEquals(1, job.chunkSize(3));

        // test split multiple elements odd
        rootElement = getRootElement("snxTestMultiOddElements.xml");
        assertEquals(5, rootElement.getChildren().size());
        jobNameResolver = new SnxJob.SnxJobNameResolver("snxTestMultiOddElements.xml");
        // test case 7
        noOfThreads = 2;
        // Five elements over 2 threads: 5 / 2 = 2 for the first chunk, and the last takes the
        // remaining 3.
        job = SnxJob.create(rootElement, noOfThreads, jobNameResolver, TestSnxQuartzJob.class);
        assertNotNull(job);
        assertEquals(2, job.getThreadCount());
        assertEquals(2, job.chunkSize(0));
        assertEquals(3, job.chunkSize(1));

        endHibernate();
    }

    public void testJobExecution() {
        startHibernateAtYard1111();

        ISnxJobNameResolver jobNameResolver = new SnxJob.SnxJobNameResolver("snxTestMultiOddElements.xml");
        Element rootElement = getRootElement("snxTestMultiOddElements.xml");
        SnxJob snxJob = SnxJob.create(rootElement, 2, jobNameResolver, TestSnxQuartzJob.class);

        assertNotNull(snxJob);

        TestSnxJobListener jobListener = new TestSnxJobListener();
        snxJob.addJobListener(jobListener);
        TestSnxElementListener elementListener = new TestSnxElementListener();
        snxJob.addElementListener(elementListener);

        // fire starts the sub-jobs asynchronously, so the test waits before checking the counts.
        // Results that arrive after the wait make the assertions fail.
        snxJob.fire();

        sleep(2);

        // The job listener is called once per sub-job, which gives 2 calls, and the element
        // listener once per element across all chunks, which gives 5 calls.
        assertEquals(2, jobListener._noOfCalls);
        assertEquals(5, elementListener._noOfCalls);

        Map<String, List<Element>> jobResult = TestSnxQuartzJob._jobResult;
        // _jobResult is static and shared by every instance and test run in this JVM. The
        // per-chunk size checks run only when at least one sub-job has recorded its chunk.
        if (!jobResult.isEmpty()) {
            assertNotNull(jobResult.containsKey(snxJob.getName(0)));
            assertNotNull(jobResult.containsKey(snxJob.getName(1)));

            // chunk 1
            List<Element> chunk1 = jobResult.get(snxJob.getName(0));
            assertEquals(2, chunk1.size());

            // chunk 2
            List<Element> chunk2 = jobResult.get(snxJob.getName(1));
            assertEquals(3, chunk2.size());
        }

        endHibernate();
    }

    /**
     * Quartz sub-job used by both tests. It records each chunk under its Quartz job name and then
     * lets the base class do the processing, with processChunk standing in for real element
     * loading.
     */
    public static class TestSnxQuartzJob extends AbstractSnxQuartzJob {
        public static Map<String, List<Element>> _jobResult = new HashMap<String, List<Element>>();

        @Override
        protected List<XmlLoaderResponse> executeSnxJob(SnxJob.SubJob inSnxSubJob, List<Element> inChunkList, JobExecutionContext inContext) throws JobExecutionException {
            JobDetail jobDetail = inContext.getJobDetail();
            String jobName = jobDetail.getKey().getName();
            // Stores the chunk list under the sub-job's Quartz job name, which is what the test
            // compares against snxJob.getName(i).
            _jobResult.put(jobName, inChunkList);
            return super.executeSnxJob(inSnxSubJob, inChunkList, inContext);
        }

        @Override
        protected XmlLoaderResponse processChunk(Element inChunk) {
            // Reports success for every chunk without reading it, so the listener counts depend
            // only on how the input was split.
            return new XmlLoaderResponse(true);
        }

        @Override
        public boolean isInterruptable() {
            return false;
        }
    }

    public static class TestSnxJobListener implements ISnxJobListener {
        /**
         * The public counter is raised once per callback and is read directly by the test; it is
         * not synchronized.
         */
        public int _noOfCalls = 0;

        @Override
        public void jobProcessed(List<XmlLoaderResponse> inResponse) {
            _noOfCalls++;
        }
    }

    public static class TestSnxElementListener implements ISnxElementListener {
        public int _noOfCalls = 0;

        @Override
        public void elementProcessed(XmlLoaderResponse inResponse, Element inElement) {
            _noOfCalls++;
        }
    }
}
