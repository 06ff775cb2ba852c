package com.talbero.framework.zk.controller;

import java.util.Map;

import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.util.GenericInitiator;

/**
 * I am a custom Initiator that handles pulling redirect arguments out of the Session
 * instead of passing them on the URI.
 */
public class RedirectInitiator extends GenericInitiator {

  @Override
  public void doInit(Page inPage, Map inArgs) throws Exception {
    // We need to take the args from the HttpSession and save them on the stack
    Execution exec = Executions.getCurrent();

    Map redirectArgs = (Map) exec.getSession().getAttribute("redirectArgs");

    if (redirectArgs != null && !redirectArgs.isEmpty()) {

      // The current arg is replaced, not stacked. It is popped and then pushed back after the
      // merge.
      Map sessionMap = (Map) exec.getArg();
      exec.popArg();

      if (sessionMap != null && !sessionMap.isEmpty()) {
        // There are 2 sources of args. Add the redirected args to the ZK stack args
        sessionMap.putAll(redirectArgs);
      } else {
        sessionMap = redirectArgs;
      }

      exec.pushArg(sessionMap);

      // Cleared after use, so the redirect args apply to one page only.
      exec.getSession().setAttribute("redirectArgs", null);
    }

    super.doInit(inPage, inArgs);
  }

}
