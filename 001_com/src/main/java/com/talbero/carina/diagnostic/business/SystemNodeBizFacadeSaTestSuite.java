/*
 * Exercises the system node business facade against a live persistence layer. Each node test
 * inserts NodeConfig rows with a chosen server mode, status and last startup time, calls one
 * facade method, and asserts on the returned value or on the messages in a MessageCollector. Rows
 * share a name prefix built from a fixed base plus the current time, so one prefix-based delete in
 * each finally block removes every row the test made, even after a failed assertion. Writes and
 * lookups run inside PersistenceTemplate callbacks, and a saved key is passed out through
 * setResult and getResult. One test instead drives the node lifecycle service and counts open
 * authentication history rows before and after disposing the node.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;
import com.talbero.security.business.authentication.AuthenticationHistory;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

/**
 * Runs as a JUnit 3 style suite: public no-argument test* methods are collected by suite(), while
 * getRequestContext and assertTrueResponseSuccess come from the base class hierarchy.
 */
public class SystemNodeBizFacadeSaTestSuite extends UlcContextSaTestBase {

  /**
   * The test method name is handed to the base class; TestSuite(Class) builds one instance per
   * test method through this constructor.
   */
  public SystemNodeBizFacadeSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  @BeforeMethod
  protected void setUp() throws Exception {
    super.setUp();
  }

  /**
   * Like setUp, annotated for both runners and only delegating to the base class.
   */
  @Override
  @AfterMethod
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Test whether a node is the local node or not.
   */
  public void testIsNodeLocal() {
    // Stays null if record creation fails, which lets the finally block skip the delete attempt
    // and its assertion.
    Serializable gkey = null;
    final String nodeName = "testnode1";
    // The test expects isNodeLocal to be true when this container identity property equals the
    // node name; setProperty returns the previous value, or null if none was set, so finally can
    // restore it.
    String origValue = System.setProperty("environment.container.identity", nodeName);
    UserContext userContext = getRequestContext().getUserContext();
    try {
      // Status STARTING with a last startup time one second in the past.
      gkey = createTestNodeRecord(nodeName,
                                  ServerModeEnum.SERVLET,
                                  NodeStatusTypeEnum.STARTING,
                                  new Date(System.currentTimeMillis() - 1000));

      // The facade is fetched by bean name from the application context, the same way in every
      // test here.
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      // The Boolean is unboxed with booleanValue below, so a null return would end the test with a
      // NullPointerException rather than an assertion message.
      Boolean success = systemNodeBizDelegate.isNodeLocal(userContext,
                                                          mc,
                                                          gkey);
      assertTrue("Node should be local.", success.booleanValue());
    } finally {
      // Stays null when no node was created, so the assertion at the end of the finally block is
      // skipped.
      BizResponse result = null;
      if (gkey != null) {
        // Try to delete the local node - this should fail
        result = CrudDelegate.requestDelete(userContext, "NodeConfig", gkey);
        // The name is used as a LIKE prefix, so this removes the row whether or not requestDelete
        // succeeded.
        deleteTestNodeRecord(nodeName);
      }
      // clearProperty is needed here because System.setProperty throws NullPointerException for a
      // null value.
      if (origValue == null) {
        System.clearProperty("environment.container.identity");
      } else {
        System.setProperty("environment.container.identity", origValue);
      }
      // Checked only after the property is restored, so a failing assertion cannot leave the
      // changed container identity behind for later tests.
      if (result != null) {
        assertTrue("Should not be able to delete a local node", result.hasError());
      }
    }
  }

  /**
   * Test retrieving the node URL
   */
  public void testNodeURL() {
    // With a clock reading of 12345 the prefix is "testnode12345", and the suffixed names become
    // "testnode123451" and "testnode123452".
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[2];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // Servlet node URL should NOT be null
      gkeys[0] = createTestNodeRecord(nodeNamePrefix + "1",
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 2000));
      // createTestNodeRecord stores a URL only for SERVLET mode, which matches the non-null
      // expectation here and the null expectation for the standalone node below.
      String url = systemNodeBizDelegate.getNodeUrl(userContext, mc, gkeys[0]);
      assertNotNull("Servlet Node should have a URL.", url);

