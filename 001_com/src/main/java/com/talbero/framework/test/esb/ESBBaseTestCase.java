/*
 * Test base class for code that needs the ESB running inside the bean container. The static start
 * and stop helpers both look up the "esbManager" bean through Roastery, and check first whether
 * that singleton already exists. startESBServer then polls ESBServerHelper until the requested
 * context reports TRUE. The instance helpers hand out the "esbClient" bean and a fixed admin user
 * context for sending requests.
 */
package com.talbero.framework.test.esb;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BeanFactoryUtil;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public abstract class ESBBaseTestCase extends TestCase {

  public ESBBaseTestCase() {
  }

  /**
   * Starts the context only when the manager singleton already exists. Otherwise it just fetches
   * the bean and relies on the polling below. The wait gives up silently after 10 checks, 6000 ms
   * apart (about 60 s), so a context that never starts surfaces later in the test, not here.
   */
  public static void startESBServer(@NotNull EsbConfigurationTypeEnum inContextKey) throws Exception {
    IESBManager esbManager = null;
    if (BeanFactoryUtil.isSingletonBeanInstantiated(Roastery.getBeanFactory(), "esbManager")) {
      esbManager = (IESBManager)Roastery.getBean("esbManager");
      esbManager.startMuleContext(inContextKey, true); // Make sure the needed context is started up.
    } else {
      // Get the esb manager
      esbManager = (IESBManager)Roastery.getBean("esbManager");
    }

    for (int i = 0; i < 10 && !BooleanTriStateEnum.TRUE.equals(ESBServerHelper.isESBContextRunning(inContextKey, null)); i++) {
      LOGGER.warn("waiting for esb context to start up: " + inContextKey.getName());
      Thread.sleep(6000);
    }
  }

  public static void shutDownESBServer() throws Exception {

    // The existence check keeps shutdown from creating the manager bean just to stop it. Any
    // Throwable is logged and swallowed, so teardown carries on.
    if (BeanFactoryUtil.isSingletonBeanInstantiated(Roastery.getBeanFactory(), "esbManager")) {
      try {
        // Shutdown the MuleServer instance.
        IESBManager server = (IESBManager)Roastery.getBean("esbManager");
        server.stopMuleServer(); // stops all contexts.
      } catch (Throwable throwable) {
        LOGGER.error("Unexpected error shutting down ESBServer:", throwable);
      }
    }
  }

  public IESBClient getESBClient() {
    return (IESBClient)Roastery.getBean("esbClient");
  }

  public UserContext getTestUserContext() {
    // Builds a context for a fixed user id and the name "admin".
    return UserContextUtils.createUserContext(Long.valueOf(2002), "admin"); //put a default user for testing.
  }

  private final static Logger LOGGER = Logger.getLogger(ESBBaseTestCase.class);
}
