/*
 * Tests how the remote node facade fetches scheduler executions from a node, using stubbed HTTP
 * builders and partial mocks instead of a live remote node. Tests of getExecutionsOfNodeInternal
 * take the configured facade bean from the portal application context and pass it a strict
 * PowerMock WebResource.Builder whose get(String.class) either returns XML or throws. In the
 * success case, a bean tree with one scheduler and one execution is marshalled with JAXB, and the
 * unmarshalled result is checked field by field against the same constants. Tests of
 * getExecutionsOfNode partially mock getTargetNodeInfo and createWebResource, then expect each
 * failure to be reported in the MessageCollector and null to be returned.
 */
package com.talbero.carina.diagnostic.remote;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.rest.beans.ExecutionData;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.rest.beans.ExecutionsOfScheduler;
import com.talbero.framework.rest.beans.JobData;
import com.talbero.framework.rest.beans.JobKeyData;
import com.talbero.framework.rest.beans.SchedulerInstanceData;
import com.talbero.framework.rest.beans.SchedulerInstanceKey;
import com.talbero.framework.rest.beans.TriggerData;
import com.talbero.framework.rest.beans.TriggerKeyData;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;
import com.sun.jersey.api.client.WebResource;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.Supplier;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;

import junit.framework.Assert;
import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.easymock.IMockBuilder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

@PrepareForTest( { WebResource.Builder.class, BizFailure.class } )
@PowerMockIgnore( { "javax.management.*", "org.apache.log4j.*" } )
public class DefaultNodeRemoteFacadeMockSaTestSuite extends BaseTestCase
{
	public DefaultNodeRemoteFacadeMockSaTestSuite(String inS)
	{
		super(inS);
	}

	// JUnit 3 entry point. Wrapping the class in PowerMockSuite is what makes the PowerMock
	// annotations above take effect; a plain TestSuite would ignore them.
	public static TestSuite suite() throws Exception
	{
		return new PowerMockSuite(DefaultNodeRemoteFacadeMockSaTestSuite.class);
	}

	@Override
	public void setUp() throws Exception
	{
		super.setUp();

		// Runs for every test after the base setup, so the replacement is in place before any
		// facade call.
		MockTestUtils.replaceBizFailureWithBizFailureFake();
	}

	public void testGetExecutionsOfNodeInternalOk() throws Exception
	{
		// If the bean has the wrong type, the instanceof assertion turns that into a clear test
		// failure instead of a ClassCastException at the cast on the next line.
		INodeRemoteFacade remoteFacade = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
		assertTrue(remoteFacade instanceof DefaultNodeRemoteFacade);
		DefaultNodeRemoteFacade defaultNodeRemoteFacade = (DefaultNodeRemoteFacade)remoteFacade;

		// The XML comes from marshalling the same bean tree that checkExecutionsOfNode expects, so
		// the test proves that the internal method's unmarshalling reproduces every field it
		// checks.
		WebResource.Builder webResouceMock = createWebResouceMock(createCorrectXmlResponse());

		ExecutionsOfNode someNode = defaultNodeRemoteFacade.getExecutionsOfNodeInternal(webResouceMock);

		checkExecutionsOfNode(someNode);
	}

	public void testGetExecutionsOfNodeInternalWrongXml() throws Exception
	{
		INodeRemoteFacade remoteFacade = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
		assertTrue(remoteFacade instanceof DefaultNodeRemoteFacade);
		DefaultNodeRemoteFacade defaultNodeRemoteFacade = (DefaultNodeRemoteFacade)remoteFacade;

		// The root element is unknown to the JAXB context, so unmarshalling fails with an
		// UnmarshalException whose message contains the "unexpected element" fragment matched
		// below.
		WebResource.Builder webResouceMock = createWebResouceMock("<" + WRONG_XML_ELEMENT + "></" + WRONG_XML_ELEMENT + ">");

		try
		{
			defaultNodeRemoteFacade.getExecutionsOfNodeInternal(webResouceMock);
			// Assert.fail throws AssertionFailedError, which the UnmarshalException handler below
			// does not catch, so a missing exception really fails the test.
			Assert.fail("Expected exception did not occur.");
		}
		catch(UnmarshalException e)
		{
			assertTrue(e.getMessage().contains(WRONG_XML_ERROR_MESSAGE));
		}
	}

