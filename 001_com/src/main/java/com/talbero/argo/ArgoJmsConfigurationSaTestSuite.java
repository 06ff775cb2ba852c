/*
 * Tests ESB messaging configuration four ways: ActiveMQ persistence-adapter snippets are compared
 * with expected XML, the SNX inbound connector output is parsed and inspected, the Mule context
 * start order is checked, and the SNX Spring Integration context is restarted under different
 * message processing group setups. The database helpers each run one transaction through
 * PersistenceTemplate as the system user and then assert that the template recorded no error. They
 * share the group name constant, so cleanup finds the test group by name alone.
 * resetClusterServices must run before createMessageProcessingGroupExcludingCurrentNode, because
 * that helper looks up the ClusterService saved by the reset and asserts it exists.
 */
package com.talbero.argo;

import com.talbero.argo.business.snx.SnxESBInboundConnectorConfigGenerator;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.MessageGroupCluster;
import com.talbero.framework.configuration.business.MessageProcessingGroup;
import com.talbero.framework.esb.server.StartMuleServerJob;
import com.talbero.framework.esb.server.configuration.ActiveMqXmlConfigUtil;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.springframework.context.support.GenericApplicationContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ArgoJmsConfigurationSaTestSuite extends BaseTestCase{

	public ArgoJmsConfigurationSaTestSuite(String inS) {
        super(inS);
    }
	
	/**
	 * Expected file-lock adapter text with CRLF line ends; its directory attribute must equal the
	 * directory the test passes in.
	 */
	private final static String FILE_LOCK = "" +
			"<persistenceAdapter>\r\n" +
  			"    <kahaDB checkForCorruptJournalFiles=\"true\" checksumJournalFiles=\"true\" directory=\"c:\\test\" ignoreMissingJournalfiles=\"true\"/>\r\n" +
  			"</persistenceAdapter>\r\n"
  			;
	
	/**
	 * Expected DB-lock text: the same kahaDB attributes plus lockKeepAlivePeriod and a nested
	 * lease-database-locker that points at the primary data source and the activemq_lock table.
	 */
	private final static String DB_LOCK = "" +
			"<persistenceAdapter>\r\n" +
			"    <kahaDB checkForCorruptJournalFiles=\"true\" checksumJournalFiles=\"true\" directory=\"c:\\test\" ignoreMissingJournalfiles=\"true\" lockKeepAlivePeriod=\"20000\">\r\n" +
			"        <locker>\r\n" +
			"            <lease-database-locker dataSource=\"#primaryDataSource\" lockAcquireSleepInterval=\"25000\">\r\n" +
			"                <statements>\r\n" +
			"                    <statements lockTableName=\"activemq_lock\"/>\r\n" +
			"                </statements>\r\n" +
			"            </lease-database-locker>\r\n" +
			"        </locker>\r\n" +
			"    </kahaDB>\r\n" +
			"</persistenceAdapter>\r\n"
			;
	
    public void testN4EsbAmqConfiguration() {
        // Must match the directory attribute inside both FILE_LOCK and DB_LOCK, or neither
        // comparison can succeed.
        final String directory = "c:\\test";
        // The snippets end their lines with the platform's line separator; the expected text has CRLF.
        String output1 = ActiveMqXmlConfigUtil.getPersistenceAdapterFileLock(directory).replace(System.lineSeparator(), "\r\n");
        // compareTo returning 0 means exact equality, so indentation, attribute order and line
        // ends must all match.
        assertTrue("PersistenceAdapter for file lock differs" + output1, FILE_LOCK.compareTo(output1) == 0);
        String output2 = ActiveMqXmlConfigUtil.getPersistenceAdapterDBLock(directory).replace(System.lineSeparator(), "\r\n");
        assertTrue("PersistenceAdapter for db lock differs: " + output2, DB_LOCK.compareTo(output2) == 0);
    }


    /**
     * Only this name identifies the test group, and deleteMessageProcessingGroup matches on it
     * alone.
     */
    protected static final String TEST_MESSAGE_PROCESSING_GROUP_NAME = "Test No SNX";

    public void testNoEsbSnxInboundProcess() throws IOException, SAXException, ParserConfigurationException {
        try {
            // Order matters: the reset saves a ClusterService for the current node key, which the
            // group creation below looks up and asserts is non-null.
            resetClusterServices();
            deleteMessageProcessingGroup();
            createMessageProcessingGroupExcludingCurrentNode();  // no snx for current node

            SnxESBInboundConnectorConfigGenerator generator = new SnxESBInboundConnectorConfigGenerator();
            String xml = generator.getXml("test");
            // Wrapping the fragment gives the parser a single root even if the generator emits
            // several top-level elements.
            xml = "<root>\n" + xml + "\n</root>";

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Makes the parser reject any DOCTYPE declaration outright, so no DTD or external
            // entity is processed.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Without namespace awareness getNodeName returns the prefixed name, which is what the
            // "jms:inbound-endpoint" comparison below relies on.
            factory.setNamespaceAware(false);
            factory.setIgnoringElementContentWhitespace(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            org.w3c.dom.Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            NodeList nodeList = document.getElementsByTagName("inbound");
            assertEquals(1, nodeList.getLength());
            Node inbound = nodeList.item(0);
            NodeList childNodes = inbound.getChildNodes();
            // The inbound element must have exactly one child node, and that child must not be a
            // JMS inbound endpoint.
            assertEquals(1, childNodes.getLength());
            assertFalse("Should not create jms inbound endpoint component configuration", "jms:inbound-endpoint".equals(childNodes.item(0).getNodeName()));
        } finally {
            // Runs even when an assertion fails, so the test group does not leak into later tests.
            deleteMessageProcessingGroup();
        }
    }

    public void testMuleContextsOrder() {
        StartMuleServerJob job = new StartMuleServerJob();
        // The expected order is SYSTEM, EVENT_BUS, SNX, N4_BRIDGE, CONTROL, CUSTOM, six entries in
        // all; any change to the job's list breaks the assertions below.
        List<EsbConfigurationTypeEnum> contexts = job.getMuleContextList();
        assertTrue("Mule contexts are unexpectedly empty", !contexts.isEmpty());
        assertTrue("Mule contexts count is not expected by this test", contexts.size() == 6);
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.SYSTEM.equals(contexts.get(0)));
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.EVENT_BUS.equals(contexts.get(1)));
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.SNX.equals(contexts.get(2)));
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.N4_BRIDGE.equals(contexts.get(3)));
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.CONTROL.equals(contexts.get(4)));
        assertTrue("Unexpected mule context type", EsbConfigurationTypeEnum.CUSTOM.equals(contexts.get(5)));
    }

    public void testSpringIntegrationMessageProcessingGroup() {
        resetClusterServices();
        deleteMessageProcessingGroup();  // Ensure that 1.) no messaging group with SNX_ESB is configured 2.) N4 node is started
        SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService)PortalApplicationContext.getBean("springIntegrationLifecycleService");
        // With no SNX_ESB group configured, a restart must leave the SNX context present and
        // running.
        service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.SNX);
        assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).isPresent());
        assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).get().isRunning());
        try {
            createMessageProcessingGroupExcludingCurrentNode();
            // With the group's cluster entry bound to this node's ClusterService, the restart must
            // leave no SNX context at all.
            service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.SNX);
            assertFalse(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).isPresent());
        } finally {
            deleteMessageProcessingGroup();
        }
        try {
            createMessageProcessingGroupIncludingCurrentNode();
            // A group whose cluster entry has no ClusterService must bring the SNX context back up
            // and running.
            service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.SNX);
            assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).isPresent());
            assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).get().isRunning());
        } finally {
            deleteMessageProcessingGroup();
        }
        // With the group deleted, the restart returns to the default state, the same as at the
        // start.
        service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.SNX);
        assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).isPresent());
        assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).get().isRunning());
    }

    /**
     * Removes only MessageProcessingGroup rows with the test name; MessageGroupCluster rows are
     * left in place.
     */
    private static void deleteMessageProcessingGroup() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("MessageProcessingGroup")
                        .addDqPredicate(PredicateFactory.eq(SystemField.MSGPROCGRP_NAME, TEST_MESSAGE_PROCESSING_GROUP_NAME));
                HibernateApi.getInstance().deleteByDomainQuery(dq);

            }
        });
        // PersistenceTemplate records failures instead of throwing them, so the error flag has to
        // be checked here.
        assertFalse(pt.hasError());
    }

    private static void createMessageProcessingGroupExcludingCurrentNode() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                //delete old message processing groups
                DomainQuery dq = QueryUtils.createDomainQuery("MessageProcessingGroup");
                // Deletes every group, not only the test one, and then every cluster entry; groups
                // go first because each group refers to its cluster entries.
                HibernateApi.getInstance().deleteByDomainQuery(dq);
                dq = QueryUtils.createDomainQuery("MessageGroupCluster");
                HibernateApi.getInstance().deleteByDomainQuery(dq);
                //create service excluding current node
                ClusterService clusterService = ClusterService.findClusterNode(ClusterService.getCurrentClusterNodeKey());
                TestCase.assertNotNull(clusterService);
                MessageGroupCluster msgGrpCls = new MessageGroupCluster();
                msgGrpCls.setMsggrpclsClusterService(clusterService);
                MessageProcessingGroup msgProGroup = new MessageProcessingGroup();
                msgProGroup.setMsgprocgrpMessageGroupClusters(Collections.singleton(msgGrpCls));
                msgProGroup.setMsgprocgrpMessageType(InboundMessageTypeEnum.SNX_ESB);
                msgProGroup.setMsgprocgrpName(TEST_MESSAGE_PROCESSING_GROUP_NAME);
                // The cluster entry is saved before the group that refers to it.
                HibernateApi.getInstance().save(msgGrpCls);
                HibernateApi.getInstance().save(msgProGroup);
            }
        });
        assertFalse(pt.hasError());
    }

    private static void createMessageProcessingGroupIncludingCurrentNode() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                //delete old message processing groups
                DomainQuery dq = QueryUtils.createDomainQuery("MessageProcessingGroup");
                HibernateApi.getInstance().deleteByDomainQuery(dq);
                dq = QueryUtils.createDomainQuery("MessageGroupCluster");
                HibernateApi.getInstance().deleteByDomainQuery(dq);
                //create group not bound to a cluster service
                MessageGroupCluster msgGrpCls = new MessageGroupCluster();
                MessageProcessingGroup msgProGroup = new MessageProcessingGroup();
                msgProGroup.setMsgprocgrpMessageGroupClusters(Collections.singleton(msgGrpCls));
                msgProGroup.setMsgprocgrpMessageType(InboundMessageTypeEnum.SNX_ESB);
                msgProGroup.setMsgprocgrpName(TEST_MESSAGE_PROCESSING_GROUP_NAME);
                HibernateApi.getInstance().save(msgGrpCls);
                HibernateApi.getInstance().save(msgProGroup);
            }
        });
        assertFalse(pt.hasError());
    }


    private void resetClusterServices() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                // Every ClusterService row is removed, then exactly one is recreated for the
                // current node key, so lookups by that key find it.
                DomainQuery dq = QueryUtils.createDomainQuery("ClusterService");  //delete old services
                HibernateApi.getInstance().deleteByDomainQuery(dq);
                ClusterService clusterService = new ClusterService();  //add test SNX node
                clusterService.setClusterServiceKey(ClusterService.getCurrentClusterNodeKey());
                clusterService.setClusterServiceScopeLevel(1l);
                clusterService.setClusterServiceType(ClusterService.getClusterNodeType());
                clusterService.setClusterServiceName("Test SNX node");
                HibernateApi.getInstance().save(clusterService);
            }
        });
        assertFalse(pt.hasError());
    }


}
