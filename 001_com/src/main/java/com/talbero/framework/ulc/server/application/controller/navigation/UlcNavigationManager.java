package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.navigation.INavigationManager;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no state: every call goes to the navigator ControllerHelper returns at call time.
 */
public class UlcNavigationManager implements INavigationManager {

  /**
   * Returns the currently selected node.
   *
   * @return navigation node or <tt>null</tt>
   */
  @Nullable
  public INavigation getSelectedNode() {
    return ControllerHelper.getNavigator().getSelectedNode();
  }

  /**
   * Sets the selected node.
   *
   * @param inNode new node
   */
  public void setSelectedNode(INavigation inNode) {
    ControllerHelper.getNavigator().setSelectedNode(inNode);
  }

  /**
   * Opens the given node.
   *
   * @param inNode navigation node to open
   */
  public void openNode(INavigation inNode) {
    // Uses the single-argument openPanel, unlike the choosers, which pass true.
    ControllerHelper.getNavigator().openPanel(inNode);
  }

  /**
   * Returns all currently opened nodes.
   *
   * @return array of nodes
   */
  public INavigation[] getOpenNodes() {
    return ControllerHelper.getNavigator().getOpenNodes();
  }

  /**
   * Closes the navigation node if it is currently open.
   *
   * @param inNode node that should be closed
   * @return success
   */
  public boolean closeNode(INavigation inNode) {
    return ControllerHelper.getNavigator().closePanel(inNode);
  }

  /**
   * Closes all open navigation nodes.
   */
  public void closeAllNodes() {
    ControllerHelper.getNavigator().closeAllPanels();
  }
}
