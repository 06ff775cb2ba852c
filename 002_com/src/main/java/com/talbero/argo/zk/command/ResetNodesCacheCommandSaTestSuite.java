/*
 * Runs ResetNodesCacheCommand once for each cache action. Each test puts a user action name, a
 * list of nodes and a mocked request context into one map, and passes that map to both
 * setAttributes and execute. Each test also builds its own EasyMock control and records what the
 * bean provider, request context, presentation helper, option dialog and reset cache delegate may
 * be asked. It then switches the mocks to replay and asserts that execute returns null. The mocks
 * come from createMock, so any call that was not recorded throws an AssertionError, and the
 * recorded calls set the limit of what each action may touch. One test also waits on a latch to
 * check that the remote start call runs to its end without being interrupted.
 */
package com.talbero.argo.zk.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.server.IResetCacheDelegate;
import com.talbero.framework.portal.context.server.IResetCacheDelegateSupplier;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.IPresentationPortalBeanProvider;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.view.message.ShowOptionDialogCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.IntStream;

import org.easymock.EasyMockSupport;
import org.junit.Test;
import org.zkoss.zk.ui.Desktop;

import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_DISABLE_LIVE_DATA_CACHING;
import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_ENABLE_LIVE_DATA_CACHING;
import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_START_BUILT_IN_CACHES;
import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_START_CUSTOM_CACHES;
import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_STOP_BUILT_IN_CACHES;
import static com.talbero.framework.FrameworkPropertyKeys.LABEL_ACTION_STOP_CUSTOM_CACHES;
import static com.talbero.framework.FrameworkUiPropertyKeys.LABEL__NOTHING_RESET;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_DISABLE_LIVE_DATA_CACHE;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_ENABLE_LIVE_DATA_CACHE;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_RESET_CUSTOM_CACHES;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_RESET_SYSTEM_CACHES;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_STOP_CUSTOM_CACHES;
import static com.talbero.framework.FrameworkUiPropertyKeys.PROMPT_STOP_SYSTEM_CACHES;
import static com.talbero.framework.presentation.util.FrameworkUserActions.DISABLE_LIVE_DATA_CACHING;
import static com.talbero.framework.presentation.util.FrameworkUserActions.ENABLE_LIVE_DATA_CACHING;
import static com.talbero.framework.presentation.util.FrameworkUserActions.START_BUILT_IN_CACHES;
import static com.talbero.framework.presentation.util.FrameworkUserActions.START_BUILT_IN_CACHES_FOR_YARD;
import static com.talbero.framework.presentation.util.FrameworkUserActions.START_CUSTOM_CACHES;
import static com.talbero.framework.presentation.util.FrameworkUserActions.STOP_BUILT_IN_CACHES;
import static com.talbero.framework.presentation.util.FrameworkUserActions.STOP_CUSTOM_CACHES;
import static org.easymock.EasyMock.anyObject;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.expectLastCall;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The class extends EasyMockSupport, but each test makes a local EasyMockSupport. So replayAll in
 * one test acts only on the mocks made in that test, and no mock state is shared between tests.
 */
public class ResetNodesCacheCommandSaTestSuite extends EasyMockSupport {

  /**
   * Starts built-in caches with one active yard and three connectable nodes. The mocks allow a
   * translated prompt and the option dialog, and the dialog answers "Success".
   */
  @Test
  public void testExecuteStartBuildInCachesCommand() {
    // This local control owns every mock below. Its replayAll must come after the last recorded
    // expectation and before the command runs.
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    // Fails with an assertion here, rather than with a NullPointerException at getName(), if the
    // action constant is not set.
    assertNotNull(START_BUILT_IN_CACHES);
    commandContext.put("userActionId", START_BUILT_IN_CACHES.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    // Builds three nodes named node-0 to node-2. The port is plain string concatenation, so i = 0,
    // 1, 2 gives localhost:8080, localhost:8081 and localhost:8082. Every node is connectable and
    // has status UNKNOWN.
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    // The test supplies its inputs through this one map under the keys userActionId, source and
    // requestContext. The same map instance goes to both setAttributes and execute below.
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    // With anyTimes the command may ask for the user context zero or more times without failing
    // the mock.
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    // The remote facade is found by bean name. No facade method is recorded in this test, so any
    // call on it throws an AssertionError.
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();
    // A void call made on a mock in record state is itself the expectation. expectLastCall with no
    // count keeps the default of exactly one call with this label.
    helper.setStatusBarMessage(LABEL_ACTION_ENABLE_LIVE_DATA_CACHING);
    expectLastCall();

    // Both translations are stubbed with fixed texts, and the test asserts nothing about their
    // content.
    expect(helper.getTranslation(PROMPT_RESET_SYSTEM_CACHES)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_START_BUILT_IN_CACHES)).andReturn("Start built-in caches").anyTimes();

    // ShowOptionDialogCommand is a class, so EasyMock builds a class mock here. Any map passed to
    // its execute gets "Success".
    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    // A single active yard key, 1, which the delegate reports as often as it is asked.
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    // A lambda fits here because IResetCacheDelegateSupplier has one abstract method. The lambda
    // returns the same delegate mock on each call.
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    // There is no expectLastCall after this line, but it still records one expected call with the
    // nothing-reset label.
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    // Maps yard key 1 to the display id yard1111 whenever the helper is asked for the Yard
    // entity's YRD_ID field.
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);

