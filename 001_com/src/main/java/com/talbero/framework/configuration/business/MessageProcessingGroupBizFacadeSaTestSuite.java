/*
 * Exercises the message-processing-group business facade against hand-built
 * MessageProcessingGroup, MessageGroupCluster and ClusterService objects. PowerMock replaces the
 * static finders on MessageProcessingGroup and ClusterService and the static
 * HibernateApi.getInstance(), so no database is touched. Each test records its static expectations
 * and replays them. It then builds a fresh MessageProcessingGroupBizFacadeImpl and calls one
 * facade method with EasyMock UserContext and MessageCollector mocks. The persistence tests finish
 * by verifying the HibernateApi instance mock, so the save, delete and flush calls each scenario
 * records are checked against what the facade actually did.
 */
package com.talbero.framework.configuration.business;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * Static methods of these three classes can be mocked only because they are listed here, so a new
 * test that mocks another class's statics must add that class. The ignore list keeps those
 * packages on the system class loader instead of PowerMock's.
 */
@PrepareForTest({MessageProcessingGroup.class, ClusterService.class, HibernateApi.class})
@RunWith(PowerMockRunner.class)
@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
public class MessageProcessingGroupBizFacadeSaTestSuite extends BaseTestCase {

  // Takes the test name and passes it to BaseTestCase, as JUnit 3 suites build one instance per
  // test method.
  public MessageProcessingGroupBizFacadeSaTestSuite(String inS) {
    super(inS);
  }

  // Wraps the class in a PowerMockSuite so that, when it runs as a JUnit 3 suite, the tests still
  // load under PowerMock's class loader and the prepared classes are instrumented.
  public static TestSuite suite() throws Exception {
    return new PowerMockSuite(MessageProcessingGroupBizFacadeSaTestSuite.class.getSimpleName(), new Class[]{MessageProcessingGroupBizFacadeSaTestSuite.class});
  }

