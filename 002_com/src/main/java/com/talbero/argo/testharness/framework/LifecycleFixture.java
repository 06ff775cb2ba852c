package com.talbero.argo.testharness.framework;

import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.argo.testharness.TestHarness;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.junit.Assert;

/**
 * Lifecycle fixture. Initializes a named lifecycle bean once.
 * <p>
 * The bean must be an {@link ILifecycleService}; if it has not {@link ILifecycleService#hasInitialized()} yet,
 * {@link ILifecycleService#initialize(DefaultServerConfig)} is called on it in standalone faceless mode.
 *
 */
public class LifecycleFixture extends BaseTestFixture {

  /**
   * Code extensions
   */
  public static final TestFixture CODE_EXTENSIONS = new LifecycleFixture("codeExtensionLifecycleService");

  /**
   * Optimization
   */
  public static final TestFixture OPTIMIZATION = new LifecycleFixture("optimizationLifecycleService");

  /**
   * Workflows.
   */
  public static final TestFixture WORKFLOWS = new LifecycleFixture("workflowLifecycleService");

  private static final Logger LOGGER = Logger.getLogger(LifecycleFixture.class);

  /**
   * Registry of lifecycle bean names that have already been set up.
   */
  private static final Map<String, Boolean> REGISTERED = new ConcurrentHashMap<String, Boolean>();

  /**
   * The {@link ILifecycleService} bean that we're starting up in a given {@link PortalApplicationContext}.
   */
  final String _lifecycleBeanName;

  /**
   * Private constructor.
   *
   * @param inLifecycleBeanName The {@link ILifecycleService} bean that we're starting up in a given {@link PortalApplicationContext}.
   */
  private LifecycleFixture(final String inLifecycleBeanName) {
    _lifecycleBeanName = inLifecycleBeanName;
  }

  @Override
  protected void setHarnessProtected(final TestHarness inHarness) throws Exception {
    // Setup runs under a lock on the registry, so other threads wait until it completes.
    // The registry is static and lives for the whole JVM. The name is recorded only after
    // initialization succeeds, so if initialize throws, a later call tries again.
    synchronized (REGISTERED) {
      if (REGISTERED.containsKey(_lifecycleBeanName)) {
        return;
      }
      final Object bean = PortalApplicationContext.getBean(_lifecycleBeanName);
      // Fails the test when the bean is not a lifecycle service, before the cast below.
      Assert.assertTrue("expecting ILifecycleService but found " + bean, bean instanceof ILifecycleService);
      LOGGER.info("initializing lifecycle service {bean=" + _lifecycleBeanName + ", class=" + bean.getClass().getSimpleName() + '}');
      ILifecycleService lifecycleService = (ILifecycleService) bean;
      // The bean may already have been started elsewhere; initialize runs only when it has not.
      if (!lifecycleService.hasInitialized()) {
        lifecycleService.initialize(new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS));
        // The initialized flag is set explicitly after initialize returns.
        lifecycleService.setInitialized(true);
      }
      REGISTERED.put(_lifecycleBeanName, Boolean.TRUE);
    }
  }

  @Override
  public String toString() {
    return "LifecycleFixture(" + _lifecycleBeanName + ')';
  }
}