	public void testGetExecutionsOfNodeInternalGetThrowsException() throws Exception
	{
		INodeRemoteFacade remoteFacade = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
		assertTrue(remoteFacade instanceof DefaultNodeRemoteFacade);
		DefaultNodeRemoteFacade defaultNodeRemoteFacade = (DefaultNodeRemoteFacade)remoteFacade;

		// The mock throws a RuntimeException from get. The test expects that exception to leave
		// the internal method with its message intact.
		WebResource.Builder webResouceMock = createWebResouceMock(true);

		ExecutionsOfNode someNode = null;

		try
		{
			someNode = defaultNodeRemoteFacade.getExecutionsOfNodeInternal(webResouceMock);
			// AssertionFailedError is an Error, not a RuntimeException, so it escapes the catch
			// below instead of being swallowed.
			Assert.fail("Expected exception did not occur");
		}
		catch(RuntimeException e)
		{
			assertTrue(e.getMessage().contains(UNEXPECTED_EXCEPTION_MESSAGE));
		}

		// The assignment never completed, so the local variable keeps its initial null.
		assertNull(someNode);
	}

	public void testGetExecutionsOfNodeWhenNodeIsNull()
	{
		MessageCollector inOutMessageCollector = FAKE_MESSAGE_COLLECTOR_SUPPLIER.get();

		// Partial mock: only getTargetNodeInfo is replaced and every other method runs real code,
		// so getExecutionsOfNode's own handling of a missing node config is what gets tested.
		IMockBuilder<DefaultNodeRemoteFacade> mockBuilder =
				EasyMock.createMockBuilder(DefaultNodeRemoteFacade.class);
		mockBuilder.addMockedMethod(
				"getTargetNodeInfo",
				new Class[] { UserContext.class, MessageCollector.class, String.class } );
		DefaultNodeRemoteFacade remoteFacade = mockBuilder.createMock();

		// Expected exactly once, with any non-null context and collector and this node name.
		// Returning null simulates a node that has no config; replay then switches the mock from
		// recording to playback.
		EasyMock.expect(
				remoteFacade.getTargetNodeInfo(
						EasyMock.notNull(UserContext.class),
						EasyMock.notNull(MessageCollector.class),
						EasyMock.eq(NON_EXISTING_NODE_NAME)))
				.andReturn(null)
				.once();

		EasyMock.replay(remoteFacade);

		ExecutionsOfNode nonExistingNode = null;
		nonExistingNode = remoteFacade.getExecutionsOfNode(
				createTestUserContext(),
				inOutMessageCollector,
				NON_EXISTING_NODE_NAME);

		// The missing node must be reported through the collector under this failure key, with the
		// text "Node config not found for node: nonExistingNodeName", rather than thrown.
		TestUtils.assertResponseFailed(
				inOutMessageCollector,
				AllOtherFrameworkPropertyKeys.FAILURE__NAVIS,
				NULL_NODE_ERROR_MESSAGE);

		assertNull(nonExistingNode);
	}

