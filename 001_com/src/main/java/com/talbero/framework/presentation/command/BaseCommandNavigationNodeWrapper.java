package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.navigation.INavigationManager;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class BaseCommandNavigationNodeWrapper extends AbstractBaseCommand {

  private BaseCommandNavigationNodeWrapper() {
    super();
  }

  public BaseCommandNavigationNodeWrapper(@NotNull String inNavigationId) {
    this();
    _navigationId = inNavigationId;
  }

  /**
   * This function implements the early prototype handling of commands.  It executes the command that
   * it is supposed to represent.
   *
   * @see com.talbero.framework.presentation.command.ICommand#execute
   */
  public Object execute(Map<String, Object> inArguments) {
    openNode();
    return null;
  }

  private void openNode() {
    //Open the node using the node manager
    final Serializable[] nodeIds = new Serializable[1];
    nodeIds[0] = _navigationId;
    List<INavigation> nodes = NavigationUtils.convertNodeIdsToNodes(nodeIds);
    if (nodes.isEmpty()) {
      LOGGER.warn("Unable to generate the VariformUiCommand that opens the navigation node (navigationId=" + _navigationId + "). The node could not be found.");
      throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH_SECURITY, null, _navigationId);
    }
    INavigationManager navigationManager = (INavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
    navigationManager.openNode(nodes.get(0));
  }

  /**
   * Determines if this command is enabled and clickable.  The base return value is always true.
   *
   * @return boolean
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * @return The id of the navigation node that is opened.
   */
  @NotNull
  public String getNavigationId() {
    return _navigationId;
  }

  private static final Logger LOGGER = Logger.getLogger(BaseCommandNavigationNodeWrapper.class);
  private String _navigationId;
}