  public void testIsCurrentNodeAllowedToProcessMessage() {
    ClusterService clusterService = new ClusterService();
    // The current node key resolves to "ClusterNode", and looking up that key returns the same
    // ClusterService object that the group's only MessageGroupCluster points at below. once() lets
    // the key lookup run a single time, but ClusterService is never verified, so only an extra
    // call fails.
    PowerMock.mockStatic(ClusterService.class);
    EasyMock.expect(ClusterService.getCurrentClusterNodeKey()).andReturn("ClusterNode").once();
    EasyMock.expect(ClusterService.findClusterNode("ClusterNode")).andReturn(clusterService).anyTimes();
    PowerMock.replay(ClusterService.class);
    MessageGroupCluster messageGroupCluster = new MessageGroupCluster();
    messageGroupCluster.setMsggrpclsClusterService(clusterService);
    MessageProcessingGroup messageProcessingGroup = new MessageProcessingGroup();
    Set<MessageGroupCluster> messageGroupClusterSet = new HashSet<MessageGroupCluster>();
    messageGroupClusterSet.add(messageGroupCluster);
    messageProcessingGroup.setMsgprocgrpMessageGroupClusters(messageGroupClusterSet);
    List<MessageProcessingGroup> messageProcessingGroups = new ArrayList<MessageProcessingGroup>();
    messageProcessingGroups.add(messageProcessingGroup);
    // Only the lookup for XPS_ESB is recorded, so a lookup for any other message type fails as an
    // unexpected call.
    PowerMock.mockStatic(MessageProcessingGroup.class);
    EasyMock.expect(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.XPS_ESB)).andReturn(messageProcessingGroups).anyTimes();
    PowerMock.replay(MessageProcessingGroup.class);
    IMessageProcessingGroupBizFacade bizFacade = new MessageProcessingGroupBizFacadeImpl();
    boolean currentNodeAllowedToProcessMessage = bizFacade.isCurrentNodeAllowedToProcessMessage(EasyMock.createMock(UserContext.class), EasyMock.createMock(MessageCollector.class),
      InboundMessageTypeEnum.XPS_ESB);
    // The expected result for this setup is false: the single group for XPS_ESB contains the very
    // ClusterService that the current node key resolves to.
    assertFalse("Node should be allowed to process XPS_ESB messages", currentNodeAllowedToProcessMessage);
    // Only the MessageProcessingGroup statics are verified, so the test fails if the XPS_ESB
    // lookup never happened.
    PowerMock.verify(MessageProcessingGroup.class);
  }

  @Test
  public void testGetCurrentlyExcludedNodeCountInAMessageGroup() {
    // ClusterService statics are not mocked here, so the scenario rests only on the LDC_ESB lookup
    // returning one group with one cluster entry.
    ClusterService clusterService = new ClusterService();

    MessageGroupCluster messageGroupCluster = new MessageGroupCluster();
    messageGroupCluster.setMsggrpclsClusterService(clusterService);
    MessageProcessingGroup messageProcessingGroup = new MessageProcessingGroup();
    Set<MessageGroupCluster> messageGroupClusterSet = new HashSet<MessageGroupCluster>();
    messageGroupClusterSet.add(messageGroupCluster);
    messageProcessingGroup.setMsgprocgrpMessageGroupClusters(messageGroupClusterSet);
    List<MessageProcessingGroup> messageProcessingGroups = new ArrayList<MessageProcessingGroup>();
    messageProcessingGroups.add(messageProcessingGroup);
    PowerMock.mockStatic(MessageProcessingGroup.class);
    EasyMock.expect(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.LDC_ESB)).andReturn(messageProcessingGroups).anyTimes();
    PowerMock.replay(MessageProcessingGroup.class);

    MessageCollector mockMessageCollector = EasyMock.createMock(MessageCollector.class);
    UserContext mockUserContext = EasyMock.createMock(UserContext.class);
    // These mocks are replayed with no expectations, so any call the facade makes on them fails
    // the test.
    EasyMock.replay(mockMessageCollector, mockUserContext);

    IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = new MessageProcessingGroupBizFacadeImpl();
    int currentlyEnabledNodesInAMessageGroup = messageProcessingGroupBizFacade.
      getCurrentlyExcludedNodeCountInAMessageGroup(mockUserContext, mockMessageCollector, InboundMessageTypeEnum.LDC_ESB);
    // The expected count of 1 matches the single MessageGroupCluster inside the single LDC_ESB
    // group.
    assertEquals(1, currentlyEnabledNodesInAMessageGroup);
  }

  //test caching data when node is disabled
  @Test
  public void testMapNodesForLiveDataCaching() {
    // Two nodes with distinct names, addresses and gkeys form the list returned by
    // findAllClusterNodes. Only cs1 is placed in the LDC_ESB group below.
    ClusterService cs1 = new ClusterService();
    cs1.setClusterServiceName("node1");
    cs1.setClusterServiceIPAddress("localhost:2181");
    cs1.setClusterServiceGkey(123L);
    ClusterService cs2 = new ClusterService();
    cs2.setClusterServiceName("node2");
    cs2.setClusterServiceIPAddress("localhost:2182");
    cs2.setClusterServiceGkey(456L);

    List<ClusterService> clusterServices = new ArrayList<>();
    clusterServices.add(cs1);
    clusterServices.add(cs2);
    PowerMock.mockStatic(ClusterService.class);
    EasyMock.expect(ClusterService.findAllClusterNodes()).andReturn(clusterServices).anyTimes();

    //Mock the MessageGroup
    MessageGroupCluster messageGroupCluster = new MessageGroupCluster();
    messageGroupCluster.setMsggrpclsClusterService(cs1);
    Set<MessageGroupCluster> messageGroupClusters = new HashSet<>();
    messageGroupClusters.add(messageGroupCluster);
    MessageProcessingGroup ldcMsgProcessGroup = new MessageProcessingGroup();
    ldcMsgProcessGroup.setMsgprocgrpName(InboundMessageTypeEnum.LDC_ESB.getName());
    ldcMsgProcessGroup.setMsgprocgrpMessageType(InboundMessageTypeEnum.LDC_ESB);
    ldcMsgProcessGroup.setMsgprocgrpMessageGroupClusters(messageGroupClusters);
    ldcMsgProcessGroup.setMsgprocgrpGkey(789L);
    List<MessageProcessingGroup> messageProcessingGroups = Collections.singletonList(ldcMsgProcessGroup);
    PowerMock.mockStatic(MessageProcessingGroup.class);
    // No times() is given, so the LDC_ESB lookup is expected exactly once.
    EasyMock.expect(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.LDC_ESB)).andReturn(messageProcessingGroups);

    //Mocking save call
    HibernateApi hibernateApiMock = EasyMock.createMock(HibernateApi.class);
    PowerMock.mockStatic(HibernateApi.class);
    EasyMock.expect(HibernateApi.getInstance()).andReturn(hibernateApiMock).anyTimes();
    // Without anyTimes(), save must be called exactly once with any argument. The verify at the
    // end fails if it is never called, and a second call fails at once.
    EasyMock.expect(hibernateApiMock.save(EasyMock.anyObject())).andReturn(1L);

    MessageCollector mockMessageCollector = EasyMock.createMock(MessageCollector.class);
    UserContext mockUserContext = EasyMock.createMock(UserContext.class);
    // EasyMock.replay switches the instance mocks made with EasyMock.createMock.
    // PowerMock.replayAll switches the statics set up through PowerMock.mockStatic. Both must run
    // before the facade is called.
    EasyMock.replay(mockMessageCollector, mockUserContext, hibernateApiMock);
    PowerMock.replayAll();

    //Provide List of Nodes which is disabled
    List<Tuple<String, String>> listOfEnabledNodes = Collections.singletonList(Tuple.create(cs1.getClusterServiceName(), cs1.getClusterServiceIPAddress()));
    //Call disable or exclude nodes code
    IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = new MessageProcessingGroupBizFacadeImpl();
    messageProcessingGroupBizFacade.excludeNodesFromMessageProcessing(mockUserContext, mockMessageCollector, InboundMessageTypeEnum.LDC_ESB,
      listOfEnabledNodes);
    EasyMock.verify(mockMessageCollector, mockUserContext, hibernateApiMock);
  }

  //Test including nodes when an existing Message group for LDC is there
  @Test
  public void testExcludeNodesFromProcessingWithExistingLdcMessageGroup() {
    ClusterService cs1 = new ClusterService();
    cs1.setClusterServiceName("node1");
    cs1.setClusterServiceIPAddress("localhost:2181");
    cs1.setClusterServiceGkey(123L);
    ClusterService cs2 = new ClusterService();
    cs2.setClusterServiceName("node2");
    cs2.setClusterServiceIPAddress("localhost:2182");
    cs2.setClusterServiceGkey(456L);

    List<ClusterService> clusterServices = new ArrayList<>();
    clusterServices.add(cs1);
    clusterServices.add(cs2);
    PowerMock.mockStatic(ClusterService.class);
    EasyMock.expect(ClusterService.findAllClusterNodes()).andReturn(clusterServices).anyTimes();

    //Mock the MessageGroup
    Set<MessageGroupCluster> messageGroupClusters = new HashSet<>();
    MessageGroupCluster messageGroupCluster1 = new MessageGroupCluster();
    messageGroupCluster1.setMsggrpclsClusterService(cs1);
    messageGroupCluster1.setMsggrpclsGkey(55L);
    messageGroupClusters.add(messageGroupCluster1);
    MessageGroupCluster messageGroupCluster2 = new MessageGroupCluster();
    messageGroupCluster2.setMsggrpclsGkey(66L);
    messageGroupCluster2.setMsggrpclsClusterService(cs2);
    messageGroupClusters.add(messageGroupCluster2);
    MessageProcessingGroup ldcMsgProcessGroup = new MessageProcessingGroup();
    ldcMsgProcessGroup.setMsgprocgrpName(InboundMessageTypeEnum.LDC_ESB.getName());
    ldcMsgProcessGroup.setMsgprocgrpMessageType(InboundMessageTypeEnum.LDC_ESB);
    // The group keeps this very set, so the size check after the facade call sees any entry the
    // facade removes from the group's clusters.
    ldcMsgProcessGroup.setMsgprocgrpMessageGroupClusters(messageGroupClusters);
    ldcMsgProcessGroup.setMsgprocgrpGkey(789L);
    List<MessageProcessingGroup> messageProcessingGroups = Collections.singletonList(ldcMsgProcessGroup);
    PowerMock.mockStatic(MessageProcessingGroup.class);
    EasyMock.expect(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.LDC_ESB)).andReturn(messageProcessingGroups);

    //Mocking delete and flush calls
    HibernateApi hibernateApiMock = EasyMock.createMock(HibernateApi.class);
    PowerMock.mockStatic(HibernateApi.class);
    EasyMock.expect(HibernateApi.getInstance()).andReturn(hibernateApiMock).anyTimes();

    // The cast to Object makes the call resolve to the delete overload that takes Object. delete
    // and flush are each allowed any number of calls, including zero, so the final verify does not
    // fix how many are made.
    hibernateApiMock.delete((Object) EasyMock.anyObject(MessageGroupCluster.class));
    EasyMock.expectLastCall().anyTimes();
    hibernateApiMock.flush();
    EasyMock.expectLastCall().anyTimes();

    MessageCollector mockMessageCollector = EasyMock.createMock(MessageCollector.class);
    UserContext mockUserContext = EasyMock.createMock(UserContext.class);
    EasyMock.replay(mockMessageCollector, mockUserContext, hibernateApiMock);
    PowerMock.replayAll();

    //Provide List of Nodes which is disabled
    List<Tuple<String, String>> listofNodesToDisable = Collections.singletonList(Tuple.create(cs1.getClusterServiceName(), cs1.getClusterServiceIPAddress()));
    //Call include nodes code
    IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = new MessageProcessingGroupBizFacadeImpl();
    // Only cs1 is passed in. Starting from two entries, the test expects one to remain in the
    // group's set.
    messageProcessingGroupBizFacade.includeNodesForMessageProcessing(mockUserContext, mockMessageCollector, InboundMessageTypeEnum.LDC_ESB,
      listofNodesToDisable);
    //Assert that one message group cluster was deleted
    assertEquals(1, messageGroupClusters.size());
    EasyMock.verify(hibernateApiMock);
  }

  //Test including nodes when an existing Message group for LDC is not there
  @Test
  public void testExcludeNodesFromProcessingWithOutExistingLdcMessageGroup() {
    ClusterService cs1 = new ClusterService();
    cs1.setClusterServiceName("node1");
    cs1.setClusterServiceIPAddress("localhost:2181");
    cs1.setClusterServiceGkey(123L);
    ClusterService cs2 = new ClusterService();
    cs2.setClusterServiceName("node2");
    cs2.setClusterServiceIPAddress("localhost:2182");
    cs2.setClusterServiceGkey(456L);

    List<ClusterService> clusterServices = new ArrayList<>();
    clusterServices.add(cs1);
    clusterServices.add(cs2);
    PowerMock.mockStatic(ClusterService.class);
    EasyMock.expect(ClusterService.findAllClusterNodes()).andReturn(clusterServices).anyTimes();

    //Mock the MessageGroup
    PowerMock.mockStatic(MessageProcessingGroup.class);
    // The LDC_ESB lookup returns no groups, which covers the case where no group exists yet for
    // the type.
    EasyMock.expect(MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.LDC_ESB)).andReturn(Collections.<MessageProcessingGroup>emptyList());

    //Mocking save call
    HibernateApi hibernateApiMock = EasyMock.createMock(HibernateApi.class);
    PowerMock.mockStatic(HibernateApi.class);
    EasyMock.expect(HibernateApi.getInstance()).andReturn(hibernateApiMock).anyTimes();
    // save is allowed any number of times with any argument, so the final verify passes even with
    // no save at all. Only calls to other HibernateApi methods fail, and they fail at the moment
    // they are made.
    EasyMock.expect(hibernateApiMock.save(EasyMock.anyObject())).andReturn(1L).anyTimes();

    MessageCollector mockMessageCollector = EasyMock.createMock(MessageCollector.class);
    UserContext mockUserContext = EasyMock.createMock(UserContext.class);
    EasyMock.replay(mockMessageCollector, mockUserContext, hibernateApiMock);
    PowerMock.replayAll();

    //Provide List of Nodes which is disabled
    List<Tuple<String, String>> listofNodesToDisable = Collections.singletonList(Tuple.create(cs1.getClusterServiceName(), cs1.getClusterServiceIPAddress()));
    //Call include nodes code
    IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = new MessageProcessingGroupBizFacadeImpl();
    messageProcessingGroupBizFacade.includeNodesForMessageProcessing(mockUserContext, mockMessageCollector, InboundMessageTypeEnum.LDC_ESB,
      listofNodesToDisable);

    EasyMock.verify(hibernateApiMock);
  }
}
