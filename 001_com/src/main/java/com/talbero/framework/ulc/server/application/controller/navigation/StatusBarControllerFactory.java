/*
 * Creates the status bar controller by looking up a bean by name in the current request context,
 * choosing between two configured names by the look-and-feel manager's flag.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IStatusBarController;
import com.talbero.framework.ulc.server.application.controller.IStatusBarControllerFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public final class StatusBarControllerFactory implements IStatusBarControllerFactory {

  private String _defaultController;
  private String _navisLnFController;

  public IStatusBarController createStatusBarController() {
    // Both names must be set through the setters before this runs; the bean found is cast to
    // IStatusBarController, and the lookup is repeated on each call.
    IStatusBarController statusBarController = (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) ? (IStatusBarController) UlcRequestContextFactory.currentUlcRequestContext().getBean(_navisLnFController) : (IStatusBarController) UlcRequestContextFactory.currentUlcRequestContext().getBean(_defaultController);
    return statusBarController;
  }

  public void setDefaultController(String inDefaultController) {
    _defaultController = inDefaultController;
  }

  public void setNavisLnFController(String inNavisLnFController) {
    _navisLnFController = inNavisLnFController;
  }
}
