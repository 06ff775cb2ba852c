/*
 * Receives forwarded ZK events and runs the command they name through the session's command
 * manager. The command name is the event data. The component's space owner is passed as
 * "uiParent", and login commands also get a fixed style class. A failure is logged and rethrown as
 * a UiException.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public class ZCommandManagerWrapper extends GenericForwardComposer {

  /**
   * Callback for any command execution
   *
   * @param inEvent ForwardEvent object, which contains the command name as data
   */
  public void onCommand(ForwardEvent inEvent) {
    // The command manager is a session-local bean, so every command runs against the current
    // user's session state.
    AbstractCommandManager commandMgr = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext()
        .getSessionLocalBean("commandManager");

    Object data = inEvent.getData();
    // Non-string data is only logged. No command runs, no exception is thrown, and the event is
    // not stopped.
    if (data instanceof String) {

      try {

        Map<String, Object> attributes = new HashMap<>(1);
        // The space owner, such as an enclosing window, becomes the parent for any UI the command
        // creates.
        attributes.put("uiParent", this.self.getSpaceOwner());

        commandMgr.execute((String) data, attributes);

      } catch (Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new UiException(e);

      } finally {
        // Sits in finally, so propagation stops whether the command succeeded or threw.
        inEvent.stopPropagation();
      }
    } else {
      LOGGER.error("ZCommandManagerWrapper can't execute command: " + data);
    }
  }

  /**
   * Same flow as onCommand, with an extra "styleClass" attribute for the login dialog.
   */
  public void onLogin(ForwardEvent inEvent) {
    AbstractCommandManager commandMgr = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext()
        .getSessionLocalBean("commandManager");

    Object data = inEvent.getData();
    if (data instanceof String) {
      try {
        Map<String, Object> attributes = new HashMap<>(1);
        attributes.put("uiParent", this.self.getSpaceOwner());
        attributes.put("styleClass", "zebra-login-dialog");

        commandMgr.execute((String) data, attributes);

      } catch (Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new UiException(e);
      } finally {
        inEvent.stopPropagation();
      }
    } else {
      LOGGER.error("ZCommandManagerWrapper can't execute command: " + data);
    }
  }

  protected static final Logger LOGGER = Logger.getLogger(ZCommandManagerWrapper.class);
}
