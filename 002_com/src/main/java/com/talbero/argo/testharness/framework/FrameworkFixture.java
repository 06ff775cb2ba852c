package com.talbero.argo.testharness.framework;

import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.argo.testharness.TestHarness;
import com.talbero.argo.testharness.config.ConfigFixture;
import com.talbero.framework.esb.eventbus.EventBusQueueManagerImpl;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.security.portal.SecurityBeanUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The base framework fixture. This fixture ensures that certain often-needed cross-cutting concerns are provided.
 * <p>
 * It depends on {@link LifecycleFixture#CODE_EXTENSIONS} and {@link ConfigFixture#INSTANCE}.
 *
 */
public class FrameworkFixture extends BaseTestFixture {

  public static final TestFixture INSTANCE = new FrameworkFixture();

  private FrameworkFixture() {
  }

  @Override
  protected void setHarnessProtected(final TestHarness inHarness) throws Exception {
    // This runs only on the one-time pass. The returned manager is not used; the call only makes
    // sure an instance exists.
    if (isOneTimeSetup()) {
      // Make sure we have a license manager instance at startup.
      SecurityBeanUtils.getLicenseManager();
    }
  }

  @Override
  protected void clearHarnessProtected() throws Exception {
    // Runs on every clear, so events queued by one test do not reach the next.
    clearEventBusOfflineQueue();
  }

  /**
   * Empties the event bus queue.
   */
  void clearEventBusOfflineQueue() {
    // The cast requires the bean to be an EventBusQueueManagerImpl; any other implementation fails
    // with a ClassCastException.
    EventBusQueueManagerImpl queue = (EventBusQueueManagerImpl) PortalApplicationContext.getBean("eventBusQueueManager");
    queue.clearQueue();
  }

  @Override
  public List<TestFixture> getDependencies() {
    // Both fixtures are declared as dependencies of this one.
    return Arrays.asList(LifecycleFixture.CODE_EXTENSIONS, ConfigFixture.INSTANCE);
  }


}