      // Standalone node URL should be NULL
      gkeys[1] = createTestNodeRecord(nodeNamePrefix + "2",
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 1000));
      // This STANDALONE_FACELESS record was saved with a null URL.
      url = systemNodeBizDelegate.getNodeUrl(userContext, mc, gkeys[1]);
      assertNull("Standalone Node should NOT have a URL.", url);
    } finally {
      // One prefix delete covers both rows and runs even when an assertion above failed.
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Test removing non active nodes, in this case only the microservice node should be retained..
   */
  public void testMicroserviceMode() {
    // Same naming scheme as the other tests; the "1" suffix makes the only row this test creates.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[2];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // The startup time is 48 hours back: 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in int
      // arithmetic before being subtracted from the long clock value.
      gkeys[0] = createTestNodeRecord(nodeNamePrefix + "1",
                                      ServerModeEnum.MICROSERVICE,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      // Runs over all nodes; the test checks only that this microservice node survives with its
      // ACTIVE status despite its 48-hour-old startup time.
      systemNodeBizDelegate.deleteNonActiveNodes(userContext, mc);

      // The check runs in its own transaction callback so that NodeConfig.findNode sees what
      // deleteNonActiveNodes left behind.
      PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
      pt.throwIfError().invoke(new CarinaPersistenceCallback() {
        @Override
        protected void doInTransaction() {
          // Looked up by exact name; a null result would mean the node was removed.
          NodeConfig microserviceNode = NodeConfig.findNode(nodeNamePrefix + "1");
          TestCase.assertNotNull(microserviceNode);
          TestCase.assertEquals(NodeStatusTypeEnum.ACTIVE, microserviceNode.getNodecfgStatus());
        }
      });

    } finally {
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Test getting the node IP address
   */
  public void testNodeIPAddress() {
    // Two rows are made so that both server modes are checked against the same facade call.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[2];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // Servlet node IP address should NOT be null
      String nodeName = nodeNamePrefix + "1";
      gkeys[0] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 2000));
      // This lookup takes the node name, not the saved key; both records store
      // ClusterNodeUtils.getHostAddress(), so each mode is expected to give a non-null address.
      String ipAddress = systemNodeBizDelegate.getNodeIPAddress(userContext, mc, nodeName);
      assertNotNull("Node should have an IP address.", ipAddress);

      // Standalone node IP address should NOT be null either
      nodeName = nodeNamePrefix + "2";
      gkeys[1] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 1000));
      // The standalone node was saved with the same host address even though its URL is null.
      ipAddress = systemNodeBizDelegate.getNodeIPAddress(userContext, mc, nodeName);
      assertNotNull("Node should have an IP address.", ipAddress);
    } finally {
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Test validating node deactivation
  */
  public void testValidateNodeDeactivation() {
    // Three rows cover three cases: a recent STARTING node, an ACTIVE node started 48 hours ago,
    // and a node already DEACTIVATED.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[3];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // Non-local node recently STARTING should NOT be able to deactivate
      String nodeName = nodeNamePrefix + "1";
      gkeys[0] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.STARTING,
                                      new Date(System.currentTimeMillis() - 2000));

      // The node started two seconds ago in STARTING status; a false result is expected, together
      // with either of two error keys.
      Boolean canDeactivate = systemNodeBizDelegate.validateNodeDeactivation(userContext, mc, gkeys[0]);
      assertNotNull(canDeactivate);
      assertFalse("Should not be able to deactivate non-local node recently STARTING node.", canDeactivate.booleanValue());
      // Either key is accepted, so the test does not pin down which of the two checks reports the
      // refusal.
      assertTrue(mc.containsMessage(FrameworkPropertyKeys.ERROR__NODE_STATUS_CHANGE) || 
                 mc.containsMessage(FrameworkPropertyKeys.ERROR__NONLOCAL_NODE_STATUS_CHANGE));

      // Non-local node ACTIVE for more than 24 hours should be able to deactivate
      nodeName = nodeNamePrefix + "2";
      gkeys[1] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      // A fresh collector for each case makes containsMessage reflect only the current call, not
      // messages left by earlier cases.
      mc = MessageCollectorFactory.createMessageCollector();
      canDeactivate = systemNodeBizDelegate.validateNodeDeactivation(userContext, mc, gkeys[1]);
      // A true result here comes with a warning rather than an error, as the next assertion
      // checks.
      assertTrue("Should be able to deactivate non-local node ACTIVE for more than 24 hours.", canDeactivate.booleanValue());
      assertTrue(mc.containsMessage(FrameworkPropertyKeys.WARN__NODE_STATUS_CHANGE));

      // DEACTIVATED node should NOT be able to deactivate
      nodeName = nodeNamePrefix + "3";
      gkeys[2] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.DEACTIVATED,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      mc = MessageCollectorFactory.createMessageCollector();
      canDeactivate = systemNodeBizDelegate.validateNodeDeactivation(userContext, mc, gkeys[2]);
      // Asking to deactivate an already DEACTIVATED node is refused with the same-status warning
      // key.
      assertFalse("Should NOT be able to deactivate an already DEACTIVATED node", canDeactivate.booleanValue());
      assertTrue(mc.containsMessage(FrameworkPropertyKeys.WARN__NODE_STATUS_CHANGE_TO_SAME));
    } finally {
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Test finding a node and updating its status
   */
  public void testFindNodeAndUpdateStatus() {
    // findNodeAndUpdateStatus finds the node by name; the outcome is read only from whether the
    // collector holds an error.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[3];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // Non-local node recently STARTING should be able to activate
      String nodeName = nodeNamePrefix + "1";
      gkeys[0] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.STARTING,
                                      new Date(System.currentTimeMillis() - 2000));

      // The STARTING to ACTIVE change on a node started two seconds ago is expected to record no
      // error.
      systemNodeBizDelegate.findNodeAndUpdateStatus(userContext, mc, nodeName, NodeStatusTypeEnum.ACTIVE);
      assertFalse(mc.hasError());

      // Non-local node ACTIVE for more than 24 hours should NOT be able to deactivate
      nodeName = nodeNamePrefix + "2";
      gkeys[1] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      mc = MessageCollectorFactory.createMessageCollector();
      // Unlike the second validateNodeDeactivation case, this 48-hour ACTIVE node is in SERVLET
      // mode, and the change to DEACTIVATED is expected to record an error.
      systemNodeBizDelegate.findNodeAndUpdateStatus(userContext, mc, nodeName, NodeStatusTypeEnum.DEACTIVATED);
      assertTrue(mc.hasError());

      // DEACTIVATED node should be able to shutdown
      nodeName = nodeNamePrefix + "3";
      gkeys[2] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.DEACTIVATED,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      mc = MessageCollectorFactory.createMessageCollector();
      // The DEACTIVATED to SHUTDOWN change is expected to pass without error.
      systemNodeBizDelegate.findNodeAndUpdateStatus(userContext, mc, nodeName, NodeStatusTypeEnum.SHUTDOWN);
      assertFalse(mc.hasError());
    } finally {
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Test changing a node's status.
   */
  public void testChangeNodeStatus() {
    // The same three transitions as the previous test, but changeNodeStatus takes the saved key
    // instead of the node name.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[3];
    UserContext userContext = getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();

      // Non-local node recently STARTING should be able to activate
      String nodeName = nodeNamePrefix + "1";
      gkeys[0] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.STARTING,
                                      new Date(System.currentTimeMillis() - 2000));

      // The STARTING node is expected to reach ACTIVE without error.
      systemNodeBizDelegate.changeNodeStatus(userContext, mc, gkeys[0], NodeStatusTypeEnum.ACTIVE);
      assertFalse(mc.hasError());

      // Non-local node ACTIVE for more than 24 hours should NOT be able to deactivate
      nodeName = nodeNamePrefix + "2";
      gkeys[1] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.SERVLET,
                                      NodeStatusTypeEnum.ACTIVE,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      mc = MessageCollectorFactory.createMessageCollector();
      // As with findNodeAndUpdateStatus, deactivating this SERVLET node is expected to record an
      // error.
      systemNodeBizDelegate.changeNodeStatus(userContext, mc, gkeys[1], NodeStatusTypeEnum.DEACTIVATED);
      assertTrue(mc.hasError());

      // DEACTIVATED node should be able to shutdown
      nodeName = nodeNamePrefix + "3";
      gkeys[2] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.STANDALONE_FACELESS,
                                      NodeStatusTypeEnum.DEACTIVATED,
                                      new Date(System.currentTimeMillis() - 48 * 60 * 60 * 1000));
      mc = MessageCollectorFactory.createMessageCollector();
      // A DEACTIVATED node is expected to reach SHUTDOWN without error.
      systemNodeBizDelegate.changeNodeStatus(userContext, mc, gkeys[2], NodeStatusTypeEnum.SHUTDOWN);
      assertFalse(mc.hasError());
    } finally {
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * 1. Initializes a node through the node lifecycle service.
   * 2. Sets up two users.
   * 3. Creates two AuthenticationHistory which does not have logoutTime.
   * 4. Disposes the node through the node lifecycle service.
   *   - This should end the authenticated history entity as part of the job.
   * 5. Asserts that none of the history exists without logout.
   *
   */
  public void testCurrentUserMonitorWithLogoutTime() {
    final String userId1 = "testUser1";
    final String firstName1 = "user1FirstName";
    final String lastName1 = "user1LastName";

    final String userId2 = "testUser2";
    final String firstName2 = "user2FirstName";
    final String lastName2 = "user2LastName";

    getRequestContext().getUserContext();
    // 1. Setup Node
    final ILifecycleService nodeLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("nodeLifecycleService");
    // The node name from this config ties the history rows to the node and is the filter for both
    // count queries.
    final DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.SERVLET);
    // Must run before the history rows are made, so that dispose later works on an initialized
    // node.
    nodeLifecycleService.initialize(config);

    // 2. Setup Users
    createUser(userId1, userId1, firstName1, lastName1);
    // Each history row is made for a user created just before it, since
    // createAuthenticationHistory looks the user up by uid.
    createAuthenticationHistory(userId1, config);
    // createUser skips users that already exist, so reruns do not add duplicate users.
    createUser(userId2, userId2, firstName2, lastName2);
    createAuthenticationHistory(userId2, config);

    // 3. Assert that both the AuthenticationHistory exists before disposing the node
    PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
    // Counts rows for this node that have no logout time and a ULC or WEB session type; both new
    // rows match, giving 2, provided no earlier open rows for this node remain.
    pt.throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        TestCase.assertEquals(2, HibernateApi.getInstance().findCountByDomainQuery(prepareAuthenticationHistoryQuery(config.getNodeName())));
      }
    });

    // 4. Dispose Node - this should end the AuthenticationHistory for the node
    nodeLifecycleService.dispose(config);
    
    // 5. Assert that none of the AuthenticationHistory exist without logout time
    pt.throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The same template is reused; after dispose, 0 open rows are expected for the node.
        TestCase.assertEquals(0, HibernateApi.getInstance().findCountByDomainQuery(prepareAuthenticationHistoryQuery(config.getNodeName())));
      }
    });
  }


  /**
   * 1. Creates a node with microservice mode.
   * 2. Tries to delete the test node. Asserts MessageCollector has an error message (Should get an error because node is not yet shutdown).
   * 3. Change the node status to shutdown. Asserts MessageCollector has no error. 
   * 4. Tries to delete the test node. Asserts MessageCollector has no error message.
   *
   */
  public void testValidateNodeDeletion() {
    // Three key slots are allocated, but only the first is filled by this test.
    String nodeNamePrefix = NODE_PREFIX + System.currentTimeMillis();
    Serializable[] gkeys = new Serializable[3];
    getRequestContext().getUserContext();
    try {
      ISystemNodeBizFacade systemNodeBizDelegate = (ISystemNodeBizFacade) PortalApplicationContext.getBean("systemNodeBizFacade");

      // Create a test node.
      String nodeName = nodeNamePrefix + "1";
      // A MICROSERVICE node in STARTING status is made, so it is not yet shut down.
      gkeys[0] = createTestNodeRecord(nodeName,
                                      ServerModeEnum.MICROSERVICE,
                                      NodeStatusTypeEnum.STARTING,
                                      new Date(System.currentTimeMillis() - 2000));
      PersistenceTemplate pt;

      // Tries to delete the node which is not yet shutdown.
      // Asserts MessageCollector has an error message.
      pt = new PersistenceTemplate(getRequestContext().getUserContext());
      // invokeRunnable collects failures in the template's MessageCollector instead of throwing
      // them, so the refused delete is checked through getMessageCollector below.
      pt.invokeRunnable(() -> {
                                   NodeConfig nodeConfig = HibernateApi.getInstance().load(NodeConfig.class, gkeys[0]);
                                   HibernateApi.getInstance().delete(nodeConfig);
      });
      assertNotNull("Message Collector is null", pt.getMessageCollector());
      // Deleting a node that is not SHUTDOWN is expected to report this delete error key.
      assertTrue(pt.getMessageCollector().containsMessage(FrameworkUiPropertyKeys.ERROR__NODEINFO_NODE_DELETE));

      // Change the node status to shutdown.
      // Asserts MessageCollector has no error.
      pt = new PersistenceTemplate(getRequestContext().getUserContext());
      // A new template for each step means each collector holds only that step's messages.
      pt.invokeRunnable(() -> {
                                   NodeConfig nodeConfig = HibernateApi.getInstance().load(NodeConfig.class, gkeys[0]);
                                   // The node is loaded again by key in a new transaction and
                                   // moved to SHUTDOWN before saving.
                                   nodeConfig.setNodecfgStatus(NodeStatusTypeEnum.SHUTDOWN);
                                   HibernateApi.getInstance().save(nodeConfig);
      });
      assertNotNull("Message Collector is null", pt.getMessageCollector());
      assertTrueResponseSuccess("Unable to update the node status type as shutdown.", pt.getMessageCollector());

      // Tries to delete the shutdown test node.
      // Asserts MessageCollector has no error message.
      pt = new PersistenceTemplate(getRequestContext().getUserContext());
      // With the status now SHUTDOWN, the same delete is expected to succeed.
      pt.invokeRunnable(() -> {
                                    NodeConfig nodeConfig = HibernateApi.getInstance().load(NodeConfig.class, gkeys[0]);
                                    HibernateApi.getInstance().delete(nodeConfig);
      });
      assertNotNull("Message Collector is null", pt.getMessageCollector());
      assertTrueResponseSuccess("Unable to delete the shutdown node.", pt.getMessageCollector());

    } finally {
      // Runs even after the delete above succeeded, so a failure at any step still leaves no test
      // rows.
      deleteTestNodeRecord(nodeNamePrefix);
    }
  }

  /**
   * Looks the user up by uid first and builds a user only when none exists, so the method can be
   * called repeatedly with the same id. The password goes through
   * SecurityUtils.encryptPasswordMD5, and the active flag is set to "Y".
   */
  private void createUser(final String inUserId, final String inPwd, final String inFirstName,
                         final String inLastName) {
    PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
    pt.invoke(new CarinaPersistenceCallback<Long>() {
      @Override
      protected void doInTransaction() {
        BaseUser user = BaseUser.findBaseUser(inUserId);
        if (user == null) {
          user = new BaseUser();
          user.setBuserUid(inUserId);
          user.setBuserFirstName(inFirstName);
          user.setBuserLastName(inLastName);
          user.setBuserPassword(SecurityUtils.encryptPasswordMD5(inPwd));
          user.setBuserActive("Y");
          HibernateApi.getInstance().save(user);
        }
      }
    });
  }


  /**
   * Saves one authentication history row with no logout time for an existing user, which makes it
   * count as open in prepareAuthenticationHistoryQuery. The user must already exist, so createUser
   * has to run first. The collector returned by invoke is checked right away.
   */
  private void createAuthenticationHistory(final String inBaseUser,
                                                  final IServerConfig inServerConfig) {

    PersistenceTemplate pt = new PersistenceTemplate(getRequestContext().getUserContext());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Long>() {
      @Override
      protected void doInTransaction() {
        BaseUser user = BaseUser.findBaseUser(inBaseUser);
        AuthenticationHistory persistentAuthEvent = new AuthenticationHistory();
        // Uses the framework package's SecurityField, fully qualified because the imported
        // SecurityField name refers to the security package's class.
        persistentAuthEvent.setFieldValue(com.talbero.framework.SecurityField.AUTHHIST_LOGIN_TIME, new Date(System.currentTimeMillis()));
        // The ULC session type set from these details matches one branch of the session type
        // filter in the count query.
        IAuthenticationDetails details = AuthenticationDetailFactory.createAuthenticationDetails(ClusterNodeUtils.getHostAddress(), SessionTypeEnum.ULC);
        persistentAuthEvent.setAuthhistIpAddress(details.getIpAddress());
        persistentAuthEvent.setAuthhistUser(user);
        persistentAuthEvent.setAuthhistSessionType(details.getSessionType());
        persistentAuthEvent.setAuthhistLoginTime(new Date(System.currentTimeMillis()));
        // Stamping the config's node name is what lets dispose and the count queries find this
        // row.
        persistentAuthEvent.setAuthhistNode(inServerConfig.getNodeName());
        HibernateApi.getInstance().save(persistentAuthEvent);
      }
    });
    assertTrueResponseSuccess("Failure in pfe creation..", mc);
  }

  /**
   * Builds the query for open sessions on one node: the node matches, the logout time is null, and
   * the session type is ULC or WEB. The selected fields do not change a count by
   * findCountByDomainQuery.
   */
  private DomainQuery prepareAuthenticationHistoryQuery(String inNode) {
    final DomainQuery authHistoryQuery = QueryUtils.createDomainQuery("AuthenticationHistory");
    authHistoryQuery.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_NODE, inNode));
    // The disjunction accepts either session type; it is added next to the other predicates, so
    // all of them must hold.
    final Junction sessionTypePredicate = PredicateFactory.disjunction().add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC)).add(
                                    PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB));
    authHistoryQuery.addDqPredicate(PredicateFactory.isNull(SecurityField.AUTHHIST_LOGOUT_TIME)).addDqPredicate(sessionTypePredicate);
    // AUTH_USER_ID follows the history's user link to the user's uid.
    authHistoryQuery.addDqField(AUTH_USER_ID).addDqField(SecurityField.AUTHHIST_SECURE_SESSION_ID).addDqField(SecurityField.AUTHHIST_SCOPE).addDqField(SecurityField.AUTHHIST_NODE).addDqField(SecurityField.AUTHHIST_IP_ADDRESS).addDqField(SecurityField.AUTHHIST_LOGIN_TIME);
    return authHistoryQuery;
  }

  /**
   * The JUnit 3 entry point gathers every public test* method of this class.
   */
  public static Test suite() {
    return new TestSuite(SystemNodeBizFacadeSaTestSuite.class);
  }

  /**
   * Runs the suite with JUnit's text runner when the class is started directly.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  /**
   * Builds the NodeConfig outside the transaction, saves it inside a callback, and returns the
   * generated key through the template's result. The IP address is always the host address; only
   * SERVLET mode gets a URL, built from that address, port 9080 and the sandbox path.
   */
  private Serializable createTestNodeRecord(final String inNodeName,
                                            final ServerModeEnum inNodeServerMode,
                                            final NodeStatusTypeEnum inNodeStatus,
                                            final Date inNodeLastStartupDate) {
    final NodeConfig node = new NodeConfig();
    node.setNodecfgNodeName(inNodeName);
    String ipAddress = ClusterNodeUtils.getHostAddress();
    node.setNodecfgNodeIPAddress(ipAddress);
    node.setNodecfgNodeURL(inNodeServerMode == ServerModeEnum.SERVLET ? "http://" + ipAddress + ":9080/sandbox" : null);
    node.setNodecfgServerMode(inNodeServerMode);
    node.setNodecfgStatus(inNodeStatus);
    node.setNodecfgLastStartupTime(inNodeLastStartupDate);
    PersistenceTemplate template = new PersistenceTemplate(getRequestContext().getUserContext());
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The key returned by save is passed out through setResult, because the anonymous callback
        // cannot return it directly.
        Serializable gkey = HibernateApi.getInstance().save(node);
        setResult(gkey);
      }
    });
    // Fails the calling test at once, so callers never go on with a null key.
    assertFalse("Failed to create a test NodeConfig record", mc.hasError());
    // The cast is needed because the callback has no type parameter.
    return (Serializable)template.getResult();
  }

  /**
   * Deletes by name prefix with a direct SQL statement; "testnode12345" matches "testnode123451"
   * and "testnode123452" alike. The statement has no status condition, so it matches rows in any
   * status. Any exception is turned into a test failure.
   */
  private static void deleteTestNodeRecord(final String inNodeNamePrefix) {
    try {
      // Deletes every test node whose name starts with the given prefix
      DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
      dbHelper.execute("delete from frm_node_config where nodecfg_node_name like '" + inNodeNamePrefix + "%'");
    } catch (Exception exc) {
      fail("Should have deleted test NodeConfig record.");
    }
  }

  /**
   * A compound field that follows the history's user link to the user's uid, used as a selected
   * field in the history query.
   */
  private static final MetafieldId AUTH_USER_ID = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID);
  /**
   * Base for every test node name; most tests add the current time to it, and the local node test
   * uses "testnode1".
   */
  private static final String NODE_PREFIX = "testnode";
}
