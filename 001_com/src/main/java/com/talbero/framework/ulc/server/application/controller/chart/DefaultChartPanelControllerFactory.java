/*
 * Creates chart panel controllers by calling the no-argument constructor of a given class through
 * reflection. When instantiation or the cast fails, the error is logged and null is returned, and
 * createPanelController simply delegates to the same method.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DefaultChartPanelControllerFactory implements IChartPanelControllerFactory {

  public DefaultChartPanelControllerFactory(final Class inCommandClass) {

    _controllerClass = inCommandClass;
  }

  @Nullable
  public IChartPanelController createChartPanelController() {

    try {
      // The class needs an accessible no-argument constructor, and a ClassCastException for a
      // class of the wrong type is caught by the same handler.
      IChartPanelController controller = (IChartPanelController) _controllerClass.newInstance();
      return controller;
    }
    catch (Exception e) {
      LOGGER.error("Cannot instantiate controller from class object: " + _controllerClass, e);
    }



    return null;
  }

  @Nullable
  public IPanelController createPanelController() {
    final IChartPanelController controller = createChartPanelController();
    return controller;
  }

  private final Class _controllerClass;

  private static final Logger LOGGER = Logger.getLogger(DefaultChartPanelControllerFactory.class);
}