	public void testGetExecutionsOfNodeWhenExceptionInWebCall()
	{
		MessageCollector inOutMessageCollector = FAKE_MESSAGE_COLLECTOR_SUPPLIER.get();

		IMockBuilder<DefaultNodeRemoteFacade> mockBuilder =
				EasyMock.createMockBuilder(DefaultNodeRemoteFacade.class);
		mockBuilder.addMockedMethod(
				"getTargetNodeInfo",
				new Class[] { UserContext.class, MessageCollector.class, String.class } );
		mockBuilder.addMockedMethod(
				"createWebResource",
				new Class[] { UserContext.class, NodeConfig.class } );
		DefaultNodeRemoteFacade remoteFacade = mockBuilder.createMock();

		// The answer builds a default (not nice) NodeConfig mock whose getNodecfgNodeURL returns a
		// dummy URL once. Any other NodeConfig call from the code under test would throw an
		// AssertionError.
		EasyMock.expect(
				remoteFacade.getTargetNodeInfo(
						EasyMock.notNull(UserContext.class),
						EasyMock.notNull(MessageCollector.class),
						EasyMock.eq(EXISTING_NODE_NAME)))
				.andAnswer(() -> {
					NodeConfig nodeConfig = EasyMock.createMock(NodeConfig.class);
					EasyMock.expect(nodeConfig.getNodecfgNodeURL()).andReturn("someUrl").once();
					EasyMock.replay(nodeConfig);
					return nodeConfig;
				})
				.once();

		// createWebResource is mocked as well, so no real client is built. The returned builder
		// throws from get, which simulates a failing web call after the node was found.
		EasyMock.expect(
				remoteFacade.createWebResource(
						EasyMock.notNull(UserContext.class),
						EasyMock.notNull(NodeConfig.class)))
				.andAnswer(() -> {
					WebResource.Builder webResource = EasyMock.createMock(WebResource.Builder.class);
					EasyMock.expect(webResource.get(String.class)).andThrow(new RuntimeException(PROBLEM_ACCESSING_WEBRESOURCE_MESSAGE)).once();
					EasyMock.replay(webResource);
					return webResource;
				})
				.once();

		EasyMock.replay(remoteFacade);

		ExecutionsOfNode executionsOfNullNode = null;
		executionsOfNullNode = remoteFacade.getExecutionsOfNode(
				createTestUserContext(),
				inOutMessageCollector,
				EXISTING_NODE_NAME);

		// Unlike the internal method, which lets the exception through, getExecutionsOfNode must
		// catch it, record its text under the system failure key, and return null.
		TestUtils.assertResponseFailed(
				inOutMessageCollector,
				AllOtherFrameworkPropertyKeys.FAILURE__SYSTEM,
				PROBLEM_ACCESSING_WEBRESOURCE_MESSAGE);

		assertNull(executionsOfNullNode);
	}

	private static String createCorrectXmlResponse() throws JAXBException
	{
		return toXml(createExecutionsOfNode());
	}

	// nodeId is never set by createExecutionsOfNode, so it must come back null, and there must be
	// exactly one scheduler and one execution. The fire instance id, recovering flag and job class
	// name are written by the builder but not compared here.
	private static void checkExecutionsOfNode(@Nullable ExecutionsOfNode inSomeNode)
	{
		assertNotNull(inSomeNode);
		assertNull(inSomeNode.getNodeId());

		List<ExecutionsOfScheduler> executionsOfScheduler = inSomeNode.getExecutionsOfScheduler();
		assertNotNull(executionsOfScheduler);
		assertEquals(1, executionsOfScheduler.size());

		ExecutionsOfScheduler executionsOfOneScheduler = executionsOfScheduler.get(0);
		assertNotNull(executionsOfOneScheduler);
		SchedulerInstanceData schedulerInstance = executionsOfOneScheduler.getSchedulerInstance();
		assertNotNull(schedulerInstance);

		SchedulerInstanceKey instanceKey = schedulerInstance.getKey();
		assertNotNull(instanceKey);

		assertEquals(SCHEDULER_NAME, instanceKey.getName());
		assertEquals(SCHEDULER_INSTANCE_ID, instanceKey.getInstanceId());

		assertEquals(STARTED, schedulerInstance.isStarted());
		assertEquals(IN_STANDBY_MODE, schedulerInstance.isInStandbyMode());
		assertEquals(SHUT_DOWN, schedulerInstance.isShutdown());

		List<ExecutionData> executions = executionsOfOneScheduler.getExecutions();
		assertNotNull(executions);
		assertEquals(1, executions.size());

		ExecutionData executionData = executions.get(0);
		assertNotNull(executionData);
		assertEquals(FIRE_TIME, executionData.getFireTime());

		JobData jobData = executionData.getJobData();
		assertNotNull(jobData);

		JobKeyData jobKey = jobData.getKey();
		assertNotNull(jobKey);

		assertEquals(JOB_GROUP, jobKey.getGroup());
		assertEquals(JOB_NAME, jobKey.getName());

		assertEquals(JOB_DESCRIPTION, jobData.getDescription());
		assertEquals(CLUSTERED, jobData.isJobClustered());
		assertEquals(CONCURRENT_EXECUTION_DISALLOWED, jobData.isConcurrentExecutionDisallowed());

		TriggerData triggerData = executionData.getTriggerData();
		assertNotNull(triggerData);

		TriggerKeyData triggerKey = triggerData.getKey();
		assertNotNull(triggerKey);

		assertEquals(TRIGGER_NAME, triggerKey.getName());
		assertEquals(TRIGGER_GROUP, triggerKey.getGroup());

		assertEquals(PREVIOUS_FIRE_TIME, triggerData.getPreviousFireTime());
		assertEquals(NEXT_FIRE_TIME, triggerData.getNextFireTime());
	}

