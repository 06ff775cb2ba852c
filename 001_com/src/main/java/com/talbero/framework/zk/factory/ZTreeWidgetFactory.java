/*
 * Builds the ZK tree widgets for the presentation layer: a plain tree node is wrapped in a
 * ZTreeWidget, while a scope tree node and its metafield id are wrapped in a ZScopeTreeWidget.
 */
package com.talbero.framework.zk.factory;

import com.talbero.carina.configuration.presentation.ScopeTreeNode;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.zk.view.ZScopeTreeWidget;
import com.talbero.framework.zk.view.ZTreeWidget;

public class ZTreeWidgetFactory implements ITreeWidgetFactory {

  /**
   * Holds no state, so one instance can build any number of widgets.
   */
  public ZTreeWidgetFactory() {
  }

  public ITreeWidget createTreeWidget(ITreeNode
                                              inTreeNode) {
    return new ZTreeWidget(inTreeNode);
  }

  public IScopeTreeWidget createScopeTreeWidget(ScopeTreeNode inScopeTreeNode, MetafieldId inMetafieldId) {
    return new ZScopeTreeWidget(inScopeTreeNode, inMetafieldId);
  }
}
