/*
 * Checks that a variform table view controller registers UI event listeners while it is being set
 * up and removes all of them when it is disposed. The test clears the event manager of the current
 * request context first, so the counts it checks come only from the controller it builds.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.search.ExecuteFilterSearchEntityCommand;
import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

@SuppressWarnings({"unchecked"})
public class DefaultVariformTableViewControllerSaTestSuite extends UlcContextSaTestBase {
  public DefaultVariformTableViewControllerSaTestSuite(String inName) {
    super(inName);
  }

  public void testUiEventListeners() {
    IUiEventManager eventManager = ((UlcRequestContext) getRequestContext()).getUiEventManager();
    // Removes every listener left from earlier work so that both zero checks are exact.
    eventManager.removeAllListeners();
    assertEquals(0, eventManager.getListeners().length);

    //Create, Init, Dispose
    DefaultVariformTableViewController controller = new DefaultVariformTableViewController("BASE_USERS");
    // Called only for its side effect of building the view, which is what registers the listeners;
    // the return value is discarded.
    controller.getTableView();
    // The cast checks that the FILTER_SEARCH command is an ExecuteFilterSearchEntityCommand.
    ExecuteFilterSearchEntityCommand command =
        (ExecuteFilterSearchEntityCommand) controller.getCommand(FrameworkUserActions.FILTER_SEARCH);
    assertNotNull(command);
    assertEquals(true, eventManager.getListeners().length > 0);

    // dispose must remove every listener the controller registered, or the count stays above zero.
    controller.dispose();
    assertEquals(0, eventManager.getListeners().length);
  }

  // Collects every test method of this class so that main can run them.
  public static Test suite() {
    return new TestSuite(DefaultVariformTableViewControllerSaTestSuite.class);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