	private static WebResource.Builder createWebResouceMock(@NotNull String inXmlResponse)
	{
		return createWebResouceMock(inXmlResponse, false);
	}

	private static WebResource.Builder createWebResouceMock(boolean inThrowException)
	{
		return createWebResouceMock(null, inThrowException);
	}

	// The strict mock expects exactly one get(String.class) call, the default count. The
	// boolean-only overload passes null XML, which these tests use only together with
	// inThrowException true.
	private static WebResource.Builder createWebResouceMock(@Nullable  String inXmlResponse, boolean inThrowException)
	{
		WebResource.Builder webResource = PowerMock.createStrictMock(WebResource.Builder.class);

		if (inThrowException)
		{
			EasyMock.expect(webResource.get(String.class)).andThrow(new RuntimeException(UNEXPECTED_EXCEPTION_MESSAGE));
		}
		else
		{
			EasyMock.expect(webResource.get(String.class)).andReturn(inXmlResponse);
		}

		// Replay happens before returning, so callers receive a mock that is already in playback
		// mode.
		PowerMock.replay(webResource);
		return webResource;
	}

	// The execution and scheduler are added through the lists returned by getExecutions() and
	// getExecutionsOfScheduler(), so the code relies on those getters returning live, mutable
	// lists.
	private static ExecutionsOfNode createExecutionsOfNode()
	{
		ExecutionsOfNode executionsOfNode = new ExecutionsOfNode();
		ExecutionsOfScheduler executionsOfScheduler = new ExecutionsOfScheduler();
		SchedulerInstanceData schedulerInstanceData = new SchedulerInstanceData();
		SchedulerInstanceKey schedulerInstanceKey = new SchedulerInstanceKey();
		schedulerInstanceKey.setName(SCHEDULER_NAME);
		schedulerInstanceKey.setInstanceId(SCHEDULER_INSTANCE_ID);
		schedulerInstanceData.setKey(schedulerInstanceKey);
		schedulerInstanceData.setStarted(STARTED);
		schedulerInstanceData.setInStandbyMode(IN_STANDBY_MODE);
		schedulerInstanceData.setShutdown(SHUT_DOWN);
		executionsOfScheduler.setSchedulerInstance(schedulerInstanceData);

		ExecutionData executionData = new ExecutionData();
		executionData.setFireInstanceId(FIRE_INSTANCE_ID);
		executionData.setFireTime(FIRE_TIME);
		executionData.setRecovering(IS_RECOVERING);

		JobData jobData = new JobData();
		jobData.setDescription(JOB_DESCRIPTION);
		jobData.setClassName(JOB_CLASS_NAME);
		jobData.setJobClustered(CLUSTERED);
		jobData.setConcurrentExecutionDisallowed(CONCURRENT_EXECUTION_DISALLOWED);
		JobKeyData jobKeyData = new JobKeyData();
		jobKeyData.setGroup(JOB_GROUP);
		jobKeyData.setName(JOB_NAME);
		jobData.setKey(jobKeyData);
		executionData.setJobData(jobData);

		TriggerData triggerData = new TriggerData();
		triggerData.setPreviousFireTime(PREVIOUS_FIRE_TIME);
		triggerData.setNextFireTime(NEXT_FIRE_TIME);
		TriggerKeyData triggerKeyData = new TriggerKeyData();
		triggerKeyData.setGroup(TRIGGER_GROUP);
		triggerKeyData.setName(TRIGGER_NAME);
		triggerData.setKey(triggerKeyData);
		executionData.setTriggerData(triggerData);

		executionsOfScheduler.getExecutions().add(executionData);
		executionsOfNode.getExecutionsOfScheduler().add(executionsOfScheduler);

		return executionsOfNode;
	}

