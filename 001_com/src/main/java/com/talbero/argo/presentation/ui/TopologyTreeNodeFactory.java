/*
 * Tree node factory for topology configuration trees. After the parent's decoration, it gives each
 * node a fresh context menu filled by the TopologyTreeNode's addChildContextMenu.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.presentation.TopologyTreeNode;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ITreeNode;

import java.util.LinkedList;
import java.util.List;

public class TopologyTreeNodeFactory extends DefaultArgoConfigurationTreeNodeFactory {

  public static String BEAN_ID = "topologyTreeNodeFactory";

  /**
   * Picks where to get the menu: from the node's value when that value is a BaseTreeNode,
   * otherwise from the node itself through getContextMenu.
   */
  protected void decorateNode(ITreeNode inNode) {
    super.decorateNode(inNode);

    if (inNode.getValue() instanceof BaseTreeNode) {
      List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();
      TopologyTreeNode cfgNode = (TopologyTreeNode) inNode.getValue();
      cfgNode.addChildContextMenu(contextMenu);
      inNode.setContextMenu(contextMenu);
    } else {
      // Here the node itself is cast, and getContextMenu then casts it on to TopologyTreeNode.
      inNode.setContextMenu(getContextMenu((BaseTreeNode) inNode));
    }
  }

  public List<IBaseCommand> getContextMenu(BaseTreeNode inBaseTreeNode) {
    List<IBaseCommand> contextMenu = new LinkedList<IBaseCommand>();

    TopologyTreeNode baseNode = (TopologyTreeNode) inBaseTreeNode;
    baseNode.addChildContextMenu(contextMenu);

    return contextMenu;
  }
}
