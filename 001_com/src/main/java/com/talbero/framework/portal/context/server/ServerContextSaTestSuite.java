/*
 * Tests for the server context. One method initializes and destroys the portal's serverContext
 * bean in standalone faceless mode. Two others call handleFatalError with the JVM shutdown
 * property cleared or set to true. The last two build a DefaultServerContext over a fresh metric
 * registry and check how node status is stored and how it drives isServerActive.
 */
package com.talbero.framework.portal.context.server;

import com.codahale.metrics.MetricRegistry;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.List;

public class ServerContextSaTestSuite extends BaseTestCase {

    /**
     * public constructor
     *
     * @param s
     */
    public ServerContextSaTestSuite(String s) {
        super(s);
    }

    /**
     * Runs one full lifecycle on the shared bean: initialize with a standalone faceless config,
     * then destroy.
     */
    public void doTestStartupAndShutdown() {
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS);
        application.initialize(config);
        application.destroy();
    }

    public void testShutdownDisabled() {
        // Saves the current value so it can be put back after the call; an unset property comes
        // back as an empty string.
        String prevValue = System.getProperty("navis.jvm.shutdown", "");
        System.setProperty("navis.jvm.shutdown", "");

        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        // There is no assertion here: the test passes if handleFatalError returns normally while
        // the property is empty.
        application.handleFatalError(BizFailure.create("test shutdown avoided without setting"));

        System.setProperty("navis.jvm.shutdown", prevValue);
    }

    public void doNotTestShutdownEnabled() {
        // The property is set to true and is not restored afterwards.
        System.setProperty("navis.jvm.shutdown", "true");
        IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
        application.handleFatalError(BizFailure.create("test shutdown"));
    }

    public void testSetNodeStatusGetNodeStatus() {
        DefaultServerContext defaultServerContext = new DefaultServerContext(new MetricRegistry());

        List<NodeStatusTypeEnum> nodeStatusList = NodeStatusTypeEnum.getEnumList();
        // The list from getEnumList is copied before null is appended, so that list itself is left
        // unchanged.
        nodeStatusList = new ArrayList<NodeStatusTypeEnum>(nodeStatusList);
        // Null is included so that clearing the status is checked as well as each enum value.
        nodeStatusList.add(null);

        for (NodeStatusTypeEnum nodeStatus : nodeStatusList) {
            defaultServerContext.setNodeStatus(nodeStatus);
            // assertSame checks identity, so the getter must return the very instance passed to
            // the setter, including null.
            assertSame(nodeStatus, defaultServerContext.getNodeStatus());
        }
    }

    public void testIsServerActive() {
        DefaultServerContext defaultServerContext = new DefaultServerContext(new MetricRegistry());

        // The node status is null by default.
        assertNull(defaultServerContext.getNodeStatus());

        // With no status set, the server counts as inactive.
        assertFalse(defaultServerContext.isServerActive());

        // Only the ACTIVE NodeStatusTypeEnum makes isServerActive return true.
        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.DEACTIVATED);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.DISCONNECTED);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.STARTING);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.ERROR);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.SHUTDOWN);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.SHUTDOWN_ABNORMAL);

        assertFalse(defaultServerContext.isServerActive());

        defaultServerContext.setNodeStatus(NodeStatusTypeEnum.ACTIVE);

        assertTrue(defaultServerContext.isServerActive());
    }
}