	private static String toXml(@NotNull ExecutionsOfNode inExecutionsOfNode) throws JAXBException
	{
		// When JAXBContext.newInstance is given a package name, it loads that package's
		// ObjectFactory or jaxb.index, so every bean in it can be marshalled.
		JAXBContext jaxbContext  = JAXBContext.newInstance("com.talbero.framework.rest.beans");
		Marshaller marshaller = jaxbContext.createMarshaller();

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		marshaller.marshal(inExecutionsOfNode, outputStream);

		byte[] xmlAsBytes = outputStream.toByteArray();
		// new String decodes with the platform default charset, while the marshaller writes UTF-8
		// by default. Every value here is ASCII, so both produce the same text.
		return new String(xmlAsBytes);
	}

	private static UserContext createTestUserContext()
	{
		// The mocked getTargetNodeInfo only requires this context to be non-null; its id and name
		// are not otherwise checked.
		return new UserContext(1L, "admin");
	}

	// Each get() creates a new MessageCollectorFake, so messages from one test never carry over
	// into another.
	@NotNull
	private static final Supplier<MessageCollector> FAKE_MESSAGE_COLLECTOR_SUPPLIER = MessageCollectorFake::new;

	private static final String EXISTING_NODE_NAME = "existingNode";
	private static final String PROBLEM_ACCESSING_WEBRESOURCE_MESSAGE = "Problem accessing webresource!";

	// These values are written by createExecutionsOfNode and compared in checkExecutionsOfNode, so
	// a change here changes both sides together.
	private static final String SCHEDULER_NAME = "CLUSTER_EVENT_TEST_JOB_GROUP";
	private static final String SCHEDULER_INSTANCE_ID = "USOAK2-L96971455234882306";
	private static final boolean STARTED = true;
	private static final boolean IN_STANDBY_MODE = false;
	private static final boolean SHUT_DOWN = false;

	private static final long FIRE_TIME = 1455234882477L;

	private static final String JOB_GROUP = "SANDBOX";
	private static final String JOB_NAME = "Sandbox 30 Second Job";
	private static final String JOB_DESCRIPTION = "Description for Sandbox 30 Second Job";
	private static final String JOB_CLASS_NAME = "com.talbero.sandbox.business.jobs.QuartzHalfAsleepJob";
	private static final boolean CLUSTERED = true;
	private static final boolean IS_RECOVERING = false;
	private static final boolean CONCURRENT_EXECUTION_DISALLOWED = true;

	private static final String TRIGGER_GROUP = "SANDBOX";
	private static final String TRIGGER_NAME = "Sandbox 30 Second Job Trigger";
	private static final long PREVIOUS_FIRE_TIME = 1455234882411L;
	private static final long NEXT_FIRE_TIME = 1455234912411L;

	private static final String FIRE_INSTANCE_ID = "USOAK2-L969714552348823061455234882293";

	private static final String WRONG_XML_ELEMENT = "someWrongXml";
	// The expected fragment of the UnmarshalException message for an unknown root element with an
	// empty namespace. It is built from WRONG_XML_ELEMENT so the two always agree.
	private static final String WRONG_XML_ERROR_MESSAGE = "unexpected element (uri:\"\", local:\""+ WRONG_XML_ELEMENT +"\")";
	private static final String UNEXPECTED_EXCEPTION_MESSAGE = "This is an unexpected exception";

	private static final String NON_EXISTING_NODE_NAME = "nonExistingNodeName";
	// The concatenation gives "Node config not found for node: nonExistingNodeName", which must
	// match the collector's message text.
	private static final String NULL_NODE_ERROR_MESSAGE = "Node config not found for node: "+NON_EXISTING_NODE_NAME;
}