    // Switches every mock made by this control from record to replay. A call on a mock after this
    // line counts as a real call, not as an expectation.
    mocks.replayAll();
    // The desktop mock has nothing recorded, so any call the command makes on it throws an
    // AssertionError.
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    // Only the null return is asserted. verifyAll is never called, so a recorded call that does
    // not happen does not fail the test.
    assertNull(command.execute(commandContext));
  }

  /**
   * Same setup as the built-in case but for START_CUSTOM_CACHES, with the custom cache prompt and
   * label stubbed in place of the system ones.
   */
  @Test
  public void testExecuteStartCustomCachesCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(START_CUSTOM_CACHES);
    commandContext.put("userActionId", START_CUSTOM_CACHES.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();
    helper.setStatusBarMessage(LABEL_ACTION_ENABLE_LIVE_DATA_CACHING);
    expectLastCall();

    // The stub texts are placeholder strings. Only the keys PROMPT_RESET_CUSTOM_CACHES and
    // LABEL_ACTION_START_CUSTOM_CACHES take part in matching.
    expect(helper.getTranslation(PROMPT_RESET_CUSTOM_CACHES)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_START_CUSTOM_CACHES)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    // Passes under the same conditions as the built-in case: no unrecorded mock call and a null
    // result.
    assertNull(command.execute(commandContext));
  }

  /**
   * Starts built-in caches with three active yards. Compared with the one-yard case, this adds a
   * message translator stub and one yard id per key.
   */
  @Test
  public void testExecuteStartBuildInCachesForMoreYards() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(START_BUILT_IN_CACHES);
    commandContext.put("userActionId", START_BUILT_IN_CACHES.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();
    helper.setStatusBarMessage(LABEL_ACTION_ENABLE_LIVE_DATA_CACHING);
    expectLastCall();

    expect(helper.getTranslation(PROMPT_RESET_SYSTEM_CACHES)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_START_BUILT_IN_CACHES)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    // Three keys, 1 to 3, each mapped further down to its own id: yard1111, yard1112 and yard1113.
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    yardIds.add(2L);
    yardIds.add(3L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();

    MessageTranslator messageTranslator = mocks.createMock(MessageTranslator.class);
    // The translator is taken from the request context, not from the presentation helper.
    expect(mockRequestContext.getMessageTranslator()).andReturn(messageTranslator).anyTimes();
    // Stubs getMessage with anyObject matchers for the key and the argument array. It returns one
    // template that holds a {0} placeholder.
    expect(messageTranslator.getMessage(anyObject(PropertyKey.class), (Object[]) anyObject())).
        andReturn("This action will affect live data caches for active yards {0} on the selected node(s).").anyTimes();

    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();
    expect(helper.getEntityFieldValue("Yard", 2L, ArgoField.YRD_ID)).andReturn("yard1112").anyTimes();
    expect(helper.getEntityFieldValue("Yard", 3L, ArgoField.YRD_ID)).andReturn("yard1113").anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);
    // Recorded after the desktop mock, but that order does not matter. These are default mocks,
    // not strict ones, so call order is not checked.
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    assertNull(command.execute(commandContext));
  }

  /**
   * Starts built-in caches for a yard. Unlike the other actions, no option dialog, translation,
   * delegate or yard lookup is recorded. The mocks allow only the user context, the helper's
   * status bar message and the remote start call.
   */
  @Test
  public void testExecuteStartBuildInCachesForYardCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(START_BUILT_IN_CACHES_FOR_YARD);
    commandContext.put("userActionId", START_BUILT_IN_CACHES_FOR_YARD.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    // Records a void remote call that accepts any node list and any user context. With anyTimes it
    // may happen zero or more times.
    nodeFacade.startAllSystemCachesOnSpecificNodes(anyObject(List.class), anyObject(UserContext.class));
    expectLastCall().anyTimes();

    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();
    // Expected once by default, as in the other tests.
    helper.setStatusBarMessage(LABEL_ACTION_ENABLE_LIVE_DATA_CACHING);
    expectLastCall();

    // Nothing is recorded on the desktop, so any use of it by this action would throw.
    Desktop desktop = mocks.createMock(Desktop.class);

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    // Any call to getBean("showOptionDialogCommand") on the request context mock would throw an
    // AssertionError, because this test does not record it.
    assertNull(command.execute(commandContext));
  }

  /**
   * The remote call runs to its end on the action's own thread: it is not interrupted once
   * execute has returned.
   */
  @Test
  public void testStartBuildInCachesForYardRunsUninterrupted() throws InterruptedException {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    commandContext.put("userActionId", START_BUILT_IN_CACHES_FOR_YARD.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    // One node is enough, because the test only checks whether the single remote call finishes.
    LiveDataCacheNode node = new LiveDataCacheNode();
    node.setConnectable(true);
    node.setCacheStatus("UNKNOWN");
    node.setName("node-0");
    node.setIp("localhost:8080");
    nodeList.add(node);
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    // The call takes a moment, as a remote one does, and notes whether it was interrupted.
    CountDownLatch done = new CountDownLatch(1);
    // The flag is written on the thread that runs the answer and read on the test thread.
    // countDown happens after the write, so the read after await sees the final value.
    AtomicBoolean interrupted = new AtomicBoolean(false);
    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    // No count follows andAnswer, so exactly one call is expected, and a second call throws an
    // AssertionError.
    nodeFacade.startAllSystemCachesOnSpecificNodes(anyObject(List.class), anyObject(UserContext.class));
    // The answer runs on whichever thread calls the facade. If that thread is interrupted during
    // the 500 ms sleep, Thread.sleep throws InterruptedException, and the catch sets the flag
    // instead of failing.
    expectLastCall().andAnswer(() -> {
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        interrupted.set(true);
      }
      // Counted down on both paths, so the test does not wait out its full timeout when the sleep
      // is interrupted.
      done.countDown();
      return null;
    });
    // No presentation helper is recorded in this test, so a getBean("presentationHelper") call on
    // the request context would throw.
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    // The null return is checked first. The latch below then covers the case where the remote call
    // is still running after execute returns.
    assertNull(command.execute(commandContext));
    // Waits up to 10 seconds for the 500 ms call. await returns false on timeout, which fails this
    // assertion.
    assertTrue(done.await(10, TimeUnit.SECONDS));
    // Read only after the latch has opened, so the flag holds the value the answer left.
    assertFalse(interrupted.get());
  }

  /**
   * Stops built-in caches with the same setup as the start case, using the stop prompt and label.
   * No enable-caching status message is recorded.
   */
  @Test
  public void testExecuteStopBuildInCachesCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(STOP_BUILT_IN_CACHES);
    commandContext.put("userActionId", STOP_BUILT_IN_CACHES.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();

    // The placeholder texts are reused from the start tests; matching goes by key only.
    expect(helper.getTranslation(PROMPT_STOP_SYSTEM_CACHES)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_STOP_BUILT_IN_CACHES)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    // One call with the nothing-reset label is recorded, as in the start tests.
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    assertNull(command.execute(commandContext));
  }

  /**
   * Stops custom caches, stubbing PROMPT_STOP_CUSTOM_CACHES and LABEL_ACTION_STOP_CUSTOM_CACHES.
   */
  @Test
  public void testExecuteStopCustomCachesCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(STOP_CUSTOM_CACHES);
    commandContext.put("userActionId", STOP_CUSTOM_CACHES.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();

    expect(helper.getTranslation(PROMPT_STOP_CUSTOM_CACHES)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_STOP_CUSTOM_CACHES)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    Desktop desktop = mocks.createMock(Desktop.class);
    // Recorded after the desktop mock; the order of recording has no effect on default mocks.
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    assertNull(command.execute(commandContext));
  }

  /**
   * Enables live data caching. Here the nothing-reset status message is allowed any number of
   * times instead of exactly once.
   */
  @Test
  public void testExecuteEnableLiveDataCachingCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(ENABLE_LIVE_DATA_CACHING);
    commandContext.put("userActionId", ENABLE_LIVE_DATA_CACHING.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();

    expect(helper.getTranslation(PROMPT_ENABLE_LIVE_DATA_CACHE)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_ENABLE_LIVE_DATA_CACHING)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    // anyTimes widens the void expectation just above from one call to zero or more.
    expectLastCall().anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    assertNull(command.execute(commandContext));
  }

  /**
   * Disables live data caching, set up like the enable case but with the disable prompt and label.
   */
  @Test
  public void testExecuteDisableLiveDataCachingCommand() {
    EasyMockSupport mocks = new EasyMockSupport();
    IPresentationPortalBeanProvider beanFactory = mocks.createMock(IPresentationPortalBeanProvider.class);

    Map<String, Object> commandContext = new HashMap<>();
    assertNotNull(DISABLE_LIVE_DATA_CACHING);
    commandContext.put("userActionId", DISABLE_LIVE_DATA_CACHING.getName());
    List<LiveDataCacheNode> nodeList = new ArrayList<>();
    IntStream.range(0,3).forEach(i -> {
      LiveDataCacheNode node = new LiveDataCacheNode();
      node.setConnectable(true);
      node.setCacheStatus("UNKNOWN");
      node.setName("node-" + i);
      node.setIp("localhost:808" + i);
      nodeList.add(node);
    });
    commandContext.put("source", nodeList);
    RequestContext mockRequestContext = mocks.createMock(RequestContext.class);
    UserContext userContext = mocks.createMock(UserContext.class);
    expect(mockRequestContext.getUserContext()).andReturn(userContext).anyTimes();
    commandContext.put("requestContext", mockRequestContext);

    INodeRemoteFacade nodeFacade = mocks.createMock(INodeRemoteFacade.class);
    expect(beanFactory.getBean("remoteNodeBizFacade")).andReturn(nodeFacade).anyTimes();

    IPresentationHelper helper = mocks.createMock(IPresentationHelper.class);
    expect(mockRequestContext.getBean("presentationHelper")).andReturn(helper).anyTimes();

    expect(helper.getTranslation(PROMPT_DISABLE_LIVE_DATA_CACHE)).andReturn("reset system caches").anyTimes();
    expect(helper.getTranslation(LABEL_ACTION_DISABLE_LIVE_DATA_CACHING)).andReturn("Start built-in caches").anyTimes();

    IBaseCommand optionDialogCommand = mocks.createMock(ShowOptionDialogCommand.class);
    expect(optionDialogCommand.execute(anyObject(Map.class))).andReturn("Success").anyTimes();
    expect(mockRequestContext.getBean("showOptionDialogCommand")).andReturn(optionDialogCommand).anyTimes();

    IResetCacheDelegate resetCacheDelegate = mocks.createMock(IResetCacheDelegate.class);
    List<Long> yardIds = new ArrayList<>();
    yardIds.add(1L);
    expect(resetCacheDelegate.getActiveYardKeys()).andReturn(yardIds).anyTimes();
    IResetCacheDelegateSupplier delegateSupplier = () -> resetCacheDelegate;
    expect(beanFactory.getBean("resetCacheDelegateSupplier")).andReturn(delegateSupplier).anyTimes();
    Desktop desktop = mocks.createMock(Desktop.class);
    expect(helper.getEntityFieldValue("Yard", 1L, ArgoField.YRD_ID)).andReturn("yard1111").anyTimes();
    // Recorded after the yard lookup; order does not matter, and the anyTimes below allows zero or
    // more calls.
    helper.setStatusBarMessage(LABEL__NOTHING_RESET);
    expectLastCall().anyTimes();

    mocks.replayAll();
    ResetNodesCacheCommand command = new ResetNodesCacheCommand(beanFactory, desktop);
    command.setAttributes(commandContext);
    // As in each test, success means no unrecorded call reached a mock and execute returned null.
    assertNull(command.execute(commandContext));
  }
}
