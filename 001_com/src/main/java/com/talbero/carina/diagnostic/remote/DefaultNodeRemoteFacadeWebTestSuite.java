/*
 * Calls getExecutionsOfNode on the configured remote node facade bean for the node named
 * standaloneNode, using a real message collector. It checks that the collector reports success and
 * that the result is non-null, has no node id and has a scheduler list. Nothing is stubbed, so the
 * outcome depends on that node's configuration and whether it can be reached.
 */
package com.talbero.carina.diagnostic.remote;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

public class DefaultNodeRemoteFacadeWebTestSuite extends BaseTestCase
{
	public DefaultNodeRemoteFacadeWebTestSuite(@NotNull String inTestName)
	{
		super(inTestName);
	}

	@Override
	public void setUp() throws Exception
	{
		super.setUp();
	}

	@Override
	public void tearDown() throws Exception
	{
		super.tearDown();
	}

	// TODO: Fix this
	public void fixmetestGetExecutionsOfNode() throws Exception
	{
		INodeRemoteFacade remoteFacade = (INodeRemoteFacade)PortalApplicationContext.getBean("remoteNodeBizFacade");
		assertTrue(remoteFacade instanceof DefaultNodeRemoteFacade);
		DefaultNodeRemoteFacade defaultNodeRemoteFacade = (DefaultNodeRemoteFacade)remoteFacade;

		final UserContext uc = getTestUser();
		final String nodeName = STANDALONE_NODE_NAME;

		// This is a collector from the factory, not the fake used in the mock suite, so the
		// success assertion reads whatever the real facade recorded.
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		ExecutionsOfNode executionsOfNode = defaultNodeRemoteFacade.getExecutionsOfNode(uc, messageCollector, nodeName);

		assertTrueResponseSuccess(messageCollector);
		assertNotNull(executionsOfNode);
		// As in the mock suite's round trip, the returned bean is expected to leave the node id
		// unset.
		assertNull(executionsOfNode.getNodeId());
		assertNotNull(executionsOfNode.getExecutionsOfScheduler());
	}

	private static final String STANDALONE_NODE_NAME = "standaloneNode";
}
