/*
 * Tests the static finders on MessageProcessingGroup against a HibernateApi mock. Each test builds
 * one group in memory and records through MockTestUtils.useHibernateApiMock that
 * findEntitiesByDomainQuery is called once with any DomainQuery and returns a list holding that
 * group. It then asserts that the finder returns an equal list. The DomainQuery contents are not
 * checked, so these tests cover only that the finder hands back the query result.
 */
package com.talbero.framework.configuration.business;

import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;

import java.util.Collections;
import java.util.List;

import junit.framework.TestSuite;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

/**
 * Only HibernateApi is prepared for static mocking, and the tests run through the PowerMockSuite
 * built in suite().
 */
@PrepareForTest({HibernateApi.class})
@PowerMockIgnore({"javax.management.*", "com.yourkit.*", "org.apache.log4j.*"})
public class MessageProcessingGroupSaTestSuite extends BaseTestCase {

  public MessageProcessingGroupSaTestSuite(String inS) {
    super(inS);
  }

  public static TestSuite suite() throws Exception {
    return new PowerMockSuite(MessageProcessingGroupSaTestSuite.class.getSimpleName(), new Class[]{MessageProcessingGroupSaTestSuite.class});
  }

  public void testfindNodeGroup() {
    // setup
    MessageProcessingGroup nodeGroup = createMessageProcessingGroup(InboundMessageTypeEnum.SNX_ESB);
    List<MessageProcessingGroup> expectedNodeGroup = Collections.singletonList(nodeGroup);
    MockTestUtils.useHibernateApiMock(inHibernateApi ->
      EasyMock.expect(inHibernateApi.findEntitiesByDomainQuery(EasyMock.anyObject(DomainQuery.class))).andReturn(expectedNodeGroup).once()
    );
    // test
    List<MessageProcessingGroup> resultNodeGroup = MessageProcessingGroup.findMessageProcessingGroups();
    // verify
    assertEquals(expectedNodeGroup, resultNodeGroup);
  }


  public void testfindNodeGroupByMessageType() {
    // setup
    MessageProcessingGroup nodeGroup = createMessageProcessingGroup(InboundMessageTypeEnum.ECI_ESB);
    List<MessageProcessingGroup> expectedNodeGroup = Collections.singletonList(nodeGroup);
    // once() lets the query run a single time, so a finder that queries twice fails.
    MockTestUtils.useHibernateApiMock(inHibernateApi -> EasyMock.expect(inHibernateApi.findEntitiesByDomainQuery(EasyMock.anyObject(DomainQuery.class))).andReturn(expectedNodeGroup).once());
    // test
    List<MessageProcessingGroup> resultNodeGroup = MessageProcessingGroup.findMessageProcessingGroupsByMessageType(InboundMessageTypeEnum.ECI_ESB);
    // verify
    assertEquals(expectedNodeGroup, resultNodeGroup);
  }


  // Leaves the gkey unset and fills the clusters field with an immutable singleton set. That set
  // holds a MessageGroupCluster mock that is never replayed and is never called.
  @NotNull
  private MessageProcessingGroup createMessageProcessingGroup(InboundMessageTypeEnum inMessageType) {
    MessageProcessingGroup messageGroup = new MessageProcessingGroup();
    messageGroup.setMsgprocgrpName("Test");
    messageGroup.setMsgprocgrpDescription("Test node group");
    messageGroup.setMsgprocgrpMessageType(inMessageType);
    MessageGroupCluster messageGroupCluster = EasyMock.createMock(MessageGroupCluster.class);
    messageGroup.setMsgprocgrpMessageGroupClusters(Collections.singleton(messageGroupCluster));
    return messageGroup;
  }


}
