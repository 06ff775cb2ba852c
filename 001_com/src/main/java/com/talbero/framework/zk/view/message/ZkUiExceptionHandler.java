/*
 * Routes UI exceptions to the base handler only when a ZK execution with a desktop and web app
 * exists, and otherwise just logs them. A ZkWrapperException first detaches its component and then
 * has its cause handled.
 */
package com.talbero.framework.zk.view.message;

import com.talbero.framework.presentation.ui.message.UiExceptionHandler;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

public class ZkUiExceptionHandler extends UiExceptionHandler {

  /**
   * Handles the given throwable, or logs it when there is no usable ZK execution.
   */
  @Override
  public void handleException(Throwable inThrowable) {
    // Each link of the chain is checked, because no error dialog can be shown without a live
    // execution, desktop and web app.
    if (Executions.getCurrent() != null && Executions.getCurrent().getDesktop() != null && Executions.getCurrent().getDesktop().getWebApp() != null) {
      if (inThrowable instanceof ZkWrapperException) {
        ZkWrapperException zkWrapperException = (ZkWrapperException) inThrowable;
        Component component = zkWrapperException.getComponent();
        if (component != null) {
          // Removes the component tied to the failure before the error is shown.
          component.detach();
        }
        // The base handler gets the wrapped cause, not the wrapper.
        super.handleException(zkWrapperException.getCause());
      } else {
        super.handleException(inThrowable);
      }
    } else {
      LOGGER.error("Attempting to show a ZK error dialog but something is wrong with the zk session and so logging the error instead.", inThrowable);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ZkUiExceptionHandler.class);
}
